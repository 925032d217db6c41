// Stand-in for the obfuscated member of the stdlib Charsets object that the code calls: b is UTF-8.
package app.search

import java.nio.charset.Charset

val Charsets.b: Charset
    get() = Charsets.UTF_8
