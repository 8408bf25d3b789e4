/*
 * Writes to the Android log only while logging is on, meaning LogConfig.showLog is set in code or
 * LogConfig.getShowLog() returns true. log sends its message under LogConfig.logTag.
 */
package app.prefs

import android.util.Log
import app.util.LogConfig

class Logger {
    companion object {
        // 日志开关：代码中的开关或偏好设置中的SHOW_LOG_KEY
        private fun isLogOn(): Boolean {
            return LogConfig.showLog || LogConfig.getShowLog() == true
        }

        fun debug(tag: String, msg: String) {
            if (isLogOn()) {
                Log.d(tag, msg)
            }
        }

        fun error(tag: String, msg: String) {
            if (isLogOn()) {
                Log.e(tag, msg)
            }
        }

        fun log(msg: String) {
            debug(LogConfig.logTag, msg)
        }
    }
}
