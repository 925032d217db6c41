@file:Suppress("INVISIBLE_REFERENCE")
// Stand-in for the obfuscated Json instances of the Algolia client: c is the lenient one that
// ignores unknown keys, handed on to the served client's.
package L3

import com.algolia.search.serialize.internal.JsonNonStrict
import kotlinx.serialization.json.Json

object b_2 {
    @JvmField val c: Json = JsonNonStrict
}
