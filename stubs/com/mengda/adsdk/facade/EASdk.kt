// Stand-in for the ad SDK's entry point (the ad service can't be had here): initialize only
// records that the SDK was started in this process.
package com.mengda.adsdk.facade

import android.app.Application

object EASdk {
    var initialized = false
        private set

    fun initialize(application: Application, appId: String) {
        initialized = true
    }
}
