/*
 * Handles an invites screen's menu items, choosing the behavior by the action number given at
 * construction: opening the member picker, entering or leaving edit mode, or bulk declining the
 * selected invitations. Bulk decline turns each selected InvitationItem into an underscore-joined
 * key and hands the list to DeclineInvitesDialog, and every outcome of that branch leaves edit
 * mode. Every action returns true, reporting the click as handled.
 */
package app.tournament

import android.content.Intent
import android.view.MenuItem
import app.dialogs.AuthTaskContinuation
import bundles.BundleUtils
import com.kg.torvevik.ui.SelectConversationMembersActivity

class MenuItemClickHandler(owner: InvitesFragment, action: Int) : MenuItem.OnMenuItemClickListener {
    val owner: InvitesFragment
    val action: Int

    init {
        this.owner = owner
        this.action = action
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (action) {
            0 -> {
                run {
                    val intent = Intent(owner.getContext(), SelectConversationMembersActivity::class.java)

                    // The picker's result comes back to the fragment under this request code.
                    owner.startActivityForResult(intent, 13)
                }
                return true
            }
            1 ->
            {
                // Enter edit mode
                owner.editMode = true
                // Selection is cleared on entry, so edit mode starts with nothing selected.
                owner.selectedItems.clear()
                owner.clearMenu()
                owner.refreshList()
                return true
            }
            2 ->  // STOP_EDIT
            {
                owner.exitEditMode()
            }
            else ->  // BULK_DECLINE
            {
                // Guard: only operate when on Invites tab
                if (owner.isInvitesTab == false) {
                    // Off the Invites tab nothing is declined; a message is shown and edit mode
                    // ends.
                    val msgDialog = AuthTaskContinuation.newMessageDialog("Must be on Invites tab.", "Bulk Decline")
                    msgDialog.show(owner.getParentFragmentManager(), "ivfrg_bulkdeclinetab")
                    owner.exitEditMode()
                }
                else
                {

                    // Build BIIP list for the selected entries
                    val biipList = java.util.ArrayList<String>()
                    for (item2 in owner.selectedItems)
                    {
                        // Entries that are not InvitationItem, have no invitation or have a null
                        // id are skipped.
                        val invItem = item2 as? InvitationItem
                        val entry = invItem?.invitation
                        if (entry != null)
                        {
                            val p1 = entry.id
                            val p1path: String? = p1

                            if (p1path != null)
                            {
                                // Build parts
                                val parts = mutableListOf<String>(p1path)

                                val p2path = entry.gamePath
                                if (p2path != null)
                                {
                                    // Key parts are the id, then the game path after its first
                                    // slash (or unknown if it has none), then the division. For
                                    // example, id inv1 with gamePath games/g7 and division 2 gives
                                    // inv1_g7_2. With gamePath null the key is just inv1, even
                                    // when a division is set.
                                    val dash = p2path.indexOf('/')
                                    val p2type = if (dash == -1) "unknown" else p2path.substring(dash + 1)

                                    parts.add(p2type)

                                    val division = entry.division
                                    if (division != null)
                                    {
                                        parts.add(division.toString())
                                    }
                                }

                                val biip: String = parts.joinToString("_")
                                biipList.add(biip)
                            }
                        }
                    }

                    if (biipList.isEmpty())
                    {
                        val msgDialog = AuthTaskContinuation.newMessageDialog("No selection found.", "Bulk Decline")
                        msgDialog.show(owner.getParentFragmentManager(), "ivfrg_bulkdeclinenoselection")
                        owner.exitEditMode()
                    }
                    else
                    {
                        val dialog = DeclineInvitesDialog()
                        // The keys are copied into a new ArrayList and passed under BV_BIIP.
                        dialog.setArguments(BundleUtils.bundleOf(kotlin.Pair("BV_BIIP", java.util.ArrayList(biipList))))
                        dialog.show(owner.getParentFragmentManager(), "ivfrg_bulkdeclinedlog")
                        owner.exitEditMode()
                    }
                }

                return true
            }
        }
        return true
    }
}
