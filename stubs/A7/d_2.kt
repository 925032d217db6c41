// Stands in for the obfuscated crypto-context holder of the JOSE library that a JWS provider keeps
// beside its supported algorithm set (MediaHolder's algorithm-set constructor). Nothing reads it.
package A7

class d_2(@JvmField val kind: Int)
