// Stands in for a renamed payment-library screen state under app.tagged: the contact text it shows,
// two further values and the status of its pending request.
package app.tagged

data class BracketPlay(
    val contactText: String? = null,
    val first: Any? = null,
    val second: Any? = null,
    val status: Any? = null,
) {
    companion object {
        /** A copy with the given text and status; null first/second keep the state's own. */
        @JvmStatic
        fun copy(state: BracketPlay, contactText: String?, first: Any?, second: Any?, status: Any?, mask: Int): BracketPlay =
            BracketPlay(contactText, first ?: state.first, second ?: state.second, status)
    }
}
