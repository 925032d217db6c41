// Stand-in for the obfuscated kotlinx.serialization descriptor builder lambda of an enum
// serializer (serializer, kind); it adds no elements.
package K0

class B0_2(@JvmField val serializer: Any?, @JvmField val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(builder: Any?) {}
}
