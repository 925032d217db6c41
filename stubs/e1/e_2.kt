// Stand-in for the obfuscated Compose Dp value class boxed (a the value in dp).
package e1

class e_2(@JvmField val a: Float)
