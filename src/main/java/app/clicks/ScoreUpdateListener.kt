package app.clicks

/**
 * A screen that lets the user pick one view in each of two rows. The selections are child
 * positions in their row, -1 while nothing is picked; updateSelection runs after each pick.
 */
interface ScoreUpdateListener {
    var firstSelection: Int
    var secondSelection: Int

    fun updateSelection()
}
