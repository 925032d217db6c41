// Stands in for the obfuscated runnable scheduler SequenceTracker posts its delayed runnables on;
// b is its Handler.
package I4

open class i_2(@JvmField val b: Any?)
