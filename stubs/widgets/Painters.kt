// Stand-in for the payment rows' icon painter: the drawable resource and whether it takes the
// theme's tint.
package widgets

object Painters {
    class IconPainter(val res: Int, val tintable: Boolean)

    @JvmStatic
    fun painterFor(res: Int, tintable: Boolean): IconPainter = IconPainter(res, tintable)
}
