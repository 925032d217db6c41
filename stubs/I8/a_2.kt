// Stand-in for the obfuscated json-smart JSONParser (a = its mode flags, a(text) = parse) and its
// ParseException (d_2): hands on to the served (nimbus-shaded) parser.
package I8

import com.nimbusds.jose.shaded.json.parser.JSONParser

class a_2 {
    @JvmField var a: Int = 0

    fun a(text: String): Any? = JSONParser(a).parse(text)
}

typealias d_2 = com.nimbusds.jose.shaded.json.parser.ParseException
