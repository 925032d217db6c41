/*
 * Lets the user toggle which members of a player list are selected, tracking the choice as paths
 * in selectedPlayers, and then writes that selection back into a shared PlayerInviteAdapter.
 * Tapping a row flips a player in or out and sets hasPendingChanges. onDataReady later adds or
 * removes each list member, and the list's own entry, in the adapter's invited map and contact
 * items, then refilters and recounts. Players in unavailablePlayers cannot be toggled, and those
 * in declinedPlayers get a warning when deselected.
 */
package app.tournament

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.jalrivik.ItemEqualsLambda
import app.jalrivik.ListItemHolder
import app.jalrivik.PlayerInviteAdapter
import app.jalrivik.PlayerKey
import app.lambdas.ParamLambda
import app.model2.PlayerProfile
import app.tagged.SessionDataSource
import app.tagged.TagKey as UsernameKeySource
import com.kg.torvevik.R

class PlayerSelectionFragment : ManagePlayerListFragment() {
    /**
     * Set by the first accepted tap; until then onDataReady leaves the adapter untouched.
     */
    var hasPendingChanges =  false
    var selector: PlayerInviteAdapter? = null
    var selectedPlayers = ArrayList<String>()
    var unavailablePlayers = ArrayList<String>()
    var declinedPlayers = ArrayList<String>()

    override fun setupAdapter() {
    }

    override fun onDataReady() {
        if (!hasPendingChanges) {
            return
        }
        val adapter = selector ?: return

        val currentSelection = selectedPlayers
        val currentPlayerList = playerList
        val matchId = currentPlayerList.path
        val currentItems = adapter.contactItems
        // Each member of the list is either kept in the invited map or removed from both the map
        // and the contact items, matched by a key built from its path.
        currentPlayerList.playerPaths.forEach {
            if (currentSelection.contains(it)) {
                //ensure it's in the invited map.
                adapter.addInvitedPhone(it, matchId)
            } else {
                adapter.invitedPhonesByPath.remove(it)
                //remove it from the contact items.
                val pk = PlayerKey().apply {
                    nameKey = SessionDataSource("", null)
                    usernameKey = UsernameKeySource(null, 20, it)
                }
                currentItems.removeAll(ItemEqualsLambda(pk, 0))
            }
        }
        //add or remove the list's own entry when its selection state changed.
        if (currentSelection.isNotEmpty() && !adapter.isSelected(matchId)) {
            val allAvailablePlayers = adapter.playerListItems
            val match = allAvailablePlayers.firstOrNull {it.getKey() == matchId }
            // Without the list's own item among the adapter's items the entry cannot be added, so
            // only the filter and the count are refreshed.
            if (match == null) {
                //didn't find it;
                adapter.reapplyFilter()
                adapter.refreshCountAndEnable()
                return
            } else {
                currentItems.add(match)
                adapter.addInvitedPhone(matchId, matchId)
            }
        } else if (currentSelection.isEmpty() && adapter.isSelected(matchId)) {
            val allAvailablePlayers = adapter.playerListItems
            val match = allAvailablePlayers.firstOrNull { it.getKey() == matchId }
            if (match == null) {
                //didn't find it. bail, can't update.
                adapter.reapplyFilter()
                adapter.refreshCountAndEnable()
                return
            } else {
                currentItems.removeAll(ItemEqualsLambda(match, 1))
                // Also drops matchId from the entries stored under matchId, when that key exists.
                adapter.invitedPhonesByPath[matchId]?.let { it.removeAll { ParamLambda(matchId, 20)(it) as Boolean } }
            }
        }
        adapter.reapplyFilter()
        adapter.refreshCountAndEnable()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        val hostActivity = activity as? AppCompatActivity
        hostActivity?.supportActionBar?.apply {
            title = "Adjust Selection"
        }
        // Clearing after super removes every item the parent added, leaving only the retitled bar.
        menu.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        playerListView.adapter = InviteListAdapter(this, 3)
        binding!!.footerView.visibility = View.GONE
        updateCountLabel2()
    }

    override fun openPlayerProfile(viewHolder: ListItemHolder) {
        // A tap on a position past the end of items is ignored.
        if (viewHolder.startPos >= items.size) {
            return
        }
        val player = items[viewHolder.startPos] as PlayerProfile
        // Unavailable players cannot be toggled and do not set hasPendingChanges.
        if (unavailablePlayers.contains(player.path)) {
            return
        }
        hasPendingChanges = true
        val alreadyInGame = selectedPlayers.contains(player.path)
        //update the player status if needed.
        val holder = viewHolder as? PlayerViewHolder2
        if (holder != null) {
            // The status line appears when the player becomes selected and is hidden when
            // deselected; the message line is always hidden first.
            holder.statusText.visibility = if (alreadyInGame) View.GONE else View.VISIBLE
            holder.messageText.visibility = View.GONE
        }

        if (!alreadyInGame) {
            selectedPlayers.add(player.path)
        } else {
            // removeAll clears every copy of the path, so a path added twice is still fully
            // removed.
            selectedPlayers.removeAll { it == player.path }
            if (declinedPlayers.contains(player.path) && holder != null) {
                val color = ContextCompat.getColor(
                    holder.messageText.context,
                    R.color.app_yellow
                )
                holder.showMessage("previously\ndeclined", color)
            }
        }
        updateCountLabel2()
    }

    private fun updateCountLabel2() {
        val countLabel = countLabel
        // For example, 3 selected out of a 10-player list reads "3/10 players selected".
        countLabel.text = ("${selectedPlayers.count()}/${playerList.count} players selected")
    }
}
