// Stand-in for the obfuscated Ktor URLBuilder: a_3 protocol, b host, c port, d user, e password,
// f encoded path, g its parameters (a the values per name, b whether they were built once,
// c their encoding), h fragment, i trailing query. A_2 is the served Url it builds.
package Kc

import io.ktor.http.URLProtocol
import io.ktor.http.UrlEncodingOption

typealias A_2 = io.ktor.http.Url

class y_2 {
    @JvmField var a_3: URLProtocol = URLProtocol.HTTP
    @JvmField var b: String = "localhost"
    @JvmField var c: Int = 0
    @JvmField var d: String? = null
    @JvmField var e: String? = null
    @JvmField var f: String = "/"
    @JvmField val g = Params()
    @JvmField var h: String = ""
    @JvmField var i: Boolean = false

    class Params {
        @JvmField val a: MutableMap<String, MutableList<String>> = LinkedHashMap()
        @JvmField var b: Boolean = false
        @JvmField var c: UrlEncodingOption = UrlEncodingOption.DEFAULT
    }
}
