// Stand-in for the ad SDK's listener (the ad service can't be had here): the callbacks that
// SplashActivity implements.
package com.mengda.adsdk.service

interface EAADListener {
    fun showEnd()
    fun onAdLoaded()
    fun onAdFailedToLoad()
    fun onAdClicked()
    fun onError(code: Int, msg: String)
}
