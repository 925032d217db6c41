// Stand-in for the obfuscated bank-account (Financial Connections) text resolver: r_2.l gives the
// text of a string resource (ja.t_2: id, format arguments) through the composer's context.
package ja

object r_2 {
    @JvmStatic
    fun l(text: t_2, composer: Any?): CharSequence {
        val template = when (composer) {
            is androidx.compose.runtime.Composer -> a.a_2.N(text.id, composer)
            else -> ""
        }
        return if (text.args.isEmpty()) template else String.format(template, *text.args.toTypedArray())
    }
}
