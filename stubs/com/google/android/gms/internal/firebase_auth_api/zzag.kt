// Stand-in for an obfuscated string helper of Firebase Authentication (firebase-auth, not served).
package com.google.android.gms.internal.firebase_auth_api

object zzag {
    /** The text, or "" for null. */
    @JvmStatic
    fun zzb(text: String?): String = text ?: ""
}
