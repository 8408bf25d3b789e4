// Stand-in for the ad SDK's splash ad (the ad service can't be had here): load() reports
// onAdLoaded() once EASdk.initialize has run in this process, else onAdFailedToLoad();
// showAd() shows nothing and reports showEnd().
package com.mengda.adsdk.facade

import android.content.Context
import android.view.ViewGroup
import com.mengda.adsdk.service.EAADListener

class EASplashAd private constructor() {
    companion object {
        private val instance = EASplashAd()

        fun getInstance(): EASplashAd {
            return instance
        }
    }

    private var listener: EAADListener? = null

    fun setContext(context: Context?): EASplashAd {
        return this
    }

    fun setPosId(posId: String): EASplashAd {
        return this
    }

    fun setEaadListener(listener: EAADListener): EASplashAd {
        this.listener = listener
        return this
    }

    fun setViewGroup(viewGroup: ViewGroup?): EASplashAd {
        return this
    }

    fun load() {
        if (EASdk.initialized) {
            listener?.onAdLoaded()
        } else {
            listener?.onAdFailedToLoad()
        }
    }

    fun showAd() {
        listener?.showEnd()
    }
}
