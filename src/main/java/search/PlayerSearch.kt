package search

import android.widget.TextView
import model.Player

/**
 * A player search: the hits for the text in input are listed as player items. refresh shows
 * the current items.
 */
abstract class PlayerSearch {
    var searchPending = false
    abstract val input: TextView
    var results: List<PlayerHit> = emptyList()
    val items = ArrayList<PlayerItem>()
    abstract fun refresh()
}

/** One search hit: the player document id and the two lines shown for it. */
class PlayerHit(val id: String, val title: String?, val subtitle: String?)

/** A listed player. */
class PlayerItem(val player: Player)
