/*
 * Holds the picker's emoji groups in order and maps one flat item position across all of them onto
 * a group and an offset; ranges, lookups and iteration all walk the groups list in the same order.
 */
package app.clicks

class CategorizedEmojis(val groups: MutableList<EmojiGroup>) : Iterable<HttpRequest> {

    init {
        // A picker with no groups is rejected at construction.
        if (groups.isEmpty()) throw IllegalStateException("Initialized with empty categorized sources")
    }

    // Total number of items in the groups before the given group index.
    fun groupItemCount(groupIndex: Int): Int {
        var count = 0
        for (group in groups.take(groupIndex)) {
            count += group.itemCount()
        }
        return count
    }

    fun getItem(position: Int): HttpRequest {
        val groupIterator = groups.listIterator()
        var cursor = position
        while (groupIterator.hasNext()) {
            val group = groupIterator.next()
            // Subtracts each earlier group's count; with groups of 3 and 5 items, position 4 skips
            // the first group and returns the second group's item 1.
            if (cursor < group.itemCount()) return group.itemAt(cursor)
            else cursor -= group.itemCount()
        }
        throw IndexOutOfBoundsException()
    }

    // Flat item positions covered by the given group.
    fun getGroupRange(group: EmojiGroup): IntRange {
        check(groups.contains(group))
        val positionOfGroup = groupItemCount((groups.indexOf(group)))
        return positionOfGroup until positionOfGroup + group.itemCount()
    }

    override fun iterator(): Iterator<HttpRequest> {
        val items = mutableListOf<HttpRequest>()
        for (group in groups) {
            val groupRange = 0 until group.itemCount()
            val emojis = groupRange.map { group.itemAt(it) }
            items.addAll(emojis)
        }
        return items.iterator()
    }
}
