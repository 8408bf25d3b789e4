/*
 * Base class for the app's activities. initView is an empty hook that subclasses override and call
 * from their own onCreate. startPage opens a screen for a result, passing any bundle along as
 * extras.
 */
package com.solvolia.jkm.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

open class BaseActivity : Activity() {

    fun getCurrentContext(): Context {
        return this
    }

    // 子类在此初始化视图
    open fun initView() {
    }

    /**
     * 打开页面，bundle 中的值作为 extras 传入
     */
    fun startPage(cls: Class<*>, bundle: Bundle?, requestCode: Int) {
        val intent = Intent(this, cls)
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        startActivityForResult(intent, requestCode)
    }
}
