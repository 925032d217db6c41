// Stand-in for the obfuscated provider wrapper of the injection library: a runs the wrapped
// provider once and hands out that value afterwards, handed on to dagger.internal.DoubleCheck.
package lc

import dagger.internal.DoubleCheck

object c_2 {
    @JvmStatic
    fun <T> a(provider: h_2<T>): h_2<T> {
        val once: dagger.internal.Provider<T> = DoubleCheck.provider(provider)
        return object : h_2<T> {
            override fun get(): T = once.get()
        }
    }
}
