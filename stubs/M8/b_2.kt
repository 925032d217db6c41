// Stand-in for an obfuscated payment-data name value (a = the name string).
package M8

class b_2(@JvmField val a: String)
