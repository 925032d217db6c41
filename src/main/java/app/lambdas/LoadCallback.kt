package app.lambdas

import app.model2.PlayerProfile
import app.tournament.PlayerRowViewHolder2
import app.tournament.PlayerViewHolder3

/**
 * The answer of a load for one list row, applied only while the row still shows the position it
 * was loaded for. Kind 9: a team member of the add-team list (key the player path), whose name
 * replaces the row's placeholder; a player that could not be read leaves the placeholder. Kind 10:
 * a bracket entry of the bracket adjuster (key its team ids), whose team names replace the "...".
 */
class LoadCallback(
    private val key: Any?,
    private val owner: Any,
    private val position: Int,
    private val row: Any,
    private val kind: Int
) : (Any?) -> Any? {
    override fun invoke(result: Any?): Any? {
        when (kind) {
            10 -> {
                val holder = row as PlayerRowViewHolder2
                val name = (result as List<*>?)?.firstOrNull() as String?
                if (name != null && holder.startPos == position) {
                    holder.nameText.text = name
                }
            }
            9 -> {
                val holder = row as PlayerViewHolder3
                val player = result as PlayerProfile?
                if (player != null && holder.startPos == position) {
                    holder.nameText.text = player.name
                }
            }
        }
        return Unit
    }
}
