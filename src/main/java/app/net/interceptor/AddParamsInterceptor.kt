/*
 * An OkHttp interceptor that adds a fixed set of identity and signing headers to every outgoing
 * request, then rewrites successful responses. After the chain proceeds, it parses the body as
 * JSON. When code is 200, the data string has wrapper characters removed, is Base64-decoded and is
 * attached as a parsed data2 field. Any other code is logged through logFailure and thrown as
 * ApiException. The rewritten JSON then becomes a new body, because the original body can only be
 * read once.
 */
package app.net.interceptor

import android.os.Build
import android.util.Base64
import app.prefs.Logger
import app.prefs.SignUtil
import app.prefs.isTextStream
import app.config.AppConstants
import app.main.config.network.response.exception.ApiException
import app.text.format.message.MessageFormatter
import com.solvolia.jkm.AppConfig
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.util.Locale

class AddParamsInterceptor : Interceptor {
    private val logTag = "xdhttp"

    /**
     * Only responses that are successful at HTTP level and have a body are rewritten. Others pass
     * through unchanged. Non-JSON bodies, and JSON missing code, end in the JSONException catch,
     * are logged, and are re-wrapped with their original text.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val request =
            addHeaders(chain.request())
        var response: Response = chain.proceed(request)
        val responseBody = response.body
        if (response.isSuccessful && null != responseBody) {
            // string() consumes the body stream. The response must therefore be rebuilt below with
            // a fresh body, or callers would get an exhausted one.
            var responseString = responseBody.string()
            //处理data的base64解码
            var newResponse = response.newBuilder()
            try {
                val json = JSONObject(responseString)
                var code = json.getInt("code")
                if (code == 200) {
                    val data = json.getString("data")
                    // On a 200 whose data is shorter than 20 characters, data2 is set to an empty
                    // object instead of being decoded.
                    if (data.length < 20) {
                        json.put("data2", JSONObject("{}"))
                    } else {
                        //去掉前20个和后12个字符后为base64内容
                        var after = data.substring(20)
                        // Example: a 52-character data string keeps characters 20 to 39. That is
                        // 52 - 20 = 32, and 32 - 12 = 20 characters of Base64.
                        after = after.substring(0, after.length - 12)
                        var afterBa64 = String(Base64.decode(after, Base64.DEFAULT), StandardCharsets.UTF_8)
                        // Tries an object first, then an array. If the array parse also fails, the
                        // JSONException reaches the outer catch and the body keeps its original
                        // text.
                        try {
                            json.put(
                                "data2",
                                JSONObject(afterBa64)
                            )
                        } catch (e: JSONException) {
                            Logger.debug(logTag, "AddParamsInterceptor 不是jsonObject，尝试以array解析")
                            json.put(
                                "data2",
                                JSONArray(afterBa64)
                            )
                        }
                    }
                } else {
                    logFailure(request, response, responseString)
                    // If the message key is missing, getString throws JSONException before this
                    // throw. The outer catch then swallows it and the failed response passes
                    // through instead.
                    throw ApiException(
                        code, json.getString("message"), request.url.toString()
                    )
                }
                // Re-serializes the JSON, which keeps the original data and adds data2.
                responseString = json.toString()
            } catch (e: JSONException) {
                Logger.error(logTag, "AddParamsInterceptor 53:$e")
            }
            // The new body is always labelled text/plain, replacing the original content type.
            newResponse.body(
                responseString.toResponseBody(
                    "text/plain".toMediaTypeOrNull()
                )
            )
            response = newResponse.build()
        }
        return response
    }

    /**
     * 添加统一的请求header
     */
    private fun addHeaders(request: Request): Request {
        // One timestamp feeds both the Time header and the Sec signature, so the two values always
        // agree.
        val time = System.currentTimeMillis()
        val builder = request.newBuilder().addHeader("Time", "$time")

        //由时间戳和密钥生成Sec参数
        var secOri = time.toString() + "YOUR_APP_SECRET"
        var sec = SignUtil.sign(secOri)
            .lowercase(Locale.ROOT)

        // addHeader appends rather than replaces, so any same-named headers already on the request
        // are kept alongside these.
        builder.addHeader("Sec", sec)
            .addHeader("Token", AppConfig.getAccessToken())
            .addHeader("Package", "com.example.app")
            .addHeader("Source", "huawei")
            .addHeader("Version", "1.0.1")
            .addHeader("OS-Type", "Android")
            .addHeader("OS-Version", Build.VERSION.RELEASE)
            .addHeader("Mobile-Model", Build.MODEL)
            .addHeader("Oaid", AppConfig.getOaid())
        val newRequest = builder.build()
        if (AppConstants.isDevelop()) {
            Logger.log(newRequest.headers.toString())
        }
        return newRequest
    }


    /**
     * 记录接口异常时的请求原文和异常返回日志
     */
    private fun logFailure(
        request: Request,
        response: Response,
        failureResponseString: String?
    ) {
        //请求原文
        val buffer = Buffer()
        val requestBody = request.body
        requestBody?.writeTo(buffer)
        //数据
        val method = request.method.uppercase(Locale.ROOT)
        val logResponse =
            "【地址】" + method + ' ' + response.code + (if (response.message
                    .isEmpty()
            ) "" else " " + response.message) + ' ' + response.request
                .url + "  "
        Logger.debug(logTag, logResponse)
        //参数
        var charset: Charset =
            StandardCharsets.UTF_8
        val contentType = requestBody?.contentType()
        if (contentType != null) {
            charset =
                contentType.charset(charset) ?: charset
        }
        // Only bodies that isTextStream accepts are printed. A request with no body leaves the
        // buffer empty.
        if (buffer.isTextStream()) {
            val bodyString = buffer.readString(charset)
            try {
                // Logs one line per &-separated pair. A body without & logs as a single line.
                val keyValues =
                    bodyString.split("&")
                for (kv in keyValues) {
                    val res = "【参数】$kv"
                    Logger.debug(logTag, MessageFormatter.format(res))
                }
            } catch (e: Exception) {
            }
        }
        //异常返回
        Logger.debug(logTag, MessageFormatter.format("【异常】$failureResponseString"))
    }
}
