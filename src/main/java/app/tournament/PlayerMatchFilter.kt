/*
 * Tests whether an item matches this player's path. Kind selects the item's type, and an item of
 * any other type throws on the cast.
 */
package app.tournament

import app.model2.PlayerProfile

class PlayerMatchFilter(val player: PlayerProfile, val kind: Int): Function1<Any, Boolean>
{
    override fun invoke(it: Any): Boolean
    {
        return when(kind)
        {
            0, 1, 2 -> (it as PlayerEntry).playerPath == player.path
            3 -> it as String == player.path
            else -> (it as PlayerProfile).path == player.path
        }
    }
}
