/*
 * Reads the saved access token and OAID through SpHelper under fixed keys, giving an empty string
 * when a value is unset.
 */
package com.solvolia.jkm

import app.prefs.SpHelper

class AppConfig {
    companion object {
        const val ACCESS_TOKEN_KEY = "ACCESS_TOKEN_KEY"
        const val OAID_KEY = "OAID_KEY"

        fun getAccessToken(): String {
            return SpHelper.getPrefValue(ACCESS_TOKEN_KEY, "")
        }

        fun getOaid(): String {
            return SpHelper.getPrefValue(OAID_KEY, "")
        }
    }
}
