/*
 * Holds unrelated helpers: relative-time text for timestamps, Glide options for center-cropped
 * rounded images, reading an asset as one string, two-decimal formatting, and soft keyboard
 * control. focusWithKeyboard requests focus and later calls setKeyboardVisible, while the other
 * helpers stand alone.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.guilin.library.R
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class AppUtils {
    companion object {
        /**
         * The pattern always gives two decimals and at least one integer digit, rounding half-even
         * with the default locale's symbols, so 0.125f gives 0.12, or 0,12 in comma locales.
         */
        private val decimalFormat = DecimalFormat("0.00")// 精度为两位小数
        /**
         * 将时间戳转换为相对时间
         *
         * @param timestamp 时间戳
         * @return 相对时间字符串
         */
        fun formatRelativeTime( timestamp:Long): String {
            val time = Date(timestamp)
            var result = ""
            val currentTime= Calendar.getInstance()
            // Both dates are formatted in the default time zone, so same day means the same local
            // calendar date.
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val timeDateStr = simpleDateFormat.format(currentTime.time) // 当前时间的日期
            val createTimeStr = simpleDateFormat.format(time) // 目标时间的日期
            if (timeDateStr == createTimeStr) {
                // Whole elapsed hours, truncated: 90 minutes gives 1 and "1小时前", while under an
                // hour falls to the minute branches.
                val hours = ((currentTime.timeInMillis - time.time) / (1000 * 60 * 60)).toInt()
                if (hours == 0) {
                    // Under 60 seconds elapsed, or a time less than an hour ahead, gives "刚刚"; 5
                    // minutes 30 seconds gives "5分钟前".
                    if (currentTime.timeInMillis - time.time < 60 * 1000) {
                        result = "刚刚"
                    } else {
                        val minutes: Long =
                            (currentTime.timeInMillis - time.time) / (1000 * 60)
                        result = minutes.coerceAtLeast(1).toString() + "分钟前"
                    }
                } else {
                    result = hours.toString() + "小时前"
                }
            } else {
                // Day counts since the epoch in local time, so the day boundary is local midnight.
                val zone = currentTime.timeZone
                // Each instant is shifted by its zone offset and divided into whole days, so now
                // at 00:30 and a time at 23:50 the evening before give 1, hence "昨天" after only 40
                // minutes.
                val day = ((currentTime.timeInMillis + zone.getOffset(currentTime.timeInMillis)) / (1000 * 60 * 60 * 24) - ((time.time + zone.getOffset(time.time)) / (1000 * 60 * 60 * 24))).toInt()
                // A zero day count while the formatted dates differ falls back to hour or minute
                // text, never less than "1分钟前".
                if (day == 0) {
                    val hours = ((currentTime.timeInMillis - time.time) / (1000 * 60 * 60)).toInt()
                    if (hours == 0) {
                        val minutes: Long =
                            (currentTime.timeInMillis - time.time) / (1000 * 60)
                        result = minutes.coerceAtLeast(1).toString() + "分钟前"
                    } else {
                        result = hours.toString() + "小时前"
                    }
                } else if (day == 1) {
                    result = "昨天"
                } else if (day == 2) {
                    result = "前天"
                } else if (day in 3..10) {
                    result = day.toString() + "天前"
                } else if (day > 10) {
                    result = simpleDateFormat.format(time)
                }
            }
            return result
        }

        /**
         * 创建带有圆角的缩放
         *
         * @return Glide 请求选项
         */
        fun createRoundedOptions(radius:Int, cornerType: RoundedCornersTransformation.CornerType):RequestOptions{
            val placeholderRes = R.drawable.frame_bg_place_holder
            // CenterCrop runs before rounding so the corners are cut on the cropped image; the 0
            // is the corner margin.
            return RequestOptions()
                .transform(CenterCrop(), RoundedCornersTransformation(radius, 0, cornerType))
                .error(placeholderRes)
                .placeholder(placeholderRes)
                .timeout(60_000)
        }

        /**
         * 读取asset文件
         *
         * @param context 环境句柄
         * @param filePath 文件路径
         * @return 返回字符串
         */
        fun readAssetText(context: Context, filePath: String?): String {
            try {
                // A null path throws NullPointerException here, which the IOException catch does
                // not handle.
                val inputStream = context.assets.open(filePath!!)
                val reader = BufferedReader(InputStreamReader(inputStream))
                val stringBuilder = StringBuilder()
                var line = ""
                // readLine drops line terminators and lines are appended with no separator, so a
                // multi-line asset becomes one line.
                while (reader.readLine()?.also { line = it } != null) {
                    stringBuilder.append(line)
                }
                reader.close()
                return stringBuilder.toString()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            return ""
        }

        /**
         * 格式化浮点数到两位小数
         *
         * @param value 浮点值
         * @return 返回格式化后的字符串
         */
        fun formatTwoDecimals(value: Float): String {
            return decimalFormat.format(value.toDouble())
        }

        /**
         * 设置键盘的显示或隐藏
         *
         * @param activity Activity句柄
         * @param view 要显示或隐藏键盘的视图
         * @param isShowKeyboard 是否显示键盘
         */
        fun setKeyboardVisible(activity: Activity, view: View, isShowKeyboard: Boolean) {
            val inputMethodManager =
                activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            if (isShowKeyboard) {
                inputMethodManager.showSoftInput(view, 0)
            } else {
                // HIDE_NOT_ALWAYS leaves in place a keyboard that was opened with SHOW_FORCED.
                inputMethodManager.hideSoftInputFromWindow(
                    view.windowToken,
                    InputMethodManager.HIDE_NOT_ALWAYS
                )
            }
        }

        /**
         * 视图获取焦点的并显示键盘
         *
         * @param activity Activity句柄
         * @param view 要获取焦点的视图
         */
        fun focusWithKeyboard(activity: Activity, view: View) {
            view.requestFocus()
            // After 500 ms the keyboard is shown only if the view still holds focus, so focus
            // moving elsewhere in that time cancels it.
            view.postDelayed({
                // 视图获取焦点就显示键盘
                if (view.isFocused) {
                    setKeyboardVisible(activity, view, true)
                }
            }, 500)
        }
    }

}
