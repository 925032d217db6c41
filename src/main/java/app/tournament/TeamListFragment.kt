package app.tournament

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import app.jalrivik.PlayerRepository
import app.model2.Event
import app.model2.TeamEntry

/**
 * The event's team entries to pick from (BV_GAME; BV_MATCHUP_TEXT heads the list). In ref-picker
 * mode (BV_REF_PICKER_MODE) several are picked, starting from BV_REFS_SELECTED; the picked team
 * ids are posted as "refs" under "tm_refs_pick".
 */
class TeamListFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        val game = args.getParcelable<Event>("BV_GAME")!!
        val entries: List<TeamEntry> = game.divisions.flatMap { it.tournamentData?.teamEntries ?: emptyList() }
        val selected = args.getIntegerArrayList("BV_REFS_SELECTED") ?: arrayListOf()
        val checked = BooleanArray(entries.size) { entries[it].teamId in selected }
        val labels = entries.map { entry ->
            entry.teamName ?: entry.players.joinToString(" / ") {
                PlayerRepository.getCachedPlayer(it)?.name ?: "?"
            }
        }.toTypedArray()
        val builder = AlertDialog.Builder(requireContext()).setTitle(args.getString("BV_MATCHUP_TEXT"))
        if (args.getBoolean("BV_REF_PICKER_MODE")) {
            builder.setMultiChoiceItems(labels, checked) { _, which, isChecked -> checked[which] = isChecked }
                .setPositiveButton("Save") { _, _ ->
                    val refs = ArrayList(entries.indices.filter { checked[it] }.map { entries[it].teamId })
                    setFragmentResult("tm_refs_pick", bundleOf("refs" to refs))
                }
                .setNegativeButton("Cancel", null)
        } else {
            builder.setItems(labels, null)
        }
        return builder.create()
    }
}
