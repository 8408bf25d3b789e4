/*
 * Asks for privacy consent in a dialog as soon as the screen is created. Agreeing stores true
 * under AGREE_PRIVACY_KEY, which isAgreed reads back. It then starts SplashActivity with a
 * fromPage extra naming this screen and finishes. Declining only finishes and leaves the flag
 * unset.
 */
package com.solvolia.jkm.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.prefs.SpHelper
import app.ui.dialog.CustomLayoutDialog
import com.yiwan.qgbb.R

/**
 * 用户隐私协议页面：同意后保存并回到启动页，不同意则关闭页面
 */
class AgreePrivacy2Activity : BaseActivity() {
    companion object {
        private const val AGREE_PRIVACY_KEY = "AGREE_PRIVACY_KEY"

        /**
         * The context argument is not used: the flag comes from SpHelper and reads false until
         * consent is saved.
         */
        fun isAgreed(context: Context): Boolean {
            return SpHelper.getPrefValue(AGREE_PRIVACY_KEY, false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    override fun initView() {
        CustomLayoutDialog(
            this,
            title = getString(R.string.privacy_title),
            message = getString(R.string.privacy_message),
            confirmAction = {
                SpHelper.putPrefValue(AGREE_PRIVACY_KEY, true)
                startActivity(
                    Intent(this, SplashActivity::class.java)
                        .putExtra("fromPage", "AgreePrivacy2Activity")
                )
                finish()
            },
            cancelAction = { finish() },
            confirmText = getString(R.string.privacy_agree),
            cancelText = getString(R.string.privacy_disagree),
        ).show()
    }
}
