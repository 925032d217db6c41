// Stand-in for the obfuscated Play services Preconditions: j = checkNotNull.
package com.google.android.gms.common.internal

object L_2 {
    @JvmStatic fun <T> j(reference: T?): T = reference ?: throw NullPointerException("null reference")
}
