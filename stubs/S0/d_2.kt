// Stands in for Compose's renamed AnnotatedString range: its item (a) between start (b) and end
// (c).
package S0

class d_2<T>(@JvmField val a: T, @JvmField val b: Int, @JvmField val c: Int)
