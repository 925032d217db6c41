// Stand-in for an obfuscated Material text-field slot lambda (progress, color, icon, read-only,
// color, kind): draws its icon content (the third value) without the slot's color.
package R

class p2(progress: Any?, color: Any?, private val content: Any?, readOnly: Any?, otherColor: Any?, kind: Int) :
    Function2<Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Any?, changed: Any?): Any? = (content as? Function2<Any?, Int, Any?>)?.invoke(composer, 0)
}
