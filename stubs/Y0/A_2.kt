// Stand-in for an obfuscated callback with one action, a.
package Y0

fun interface A_2 {
    fun a()
}
