// Stands in for the obfuscated token SequenceTracker schedules and cancels one runnable per.
package L2

open class j_2
