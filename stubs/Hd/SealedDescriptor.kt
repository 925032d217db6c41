// Stand-ins for obfuscated kotlinx.serialization sealed-class serializer pieces: f_2 the serializer
// (not rebuilt here), e_2 its descriptor builder lambda (serializer, kind), which adds no elements.
package Hd

class f_2

class e_2(@JvmField val serializer: f_2, @JvmField val kind: Int) : (Any?) -> Unit {
    override fun invoke(builder: Any?) {}
}
