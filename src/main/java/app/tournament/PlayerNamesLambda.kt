/*
 * Maps player profiles to their display names, keeping their order, and passes them with the names
 * held in the shared reference to the fragment's updateItems.
 */
package app.tournament

import app.model2.PlayerProfile
import kotlin.jvm.internal.Ref

class PlayerNamesLambda(private val fragment: ReorderableListFragment,
                        private val playerNames: Ref.ObjectRef<List<String>>) : Function1<List<PlayerProfile>, Unit> {

    override fun invoke(players: List<PlayerProfile>) {

        // Read at call time, so the fragment gets whatever value was last stored in the shared
        // reference.
        val names = playerNames.element
        val listBuilder = ArrayList<String>(players.size)
        for (item in players) {
            listBuilder.add(item.displayName()) }
        fragment.updateItems(names, listBuilder)
    }

}
