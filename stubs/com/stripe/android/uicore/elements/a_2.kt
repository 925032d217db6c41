// Stand-in for the obfuscated Stripe address element: b the values its fields receive, c the
// address type, d whether places are available, j the country element (j.c.s.l sets the country),
// l the field lists per country (byCountry) and the default list (defaults).
package com.stripe.android.uicore.elements

open class a_2(
    @JvmField val b: Map<*, *>?,
    @JvmField val c: Any?,
    @JvmField val d: Any?,
    @JvmField val j: Country,
    @JvmField val l: Registry,
) {
    class Country(@JvmField val c: Controller)

    class Controller(@JvmField val s: Field)

    fun interface Field {
        fun l(value: String)
    }

    class Registry(@JvmField val byCountry: LinkedHashMap<String, List<Any?>>, @JvmField val defaults: ArrayList<Any?>)
}
