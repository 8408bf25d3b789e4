/*
 * Gives the screen width in pixels from the system Resources, so no Context is needed.
 */
package app.prefs

import android.content.res.Resources

class ScreenUtil {
    companion object {
        // 屏幕宽度（像素）
        fun getScreenWidth(): Int {
            return Resources.getSystem().displayMetrics.widthPixels
        }
    }
}
