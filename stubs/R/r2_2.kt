// Stand-in for an obfuscated Material text-field placeholder slot lambda (alpha, colors, enabled,
// content, kind): draws its content without the slot's alpha and color.
package R

class r2_2(alpha: Float, colors: Any?, enabled: Boolean, private val content: Any?, kind: Int) : Function2<Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Any?, changed: Any?): Any? = (content as? Function2<Any?, Int, Any?>)?.invoke(composer, 0)
}
