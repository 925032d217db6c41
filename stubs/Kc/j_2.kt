// Stand-in for obfuscated Ktor header-value helpers: a is the set of separator characters
// (tspecials) that force a header parameter value to be quoted.
package Kc

object j_2 {
    @JvmField val a: Set<Char> = setOf('(', ')', '<', '>', '@', ',', ';', ':', '\\', '"', '/', '[', ']', '?', '=', '{', '}', ' ', '\t', '\n', '\r')
}
