package app.players

import androidx.fragment.app.Fragment

/** A player row of a list, with the fragment that shows the list (it opens the player's profile). */
class PlayerListItem(val fragment: Fragment)
