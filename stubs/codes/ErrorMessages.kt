// Stand-in for Play Core's obfuscated review error tables: message and reference anchor per code.
package codes

object ErrorMessages {
    @JvmField val messages: Map<Int, String> = mapOf(
        -1 to "The Play Store app is either not installed or not the official version.",
        -2 to "Call first requestReviewFlow to get the ReviewInfo.",
        -100 to "Retry with an exponential backoff. Consider filing a bug if fails consistently."
    )
    @JvmField val links: Map<Int, String> = mapOf(
        -1 to "PLAY_STORE_NOT_FOUND",
        -2 to "INVALID_REQUEST",
        -100 to "INTERNAL_ERROR"
    )
}
