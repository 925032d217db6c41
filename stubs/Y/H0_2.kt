// Stand-in for the obfuscated Compose runtime SkippableUpdater (a wrapped Composer); d runs a
// skippable update with one.
package Y


class H0_2(@JvmField val a: Any)

/** Runs a skippable update (a materializer taking the updater, the composer and the change flags). */
@Suppress("UNCHECKED_CAST")
fun Function3<*, *, *, *>.d(updater: Any?, composer: Any?, changed: Int) {
    (this as Function3<Any?, Any?, Int, Any?>)(updater, composer, changed)
}
