/*
 * Checks AppUtils helpers under Robolectric: relative time texts, two-decimal formatting, asset
 * reading, image options and keyboard control. The time tests set the default TimeZone to an
 * offset built from the current time. They restore it in finally, since every test in the JVM
 * shares that default.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.guilin.library.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Locale
import java.util.SimpleTimeZone
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class AppUtilsTest {
    @Test
    fun relativeTimeTexts() {
        val saved = TimeZone.getDefault()
        val now = System.currentTimeMillis()
        val hour = 3_600_000L
        // A zone where it is now about noon, so the same-day cases stay on today's date.
        TimeZone.setDefault(SimpleTimeZone((12 * hour - now % (24 * hour)).toInt(), "noon"))
        try {
            assertEquals("刚刚", AppUtils.formatRelativeTime(now - 10_000))
            assertEquals("5分钟前", AppUtils.formatRelativeTime(now - 5 * 60_000))
            assertEquals("3小时前", AppUtils.formatRelativeTime(now - 3 * hour))
            // Points 24 and 48 hours back fall on the previous two calendar days and read 昨天 and
            // 前天. Five days back counts days, and 30 days back prints the date as yyyy-MM-dd.
            assertEquals("昨天", AppUtils.formatRelativeTime(now - 24 * hour))
            assertEquals("前天", AppUtils.formatRelativeTime(now - 48 * hour))
            assertEquals("5天前", AppUtils.formatRelativeTime(now - 5 * 24 * hour))
            val old = now - 30 * 24 * hour
            assertEquals(SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(old), AppUtils.formatRelativeTime(old))
        } finally {
            TimeZone.setDefault(saved)
        }
    }

    @Test
    fun relativeDaysFollowLocalMidnight() {
        val saved = TimeZone.getDefault()
        val now = System.currentTimeMillis()
        val sinceUtcMidnight = now % (24 * 3_600_000L)
        // Local midnight falls halfway between UTC midnight and now, so this time is today in UTC
        // but yesterday here.
        TimeZone.setDefault(SimpleTimeZone((-sinceUtcMidnight / 2).toInt(), "half"))
        try {
            assertEquals("昨天", AppUtils.formatRelativeTime(now - sinceUtcMidnight * 3 / 4))
        } finally {
            TimeZone.setDefault(saved)
        }
    }

    @Test
    fun twoDecimalsAndAssetText() {
        // 0.125f gives 0.12, so a trailing 5 is not rounded up here.
        assertEquals("1.50", AppUtils.formatTwoDecimals(1.5f))
        assertEquals("0.12", AppUtils.formatTwoDecimals(0.125f))
        val context = RuntimeEnvironment.getApplication()
        // The lines of the asset are joined with no separator. A missing asset gives an empty
        // string rather than an exception.
        assertEquals("first linesecond line", AppUtils.readAssetText(context, "sample.txt"))
        assertEquals("", AppUtils.readAssetText(context, "missing.txt"))
    }

    @Test
    fun roundedOptionsUsePlaceholderAndTransforms() {
        // Both the placeholder and the error image are frame_bg_place_holder, a transformation is
        // set, and the HTTP timeout option is 60000 ms.
        val options = AppUtils.createRoundedOptions(8, jp.wasabeef.glide.transformations.RoundedCornersTransformation.CornerType.ALL)
        assertEquals(R.drawable.frame_bg_place_holder, options.placeholderId)
        assertEquals(R.drawable.frame_bg_place_holder, options.errorId)
        assertTrue(options.isTransformationSet)
        assertEquals(60_000, options.options.get(com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.TIMEOUT))
    }

    @Test
    fun keyboardShowsAfterFocusAndHides() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val input = EditText(activity)
        activity.setContentView(input)
        val imm = shadowOf(activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        // The field is focused at once, but the keyboard shows only after a delay of at most 500
        // ms. That is why the main looper is advanced before the next check.
        AppUtils.focusWithKeyboard(activity, input)
        assertTrue(input.isFocused)
        assertFalse(imm.isSoftInputVisible)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertTrue(imm.isSoftInputVisible)
        // Passing false hides the keyboard at once, with no idling needed.
        AppUtils.setKeyboardVisible(activity, input, false)
        assertFalse(imm.isSoftInputVisible)
    }
}
