// Stand-in for the obfuscated Guava Futures callback listener: once the future (a_3) is done it
// passes its value to the callback (b), or the failure's cause.
package com.google.common.util.concurrent

import java.util.concurrent.ExecutionException

class p_2 : Runnable {
    @JvmField var a_3: v_2? = null
    @JvmField var b: q_2? = null

    override fun run() {
        val future = a_3 ?: return
        val callback = b ?: return
        val value = try {
            Futures.getDone(future)
        } catch (e: ExecutionException) {
            callback.onFailure(e.cause ?: e)
            return
        } catch (e: Throwable) {
            callback.onFailure(e)
            return
        }
        callback.onSuccess(value)
    }
}
