/*
 * Shows a member list of reactions. onCreate reads the reaction map from arguments, and
 * onViewCreated installs an InviteListAdapter of kind 0 and writes the count label.
 */
package app.tournament

import android.os.Bundle
import android.view.View

class ReactionsFragment: MemberListFragment() {
    lateinit var reactionCounts: Map<String, String>

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast is unchecked; if the "BV_RCTMAP" argument is missing, casting null to the
        // non-null Map throws.
        reactionCounts = arguments?.getSerializable("BV_RCTMAP") as Map<String, String>
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tableView.adapter = InviteListAdapter(this, 0)

        // The singular is used only for exactly one: a count of 0 gives "0 reactions".
        val playerWord = if (getPlayerGroup().count == 1) "reaction" else "reactions"
        countLabel.text = "${getPlayerGroup().count} $playerWord"
    }
}
