package app.tournament

object MapPruner {
    @JvmField
    val map: LinkedHashMap<String, Any> = LinkedHashMap()

    /**
     * Removes every key of [map] that is not contained in [retainList].
     */
    fun retainKeys(retainList: List<String>) {
        // Keys are collected first because removing them while iterating would throw
        // ConcurrentModificationException.
        val removeList: MutableList<String> = mutableListOf()
        for (key in map.keys) {
            if (!retainList.contains(key)) {
                removeList.add(key)
            }
        }
        for (key in removeList) {
            map.remove(key)
        }
    }
}
