/*
 * Tells whether a buffer's start looks like text by decoding at most 16 code points from a copy of
 * up to 64 bytes, leaving the receiver unconsumed; an empty buffer counts as text.
 */
package app.prefs

import okio.Buffer
import java.io.EOFException

/**
 * 是否为文本流
 *
 * @receiver 原始数据
 * @return 是或否
 */
fun Buffer.isTextStream(): Boolean {
    return try {
        val buffer = Buffer()
        val requiredSize = this.size.coerceAtMost(64)
        this.copyTo(buffer, 0, requiredSize)
        for (i in 0 until 16) {
            if (buffer.exhausted()) {
                break
            }
            val codePoint = buffer.readUtf8CodePoint()
            // Tab, newline and carriage return pass as whitespace; other control characters mean
            // non-text.
            if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                return false
            }
        }
        true
    } catch (_: EOFException) {
        false // Truncated UTF-8 sequence.
    }
}
