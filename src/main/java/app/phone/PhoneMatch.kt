package app.phone

import android.telephony.PhoneNumberUtils

/** Phone number comparison that ignores formatting. */
object PhoneMatch {
    /** Whether [a] and [b] are the same number written differently, e.g. "(555) 123-4567" and "5551234567". */
    fun looselyMatches(a: String, b: String): Boolean = PhoneNumberUtils.compare(a, b)
}
