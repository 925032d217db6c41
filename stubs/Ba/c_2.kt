// Stand-in for an obfuscated content lambda of a bottom sheet (the sheet's column scope): it shows
// the given content (a composable of composer and changed).
package Ba

class c_2(private val content: Any?, private val kind: Int) : Function3<Any?, Any?, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, composer: Any?, changed: Int) {
        (content as Function2<Any?, Int, Any?>)(composer, (changed shr 3) and 14)
    }
}
