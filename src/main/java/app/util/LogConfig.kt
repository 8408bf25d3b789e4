/*
 * Holds app-wide logging flags and shared defaults; getShowLog reads the SHOW_LOG_KEY boolean,
 * default false, from SpHelper's preferences file once, then serves the cached value.
 */
package app.util

import android.content.Context
import app.prefs.SpHelper
import b.a.a.a.p
import com.guilin.library.R

class LogConfig {
    companion object {
        fun getShowLog(): Boolean? {
            // showLogCache is a public var, so setting it to null makes the next call read the
            // preference again.
            if (showLogCache == null) {
                showLogCache =p.a().getSharedPreferences(SpHelper.getPrefFileName(),Context.MODE_PRIVATE).getBoolean(
                    "SHOW_LOG_KEY",
                    false
                )
            }
            return showLogCache
        }

        var showLog: Boolean = false // 是否显示日志，true表示显示，false表示不显示

        var logTag: String = ""// Log的tag

        var showLogCache: Boolean? = null// 是否显示Log的缓存

        var defaultWidth = 360

        val placeholderRes = R.drawable.frame_bg_place_holder// 占位图资源

        val defaultPlaceholderRes = placeholderRes// 默认占位图资源

    }
}
