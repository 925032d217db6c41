// Stand-in for obfuscated Kotlin sequence helpers (SequencesKt): z = generateSequence(seed, next).
package sd

object e_2 {
    @JvmStatic fun <T : Any> z(seed: T?, next: (T) -> T?): Sequence<T> = generateSequence(seed, next)
}
