// Stand-in for the obfuscated Financial Connections text resource holding a plain text (a).
package ja

class u_2(@JvmField val a: Any?)
