// Stand-in for an obfuscated JOSE helper (the JCA context a JWE provider keeps), made by kind:
// a plain stand-in.
package D8

class a_2(@JvmField val kind: Int)
