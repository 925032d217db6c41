package app.tournament

import android.widget.AutoCompleteTextView
import app.model2.TeamEntry
import kotlin.jvm.internal.Ref

/**
 * The name lookup of one team entry of the swap screen. Each answer (the entry's display names)
 * stores the entry under its team id with the first name; the answer that brings [counter] to zero
 * fills the team picker in the division's entry order, without the entry being placed, and hides the loading cover.
 */
class TeamLoadCallback(
    private val counter: Ref.IntRef,
    private val owner: TeamSelectFragment,
    private val entries: MutableMap<Int, TeamEntry>,
    private val entry: TeamEntry,
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        val name = (result as? List<*>)?.firstOrNull() as? String
        entries[entry.teamId] = entry.copy(teamName = name ?: entry.teamName)
        counter.element--
        if (counter.element == 0) {
            val ordered = owner.getDivision()?.teamEntries.orEmpty().mapNotNull { entries[it.teamId] }
                .filter { it.teamId != owner.newTeamEntry.teamId }
            owner.teamIds = ordered.map { it.teamId }
            val adapter = HighlightArrayAdapter(owner.requireContext(), ordered.map { it.teamName ?: "" })
            (owner.getTeamSelectLayout().editText as? AutoCompleteTextView)?.setAdapter(adapter)
            owner.hideLoading()
        }
    }
}
