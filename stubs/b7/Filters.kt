// Stand-ins for obfuscated Firestore query parts: h_2 a filter operator (only the values the
// code compares), i_2 a field filter (a = operator, c = field path), r_2 an order-by (a = direction
// kind, b = field path).
package b7

enum class h_2 { ARRAY_CONTAINS, ARRAY_CONTAINS_ANY }

class i_2(@JvmField val a: h_2, @JvmField val c: Any?)

class r_2(@JvmField val a: Int, @JvmField val b: Any?)
