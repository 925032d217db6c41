// Stand-in for an obfuscated Stripe saved payment method row model: b tells whether the row's
// method may be changed (false unless given).
package Xa

open class k_2(@JvmField val editable: Boolean = false) {
    fun b(): Boolean = editable
}
