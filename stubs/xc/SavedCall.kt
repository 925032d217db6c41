// Stand-ins for obfuscated Ktor call pieces as awaitSession reads them: c_2 a client call (a the
// delegate giving its client, e the delegated properties, d() its request, e() its response whose
// e() is the body channel), g_2 the saved call (b its request, c its response) and h_2 the saved
// request.
package xc

import io.ktor.utils.io.ByteReadChannel
import kotlin.reflect.KProperty

open class c_2(@JvmField val a: ClientRef, private val request: Any?, private val response: Response) {
    fun d(): Any? = request
    fun e(): Response = response

    class ClientRef(private val client: wc.c_2) {
        fun g(thisRef: Any?, property: KProperty<*>): wc.c_2 = client
    }

    class Response(private val content: ByteReadChannel) {
        fun e(): ByteReadChannel = content
    }

    companion object {
        @JvmField val e: Array<KProperty<*>> = arrayOf(c_2::a)
    }
}

class g_2(@JvmField val a: wc.c_2) {
    @JvmField var b: h_2? = null
    @JvmField var c: Ic.a_2? = null
}

class h_2(@JvmField val a: g_2, @JvmField val b: Any?)
