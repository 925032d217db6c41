// Stand-in for the obfuscated Compose runtime ComposableLambda; f invokes it with three arguments,
// the composer and the $changed flags.
package app.persistentmap

interface b_2 : Function<Any?> {
    fun f(p1: Any?, p2: Any?, p3: Any?, composer: Any?, changed: Int): Any?
}
