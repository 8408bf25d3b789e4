/*
 * Shows a splash screen that either sends the user to the privacy agreement page or loads a splash
 * ad into a container, then opens MainActivity. A 5-second fallback posted on the handler opens
 * MainActivity if nothing else has; showing an ad or leaving for the privacy page cancels it. Both
 * load paths share one listener, whose showEnd and onAdFailedToLoad finish this page and open
 * MainActivity. onCreate sets the context and container fields before handleIntent reads them, and
 * onDestroy clears them.
 */
package com.solvolia.jkm.activity

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.ViewGroup
import com.mengda.adsdk.facade.EASdk
import com.mengda.adsdk.facade.EASplashAd
import com.mengda.adsdk.service.EAADListener
import com.yiwan.qgbb.R

class SplashActivity : BaseActivity() {
    private var adContainer: ViewGroup? = null
    private var activityContext: Context? = null

    private val handler = Handler()
    /**
     * Kept in a field so the privacy check, onAdLoaded and onDestroy can cancel this exact
     * callback.
     */
    private var timeoutRunnable: Runnable? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        timeoutRunnable = Runnable { finish(); startActivity(Intent(this, MainActivity::class.java)) }
        handler.postDelayed(timeoutRunnable!!, 5000)
        activityContext = this
        adContainer = findViewById(R.id.splash_ad_container)
        initView()
        // 检查是否已同意隐私政策
        if (!AgreePrivacy2Activity.isAgreed(getCurrentContext())) {
            // Cancelling the fallback keeps it from opening MainActivity on top of the privacy
            // page.
            if (timeoutRunnable != null) {
                handler.removeCallbacks(timeoutRunnable!!)
            }
            // 如果未同意，关闭当前Activity并跳转到用户隐私协议页面
            startPage(AgreePrivacy2Activity::class.java, null, 3)
            finish()
        } else {
            handleIntent(intent)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drop the pending fallback and ad load so they cannot run after this activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null)
        adContainer = null
        activityContext = null
        timeoutRunnable = null
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null) {
            handleIntent(intent)
        }
    }

    /**
     * Chooses how to load from the "fromPage" extra. Coming back from AgreePrivacy2Activity
     * initializes the SDK and loads 1000 ms later. With no extra, it loads at once. Any other
     * value loads nothing, so the 5-second fallback opens MainActivity.
     */
    fun handleIntent(intent: Intent?) {
        try {
            if (intent == null) return
            val fromPage = intent.getStringExtra("fromPage")
            val listener: EAADListener = object : EAADListener {
                override fun showEnd() {
                    finish()
                    startActivity(Intent(this@SplashActivity, MainActivity::class.java))
                }

                override fun onAdLoaded() {
                    // Once this page has finished, as the fallback does, a late ad shows nothing.
                    if (isFinishing) return
                    EASplashAd.getInstance()
                        .setContext(activityContext)
                        .setPosId("YOUR_SPLASH_POS_ID")
                        .setViewGroup(adContainer)
                        .showAd()
                    // The fallback is cancelled only after showAd is called, so from then on
                    // showEnd is what opens MainActivity.
                    if (timeoutRunnable != null) {
                        handler.removeCallbacks(timeoutRunnable!!)
                    }
                }

                override fun onAdFailedToLoad() {
                    // A failure that arrives after the fallback has already finished this page
                    // returns here, so MainActivity is not opened a second time.
                    if (isFinishing) return
                    finish()
                    startActivity(Intent(this@SplashActivity, MainActivity::class.java))
                }

                override fun onAdClicked() {
                }

                override fun onError(code: Int, msg: String) {

                }
            }
            if (fromPage != null) {
                if (fromPage == "AgreePrivacy2Activity") {
                    // The SDK is initialized only on this path, just before the delayed load
                    // below.
                    EASdk.initialize(
                        applicationContext as Application, "YOUR_EASDK_APP_ID"
                    )
                    // onDestroy clears this delayed load along with the fallback through
                    // removeCallbacksAndMessages.
                    handler.postDelayed({
                        EASplashAd.getInstance().setContext(activityContext)
                            .setPosId("YOUR_SPLASH_POS_ID")
                            .setEaadListener(listener)
                            .setViewGroup(adContainer)
                            .load()
                    }, 1000)
                }
            } else {
                EASplashAd.getInstance().setContext(activityContext)
                    .setPosId("YOUR_SPLASH_POS_ID")
                    .setEaadListener(listener)
                    .setViewGroup(adContainer)
                    .load()
            }
        } catch (e: Exception) {
        }
    }
}
