package app.jalrivik

/**
 * The list without count entries picked at random, the kept entries in random order. The
 * randomizer caps a round's teams this way: 10 teams with count 2 keep 8. A count of size or more
 * gives an empty list.
 */
fun <T> List<T>.sample(count: Int): List<T> = indices.shuffled().drop(count).map { this[it] }
