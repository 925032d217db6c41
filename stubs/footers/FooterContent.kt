// Stands in for the institution list's footer content: a renderer stand-in that draws nothing.
package footers

@Suppress("UNUSED_PARAMETER")
class FooterContent(val results: Any?, state: Any?, callbacks: Any?, val kind: Int) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = Unit
}
