// Stand-ins for the obfuscated Stripe sheet button style: g_2.e the primary button style (c its
// shape: a the corner radius, b the border width, in dp; a and b its light and dark colors), j_2 a section card's content lambda
// (a renderer stand-in that draws nothing).
package Qb

class g_2(@JvmField val c: Shape, @JvmField val a: a_2 = a_2(), @JvmField val b: a_2 = a_2()) {
    class Shape(@JvmField val a: Float, @JvmField val b: Float)

    companion object {
        @JvmField val e = g_2(Shape(6f, 0f))
    }
}

class j_2(@JvmField val content: Any?, @JvmField val kind: Int) : Function2<Any?, Int, Unit> {
    override fun invoke(composer: Any?, changed: Int) {}
}
