// Stand-in for an obfuscated library class that SpHelper and LogConfig call: a() gives the
// application context, read from ActivityThread.currentApplication() by reflection.
package b.a.a.a

import android.content.Context

object p {
    fun a(): Context {
        val activityThread = Class.forName("android.app.ActivityThread")
        return activityThread.getMethod("currentApplication").invoke(null) as Context
    }
}
