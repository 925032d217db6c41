// Stand-in for the obfuscated Room query holder (a the SQL, b its argument count or kind).
package W1

class p_2(@JvmField val a: String, @JvmField val b: Int)
