/*
 * Provides a reflective property reference whose get casts its receiver to AuthFlowScreenState and
 * returns its webAuthFlow; INSTANCE is one shared reference built from that class, the property
 * name and its getter signature.
 */
package app.firebase

import app.auth.AuthFlowScreenState
import kotlin.jvm.internal.PropertyReference1Impl

class WebAuthFlowProperty(owner: Class<*>, name: String, signature: String, flags: Int) :
    PropertyReference1Impl(owner, name, signature, flags) {

    override fun get(receiver: Any?): Any? = (receiver as AuthFlowScreenState).webAuthFlow

    companion object {
        @JvmField
        val INSTANCE = WebAuthFlowProperty(
            AuthFlowScreenState::class.java,
            "webAuthFlow",
            "getWebAuthFlow()Lcom/stripe/android/dordevik/presentation/WebAuthFlowState;",
            0,
        )
    }
}
