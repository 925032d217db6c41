/*
 * Set helpers that build new insertion-ordered LinkedHashSets for subtraction, single-element
 * removal and union, never changing the receiver; the file-level suppression lets them reach
 * internal helpers such as mapCapacity.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.util2

public operator fun <T> Set<T>.minus(elements: Iterable<T>): Set<T> {
    // A one-shot Iterable is first turned into a list so it can be checked for emptiness and then
    // read again.
    val elements = elements.convertToListIfNotCollection()
    if (elements.isEmpty()) return this.toSet()
    // With a Set argument each membership test is a set lookup, so the receiver is scanned once
    // and its kept elements are copied in order.
    if (elements is Set) {
        val result = LinkedHashSet<T>()
        for (element in this) {
            if (element !in elements) {
                result.add(element)
            }
        }
        return result
    }
    // Otherwise copy the whole receiver and remove the argument's elements in bulk.
    val result = LinkedHashSet<T>(this)
    result -= elements

    return result
}


// Copy of this set without the first occurrence of the given element
public inline fun <T> Set<T>.minusElement(element: T): LinkedHashSet<T> {
    // The removed flag lets the predicate drop only the first element equal to element, so {a, b}
    // minus b gives {a}.
    val result = LinkedHashSet<T>(mapCapacity(size))
    var removed = false
    return this.filterTo(result) {
        if (!removed && it == element) {
            removed = true
            false
        } else {
            true
        }
    }
}


public operator fun <T> Set<T>.plus(elements: Iterable<T>): LinkedHashSet<T> {
    // Capacity guess: the combined size for a Collection argument, otherwise twice the receiver's
    // size; 3 elements plus a 2-element list sizes for 5.
    val result = LinkedHashSet<T>(mapCapacity(if (elements is Collection) size + elements.size else size * 2))
    result.addAll(this)
    result.addAll(elements)
    return result
}


public operator fun <T> Set<T>.plus(element: T): LinkedHashSet<T> {
    val result = LinkedHashSet<T>(mapCapacity(size + 1))
    result.addAll(this)
    result.add(element)
    return result
}
