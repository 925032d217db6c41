@file:Suppress("INVISIBLE_REFERENCE")
// Stand-in for the obfuscated Json instances of the Algolia client: c is the non-strict one,
// handed on to the served client's JsonNonStrict.
package L3

import com.algolia.search.serialize.internal.JsonNonStrict
import kotlinx.serialization.json.Json

object b_2 {
    @JvmField val c: Json = JsonNonStrict
}
