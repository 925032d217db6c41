// Stand-in for an obfuscated Firestore index segment: a = field path, b = kind.
package f7

class d_2(@JvmField val a: Any?, @JvmField val b: Int)
