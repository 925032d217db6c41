/*
 * Property reference to ErrorState.payload; get casts its receiver to ErrorState and returns that
 * payload.
 */
package dordevik.state

import kotlin.jvm.internal.PropertyReference1Impl

object PayloadProperty : PropertyReference1Impl(
    ErrorState::class.java,
    "payload",
    "getPayload()Lcom/stripe/android/financialconnections/presentation/Async;",
    0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as ErrorState).payload
    }
}
