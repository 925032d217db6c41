// Stand-in for the obfuscated completer of a callback-to-future adapter (androidx.concurrent's
// internals are not public): a the tag, b the future it completes (b.b), c the cancellation
// future, d whether a result was set; a(value) sets the result, b(error) fails it. A set result
// clears the references.
package j1

import java.util.concurrent.CompletableFuture

class i_2 {
    @JvmField var a: Any? = null
    @JvmField var b: Future? = Future()
    @JvmField var c: Any? = null
    @JvmField var d = false

    fun a(value: Any?): Boolean {
        d = true
        val done = b?.b?.complete(value) == true
        if (done) clear()
        return done
    }

    fun b(error: Throwable): Boolean {
        d = true
        val done = b?.b?.completeExceptionally(error) == true
        if (done) clear()
        return done
    }

    private fun clear() {
        a = null
        b = null
        c = null
    }

    class Future {
        @JvmField val b = CompletableFuture<Any?>()
    }
}
