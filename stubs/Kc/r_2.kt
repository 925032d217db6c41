// Stand-in for the obfuscated Ktor HttpMethod constants used for request bodies: c = POST, d = PUT.
package Kc

import io.ktor.http.HttpMethod

object r_2 {
    @JvmField val c: HttpMethod = HttpMethod.Post
    @JvmField val d: HttpMethod = HttpMethod.Put
}
