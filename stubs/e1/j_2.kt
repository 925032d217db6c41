// Stand-in for an obfuscated Compose packed size, boxed (a the packed width and height).
package e1

class j_2(@JvmField val a: Long)
