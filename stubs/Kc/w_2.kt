// Stand-in for the obfuscated Ktor Parameters constructor: the served ParametersImpl of the values.
package Kc

import io.ktor.http.Parameters
import io.ktor.http.ParametersImpl
import io.ktor.http.UrlEncodingOption

fun w_2(encoding: UrlEncodingOption, values: Map<String, List<String>>): Parameters = ParametersImpl(values, encoding)
