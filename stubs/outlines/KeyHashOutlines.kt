// Stand-in for the renamed compound-key-hash node update (as pc.f_2.o does it).
package outlines

object KeyHashOutlines {
    @JvmStatic
    fun applyKeyHash(value: Int, composer: Any, applied: Int, block: Function2<*, Int, Unit>) = pc.f_2.o(value, composer, applied, block)
}
