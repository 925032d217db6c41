package app.tournament

/** Callbacks that need no owner. */
object DateSortComparator {
    /** Success of conversations-emojiReact: the row already shows the reaction, nothing is left. */
    @JvmField
    val EMOJI_REACT_CALLBACK: (Any?) -> Unit = {}
}
