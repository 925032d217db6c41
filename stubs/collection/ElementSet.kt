// Stands in for the renamed androidx.collection scatter sets (the served ones).
package collection

typealias ElementSet = androidx.collection.ScatterSet<Any?>
typealias MutableElementSet = androidx.collection.MutableScatterSet<Any?>
