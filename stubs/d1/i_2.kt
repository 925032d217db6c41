// Stand-in for the obfuscated Compose TextAlign value class (a the packed value; 3 = center).
package d1

class i_2(@JvmField val a: Int)
