// Stands in for Financial Connections' renamed sheet state pieces: the auth flow status,
// the view effect that opens a URL, and the state with its manifest (c, whose P is the hosted
// auth URL) and its lowered copy.
package y9

/** The auth flow status (the library's own enum is internal). */
enum class n_2 { ON_EXTERNAL_ACTIVITY, INTERMEDIATE_DEEPLINK, NONE }

class q_2(@JvmField val url: String)

class o_2(@JvmField val c: Manifest?, @JvmField val b: Boolean, @JvmField val d: Any?, @JvmField val e: n_2?, @JvmField val f: Any?) {
    class Manifest(@JvmField val P: String)

    companion object {
        /** Copy with a new auth flow status (e) and view effect (f); mask bits 1 and 4 keep b and d. */
        @JvmStatic
        fun a(source: o_2, b: Boolean, d: Any?, e: n_2?, f: Any?, mask: Int): o_2 =
            o_2(source.c, if (mask and 1 != 0) source.b else b, if (mask and 4 != 0) source.d else d, e, f)
    }
}
