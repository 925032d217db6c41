// Stand-in for an obfuscated font-match candidate: c its weight, d whether it is italic.
package C1

class j_2(@JvmField val c: Int, @JvmField val d: Boolean)
