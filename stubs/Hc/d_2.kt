// Stand-in for the obfuscated Ktor HttpRequestBuilder: the method (b) and the header values
// added by name.
package Hc

import io.ktor.http.HttpMethod

open class d_2 {
    @JvmField var b: HttpMethod = HttpMethod.Get
    val headers: MutableMap<String, MutableList<String>> = LinkedHashMap()
}
