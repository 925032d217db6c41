// Stand-ins for the obfuscated bank-account (Financial Connections) text resources: t_2 a string
// resource (id, format arguments) and r_2.l, which resolves one to its text through the composer's
// context.
package ja

class t_2(@JvmField val id: Int, @JvmField val args: Any? = null)

object r_2 {
    @JvmStatic
    fun l(text: t_2, composer: Any?): CharSequence {
        val template = when (composer) {
            is androidx.compose.runtime.Composer -> a.a_2.N(text.id, composer)
            is Y.p_2 -> a.a_2.N(text.id, composer)
            else -> ""
        }
        val args = (text.args as? List<*>)?.toTypedArray() ?: return template
        return if (args.isEmpty()) template else String.format(template, *args)
    }
}
