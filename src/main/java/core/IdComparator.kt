package core

/** Badge ids in ascending numeric order (an unparsed id, -1, comes first). */
val IdComparator: Comparator<Int> = naturalOrder()
