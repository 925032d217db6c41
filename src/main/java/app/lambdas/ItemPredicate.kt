package app.lambdas

/** Orders items by a two-argument comparison function that returns a negative, zero or positive number (kind 26: the team dialog's attendee order). */
class ItemPredicate(private val comparison: Any, @JvmField val kind: Int) : Comparator<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun compare(a: Any?, b: Any?): Int = ((comparison as Function2<Any?, Any?, Any?>).invoke(a, b) as Number).toInt()
}
