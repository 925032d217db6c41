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
 * The team entries of the division BV_DID (absent: the main division) of BV_GAME to pick from
 * (BV_MATCHUP_TEXT heads the list). In ref-picker mode (BV_REF_PICKER_MODE) one is picked after
 * "No Ref", starting from BV_REFS_SELECTED; the picked team id, or "noref", is posted as "itemId"
 * under "tm_refs_pick".
 */
class TeamListFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        val game = args.getParcelable<Event>("BV_GAME")!!
        val entries: List<TeamEntry> = game.getDivision(args.getInt("BV_DID", -1).takeIf { it != -1 })?.teamEntries ?: emptyList()
        val selected = args.getIntegerArrayList("BV_REFS_SELECTED") ?: arrayListOf()
        val labels = entries.map { entry ->
            entry.teamName ?: entry.players.joinToString(" / ") {
                PlayerRepository.getCachedPlayer(it)?.name ?: "?"
            }
        }.toTypedArray()
        val builder = AlertDialog.Builder(requireContext()).setTitle(args.getString("BV_MATCHUP_TEXT"))
        if (args.getBoolean("BV_REF_PICKER_MODE")) {
            val ids = listOf("noref") + entries.map { it.teamId.toString() }
            var picked = entries.indexOfFirst { it.teamId in selected } + 1
            builder.setSingleChoiceItems(arrayOf("No Ref") + labels, picked) { _, which -> picked = which }
                .setPositiveButton("Save") { _, _ -> setFragmentResult("tm_refs_pick", bundleOf("itemId" to ids[picked])) }
                .setNegativeButton("Cancel", null)
        } else {
            builder.setItems(labels, null)
        }
        return builder.create()
    }
}
