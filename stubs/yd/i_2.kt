// Stand-in for an obfuscated value receiver: l takes one value.
package yd

fun interface i_2<T> {
    fun l(value: T)
}
