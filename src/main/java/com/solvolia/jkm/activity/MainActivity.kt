/*
 * Shows activity_main, then calls initView, which here is BaseActivity's empty hook.
 */
package com.solvolia.jkm.activity

import android.os.Bundle
import com.yiwan.qgbb.R

class MainActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        initView()
    }
}
