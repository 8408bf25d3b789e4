/*
 * Runs AddParamsInterceptor inside a real OkHttp client against a MockWebServer. It checks the
 * headers added to each request and how replies are handled by their code field. A code of 200
 * gains a decoded data2; other codes are logged and thrown as ApiException. stop shuts the server
 * down and turns code-level logging off again.
 */
package app.net

import app.main.config.network.response.exception.ApiException
import app.net.interceptor.AddParamsInterceptor
import app.prefs.SpHelper
import app.util.LogConfig
import com.solvolia.jkm.AppConfig
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import java.math.BigInteger
import java.security.MessageDigest
import java.util.Base64

@RunWith(RobolectricTestRunner::class)
class AddParamsInterceptorTest {
    private val server = MockWebServer()
    private val client = OkHttpClient.Builder().addInterceptor(AddParamsInterceptor()).build()

    @After
    fun stop() {
        server.shutdown()
        LogConfig.showLog = false
    }

    /**
     * Queues one reply and sends a GET to /api, or a POST when a body is given. It returns the
     * body as it comes out of the interceptor.
     */
    private fun call(reply: String, body: okhttp3.RequestBody? = null): String {
        server.enqueue(MockResponse().setBody(reply))
        val builder = Request.Builder().url(server.url("/api"))
        if (body != null) builder.post(body)
        return client.newCall(builder.build()).execute().body!!.string()
    }

    /**
     * Frames the Base64 of the JSON with 20 filler characters before it and 12 after, the layout
     * the data field is decoded from.
     */
    private fun wrapped(json: String) =
        "x".repeat(20) + Base64.getEncoder().encodeToString(json.toByteArray()) + "y".repeat(12)

    @Test
    fun requestsCarryTheSignedHeaders() {
        SpHelper.putPrefValue(AppConfig.ACCESS_TOKEN_KEY, "tok")
        SpHelper.putPrefValue(AppConfig.OAID_KEY, "oaid-1")
        call("plain")
        val sent = server.takeRequest()
        // Sec must be the MD5 of the sent Time header joined with a fixed string, written as 32
        // lower-case hex digits. %032x keeps the leading zeros that BigInteger would drop.
        val time = sent.getHeader("Time")!!
        val md5 = MessageDigest.getInstance("MD5").digest((time + "YOUR_APP_SECRET").toByteArray())
        assertEquals(String.format("%032x", BigInteger(1, md5)), sent.getHeader("Sec"))
        assertEquals("tok", sent.getHeader("Token"))
        assertEquals("oaid-1", sent.getHeader("Oaid"))
        assertEquals("Android", sent.getHeader("OS-Type"))
    }

    @Test
    fun code200RepliesGainDecodedData2() {
        val obj = JSONObject(call("""{"code":200,"data":"${wrapped("""{"name":"记账"}""")}"}"""))
        assertEquals("记账", obj.getJSONObject("data2").getString("name"))
        val arr = JSONObject(call("""{"code":200,"data":"${wrapped("[1,2]")}"}"""))
        assertEquals(2, arr.getJSONArray("data2").getInt(1))
        // A data value too short for the framing gives an empty data2 object rather than an error.
        // A reply that is not JSON passes through unchanged.
        val short = JSONObject(call("""{"code":200,"data":"short"}"""))
        assertEquals(0, short.getJSONObject("data2").length())
        assertEquals("not json", call("not json"))
    }

    @Test
    fun otherCodesLogTheRequestAndThrowApiException() {
        LogConfig.showLog = true
        val reply = """{"code":500,"message":"\u5931\u8d25"}"""
        try {
            call(reply, "a=1&b=2".toRequestBody("application/x-www-form-urlencoded".toMediaType()))
            fail()
        } catch (e: ApiException) {
            assertEquals(500, e.code)
            assertEquals("失败", e.message)
            assertEquals(server.url("/api").toString(), e.url)
        }
        val logs = ShadowLog.getLogsForTag("xdhttp").map { it.msg }
        // A form body is logged as one 【参数】 line per parameter, followed by the reply under 【异常】.
        assertTrue(logs.containsAll(listOf("【参数】a=1", "【参数】b=2", "【异常】{\"code\":500,\"message\":\"失败\"}")))

        ShadowLog.clear()
        try {
            // A body that is not form encoded logs no parameter lines, yet the call still throws.
            call(reply, byteArrayOf(0, 1, 2).toRequestBody())
            fail()
        } catch (e: ApiException) {
        }
        assertFalse(ShadowLog.getLogsForTag("xdhttp").any { it.msg.startsWith("【参数】") })
    }
}
