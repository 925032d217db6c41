// Stand-in for the obfuscated destination listener that keeps a state holding the current
// destination (a is called with the controller and its new destination).
package ka

class w_2(@JvmField val state: Y.b0_2<Any?>) {
    fun a(controller: m2.G_2, destination: Any?) {
        state.value = destination
    }
}
