// Stands in for the renamed write of a layout node's compound key hash (as pc.f_2.o does it).
package nodehelpers

object KeyHashes {
    @JvmStatic
    fun apply(value: Int, composer: Any, applied: Int, block: Function2<*, Int, Unit>) = pc.f_2.o(value, composer, applied, block)
}
