package app.util2

/** A new ArrayList with the same elements; later changes to either do not show in the other. */
fun <T> Iterable<T>.copyToArrayList(): ArrayList<T> = toCollection(ArrayList())

/** A new read-only list with the same elements. */
fun <T> Iterable<T>.copyToList(): List<T> = toList()
