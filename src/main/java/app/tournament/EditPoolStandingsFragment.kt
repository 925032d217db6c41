/*
 * Keeps the shown order in teamIds: the drag callback changes it, the adapter reads it by
 * position, onSaveInstanceState stores it and the Done item posts it. onCreate takes that order
 * from saved state when present, else from the pool's ranking, so a drag survives recreation. Rows
 * are plain padded TextViews labelled through label, which looks the entry up in the division each
 * time a row binds.
 */
package app.tournament

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.fragments.FragmentResultBus
import app.jalrivik.PlayerRepository
import app.model2.Event
import app.model2.Pool
import bundles.BundleUtils

/**
 * Reorders a pool's standings by dragging (arguments BV_GAME, BV_DID, BV_POOL). "Done" posts the
 * team entry ids in the new order under "tableEdit" with tag "Adjust Standings" (newItemIds), which
 * the pool screen stages until its save button is used, and goes back.
 */
class EditPoolStandingsFragment : BaseMenuFragment() {
    lateinit var game: Event
    var divisionId: Int? = null
    lateinit var pool: Pool
    /** Team entry ids in the order shown. */
    var teamIds = ArrayList<Int>()

    override fun actionBarTitle(): String = "Edit Standings"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        val args = requireArguments()
        game = args.getParcelable("BV_GAME")!!
        // A missing BV_DID reads as -1 and becomes null.
        divisionId = args.getInt("BV_DID", -1).takeIf { it != -1 }
        pool = args.getParcelable("BV_POOL")!!
        teamIds = savedInstanceState?.getIntegerArrayList("BV_TEAM_IDS")
            ?: ArrayList(pool.getRankedTeams(false, null, game).map { it.teamId })
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putIntegerArrayList("BV_TEAM_IDS", teamIds)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = RecyclerView(inflater.context)
        list.layoutManager = LinearLayoutManager(inflater.context)
        list.adapter = StandingsAdapter()
        // The drag flags are UP and DOWN with no swipe directions, so rows only move vertically
        // and onSwiped is never reached.
        ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {
            override fun onMove(rv: RecyclerView, from: RecyclerView.ViewHolder, to: RecyclerView.ViewHolder): Boolean {
                // Moves the id in place: with [7, 3, 9] and a drag from 0 to 1, removeAt returns 7
                // and leaves [3, 9], then add gives [3, 7, 9].
                val moved = teamIds.removeAt(from.bindingAdapterPosition)
                teamIds.add(to.bindingAdapterPosition, moved)
                rv.adapter?.notifyItemMoved(from.bindingAdapterPosition, to.bindingAdapterPosition)
                // Each label starts with its place, so every row is rebound to renumber.
                // notifyItemMoved alone would keep the old numbers on the moved rows.
                rv.adapter?.notifyItemRangeChanged(0, teamIds.size)
                return true
            }

            override fun onSwiped(holder: RecyclerView.ViewHolder, direction: Int) {}
        }).attachToRecyclerView(list)
        return list
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        menu.add("Done").apply {
            setShowAsAction(android.view.MenuItem.SHOW_AS_ACTION_ALWAYS)
            setOnMenuItemClickListener {
                // Ids are posted as strings in the current order. Going back happens only when the
                // activity is a NavigationActivity.
                FragmentResultBus.setFragmentResult(this@EditPoolStandingsFragment, "tableEdit", BundleUtils.bundleOf(
                    "tag" to "Adjust Standings", "newItemIds" to ArrayList(teamIds.map { it.toString() })))
                (activity as? NavigationActivity)?.popBackTo(null)
                true
            }
        }
    }

    /** "2. Anna / Bo": the place and the entry's name, else its players' names as far as cached. */
    fun label(position: Int): String {
        val id = teamIds[position]
        val entry = game.getDivision(divisionId)?.teamEntries?.firstOrNull { it.teamId == id }
        // The entry is looked up by id on each bind. An entry that is missing, or has no name and
        // no players, gives "Team 12" for id 12, and uncached players show as "?".
        val name = entry?.teamName
            ?: entry?.players?.joinToString(" / ") { PlayerRepository.getCachedPlayer(it)?.displayName() ?: "?" }
            ?: "Team $id"
        return "${position + 1}. $name"
    }

    inner class StandingsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val row = TextView(parent.context)
            // 12 dp of padding on each side: density 3 gives 36 px.
            val pad = (12 * parent.resources.displayMetrics.density).toInt()
            row.setPadding(pad, pad, pad, pad)
            return object : RecyclerView.ViewHolder(row) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).text = label(position)
        }

        override fun getItemCount(): Int = teamIds.size
    }
}
