// Stand-in for an obfuscated library class whose B() is Cloud Functions' getInstance()
// (firebase-functions, not served). Its other members (called by other parts of the app) are not here.
package io.ktor.utils.io.internal

import com.google.firebase.functions.FirebaseFunctions

object p_2 {
    @JvmStatic
    fun B(): FirebaseFunctions = FirebaseFunctions.getInstance()
}
