/*
 * Drives the launch flow of SplashActivity, the consent screen and MainActivity through
 * Robolectric. The ad classes report a loaded ad only once EASdk.initialize has run. The tests
 * read started intents with nextStarted, advance the main looper with idle, and click buttons on
 * the latest dialog.
 */
package com.solvolia.jkm

import android.app.Activity
import android.content.Intent
import android.widget.Button
import app.prefs.SpHelper
import com.guilin.library.R
import com.mengda.adsdk.facade.EASdk
import com.solvolia.jkm.activity.AgreePrivacy2Activity
import com.solvolia.jkm.activity.MainActivity
import com.solvolia.jkm.activity.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import android.os.Looper
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    private fun nextStarted(activity: Activity): Intent? = shadowOf(activity).nextStartedActivity

    private fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    private fun clickDialogButton(id: Int) {
        // Uses the library's button ids, since the consent screen shows a CustomLayoutDialog.
        ShadowDialog.getLatestDialog().findViewById<Button>(id)!!.performClick()
    }

    @Test
    fun firstLaunchOpensConsentAndAgreeLeadsThroughTheAdToMain() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // With no saved consent, the splash screen opens the consent screen and finishes.
        assertEquals(AgreePrivacy2Activity::class.java.name, nextStarted(splash)!!.component!!.className)
        assertTrue(splash.isFinishing)

        val consent = Robolectric.buildActivity(AgreePrivacy2Activity::class.java).setup().get()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        clickDialogButton(R.id.btn_confirm)
        assertTrue(AgreePrivacy2Activity.isAgreed(consent))
        assertTrue(consent.isFinishing)
        val back = nextStarted(consent)!!
        assertEquals(SplashActivity::class.java.name, back.component!!.className)
        assertEquals("AgreePrivacy2Activity", back.getStringExtra("fromPage"))

        // Coming back with fromPage set to the consent screen, the splash initializes the ad SDK.
        // It opens MainActivity only once the looper has run for a second.
        val adSplash = Robolectric.buildActivity(SplashActivity::class.java, back).setup().get()
        assertTrue(EASdk.initialized)
        assertNull(nextStarted(adSplash))
        idle(1000)
        assertEquals(MainActivity::class.java.name, nextStarted(adSplash)!!.component!!.className)
        assertTrue(adSplash.isFinishing)
    }

    @Test
    fun disagreeClosesConsentWithoutSaving() {
        val consent = Robolectric.buildActivity(AgreePrivacy2Activity::class.java).setup().get()
        // Cancel finishes the screen without saving consent or starting any other screen.
        clickDialogButton(R.id.btn_cancel)
        assertTrue(consent.isFinishing)
        assertFalse(AgreePrivacy2Activity.isAgreed(consent))
        assertNull(nextStarted(consent))
    }

    @Test
    fun laterLaunchLoadsTheAdAtOnceAndOpensMain() {
        // With consent saved and no fromPage, MainActivity opens during setup.
        SpHelper.putPrefValue("AGREE_PRIVACY_KEY", true)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertEquals(MainActivity::class.java.name, nextStarted(splash)!!.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun withNoAdCallbackTheFallbackOpensMainAfterFiveSeconds() {
        SpHelper.putPrefValue("AGREE_PRIVACY_KEY", true)
        // With this fromPage no ad callback arrives. The fallback opens MainActivity after four
        // seconds and by five.
        val intent = Intent().putExtra("fromPage", "other")
        val splash = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
        idle(4000)
        assertNull(nextStarted(splash))
        idle(1000)
        assertEquals(MainActivity::class.java.name, nextStarted(splash)!!.component!!.className)
        assertTrue(splash.isFinishing)
        // An ad that reports only now opens no second main screen.
        splash.handleIntent(Intent())
        assertNull(nextStarted(splash))
    }
}
