// Stand-ins for the obfuscated restarts of the vertical (b_2) and horizontal (c_2) lazy lists:
// they keep their arguments and draw nothing.
package G

class b_2(vararg val args: Any?) : Function2<Any?, Int, Unit> {
    override fun invoke(composer: Any?, changed: Int) {}
}

class c_2(vararg val args: Any?) : Function2<Any?, Int, Unit> {
    override fun invoke(composer: Any?, changed: Int) {}
}
