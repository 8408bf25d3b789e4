package app.prefs

import java.security.MessageDigest

class SignUtil {
    companion object {
        /**
         * MD5 of the UTF-8 text, as upper-case hex.
         */
        fun sign(text: String): String {
            val digest = MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8))
            return digest.joinToString("") { "%02X".format(it) }
        }
    }
}
