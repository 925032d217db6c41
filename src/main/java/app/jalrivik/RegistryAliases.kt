package app.jalrivik

/** The listeners of change kinds: ObserverRegistry. */
typealias EventRegistry = ObserverRegistry

/** Removes and returns the last item of the list. */
fun <T> removeLastItem(list: ArrayList<T>): T = list.removeLast()
