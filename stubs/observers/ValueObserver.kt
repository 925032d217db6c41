// Stands in for a renamed observer told each value a recorder records.
package observers

fun interface ValueObserver {
    fun onValue(value: Any?)
}
