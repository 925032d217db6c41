// Stand-in for an obfuscated Material text-field prefix/suffix slot lambda (color, content, kind):
// draws its content without the slot's color.
package R

class q2_2(color: Long, private val content: Any?, kind: Int) : Function2<Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Any?, changed: Any?): Any? = (content as? Function2<Any?, Int, Any?>)?.invoke(composer, 0)
}
