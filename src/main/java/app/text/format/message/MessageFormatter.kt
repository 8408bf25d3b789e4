package app.text.format.message

class MessageFormatter {
    companion object {
        private val unicodeEscape = Regex("\\\\u([0-9a-fA-F]{4})")

        /**
         * Turns the \uXXXX escapes that JSON replies carry (Chinese text) into their characters,
         * so the log is readable. The rest of the message is unchanged.
         */
        fun format(msg: String): String {
            return unicodeEscape.replace(msg) { it.groupValues[1].toInt(16).toChar().toString() }
        }
    }
}
