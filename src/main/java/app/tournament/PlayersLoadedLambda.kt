package app.tournament

import app.model2.PlayerProfile
import kotlin.jvm.internal.Ref

class PlayersLoadedLambda(val playerNames : Ref.ObjectRef<MutableList<String>>, val callback : ChoiceFragment) : (Any?) -> Unit {

    override fun invoke(result: Any?) {
        val players = result as List<PlayerProfile>
        val labels = ArrayList(players.map{ it.displayName() })
        // The ids are the paths of the players read, in a list of their own, so the "na" below
        // never lands in the game's attendee list and each id keeps its name.
        playerNames.element = players.mapTo(ArrayList()) { it.path }

        // Prepends matching entries to keys and labels so both lists stay aligned by index.
        playerNames.element.add(0, "na")
        labels.add(0, "No Selection")
        callback.setItems(playerNames.element, labels)
    }
}
