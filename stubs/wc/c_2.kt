// Stands in for Ktor's renamed HttpClient as its plugin installer reads it: its coroutine scope
// (a), its attributes (s) and its config (t, whose b holds each plugin's config block by key).
package wc

import kotlinx.coroutines.CoroutineScope

class c_2(@JvmField val a: CoroutineScope) {
    @JvmField val s = Nc.k_2()
    @JvmField val t = Config()

    class Config {
        @JvmField val b = LinkedHashMap<Any?, Any?>()
    }
}
