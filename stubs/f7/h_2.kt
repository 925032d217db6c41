// Stands in for the obfuscated document key whose path (a) SequenceTracker records.
package f7

open class h_2(@JvmField val a: Any?)
