// Stand-in for the obfuscated Ktor HttpRequestBuilder, of which the code reads the method (b).
package Hc

import io.ktor.http.HttpMethod

open class d_2 {
    @JvmField var b: HttpMethod = HttpMethod.Get
}
