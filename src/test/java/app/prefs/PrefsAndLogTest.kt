/*
 * Checks that SpHelper stores and reads back each value type. It also checks that LogConfig caches
 * the preference switch and that Logger writes only while logging is on. The @After resets both
 * switches so the state does not carry into other tests.
 */
package app.prefs

import app.util.LogConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class PrefsAndLogTest {
    @After
    fun resetLogSwitch() {
        LogConfig.showLog = false
        LogConfig.showLogCache = null
    }

    @Test
    fun eachTypeIsStoredAndReadBack() {
        SpHelper.putPrefValue("s", "text")
        SpHelper.putPrefValue("i", 7)
        SpHelper.putPrefValue("b", true)
        SpHelper.putPrefValue("f", 1.5f)
        SpHelper.putPrefValue("l", 1L shl 40)
        assertEquals("text", SpHelper.getPrefValue("s", ""))
        assertEquals(7, SpHelper.getPrefValue<Int>("i", 0))
        assertEquals(true, SpHelper.getPrefValue<Boolean>("b", false))
        assertEquals(1.5f, SpHelper.getPrefValue<Float>("f", 0f))
        assertEquals(1L shl 40, SpHelper.getPrefValue("l", 0L))
        assertEquals("unset", SpHelper.getPrefValue("missing", "unset"))
        // A null default still returns the stored text. A missing key returns the default, even
        // for a Double.
        assertEquals("text", SpHelper.getPrefValue<String?>("s", null))
        assertEquals(0.5, SpHelper.getPrefValue("missing", 0.5), 0.0)
    }

    @Test
    fun showLogIsReadOnceAndLoggerWritesOnlyWhenOn() {
        LogConfig.showLogCache = null
        // This call fills showLogCache with false because SHOW_LOG_KEY is still unset. The true
        // written next is therefore not seen until the cache is cleared.
        Logger.debug("t", "hidden")
        SpHelper.putPrefValue("SHOW_LOG_KEY", true)
        assertEquals(false, LogConfig.getShowLog())
        LogConfig.showLogCache = null
        assertEquals(true, LogConfig.getShowLog())
        // Once the value is cached, a later write to the preference is ignored.
        SpHelper.putPrefValue("SHOW_LOG_KEY", false)
        assertEquals(true, LogConfig.getShowLog())
        Logger.error("t", "shown")
        // Only the message logged while the switch was on reaches the log.
        assertEquals(listOf("shown"), ShadowLog.getLogsForTag("t").map { it.msg })
    }
}
