// Stands in for Ktor's renamed client plugin: its key, prepare (a: config block to plugin) and
// install (b: plugin into a client).
package Bc

interface w_2<C, P> {
    val key: Any
    fun a(config: (C) -> Unit): P
    fun b(plugin: P, scope: wc.c_2)
}
