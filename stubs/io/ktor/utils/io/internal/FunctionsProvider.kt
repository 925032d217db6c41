// Stand-in for an obfuscated entry point of Cloud Functions (firebase-functions, not served):
// hands out the callable stand-in.
package io.ktor.utils.io.internal

import com.google.firebase.functions.FirebaseFunctions

object FunctionsProvider {
    @JvmStatic
    fun getFunctions(): FirebaseFunctions = FirebaseFunctions.getInstance()
}
