// Stand-in for an obfuscated companion holder (n its instance) read only for its class
// initialisation.
package B0

object a_2 {
    @JvmField val n: a_2 = this
}
