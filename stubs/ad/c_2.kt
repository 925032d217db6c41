// Stands in for the obfuscated local-store parameters SequenceTracker hands to its delegate.
package ad

open class c_2
