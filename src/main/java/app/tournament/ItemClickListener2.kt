/*
 * Dispatches a list-item click by kind, and each kind casts owner and argument to its own pair of
 * types. A mismatched pairing throws ClassCastException at the cast. Kinds 0 and 1 turn the
 * holder's startPos into an index into a match list, allowing for a header row. They then open the
 * match through MatchFragmentFactory, passing the owner fragment's ids. Kind 2 opens a
 * PoolMatchesFragment for a pool, and every other kind asks TournamentStatusFragment to open a
 * bracket play config.
 */
package app.tournament

import android.view.View
import app.jalrivik.ListItemHolder
import matchfragment.MatchFragmentFactory
import app.model2.Match
import app.model2.Pool
import bundles.BundleUtils

/** Click handler for bracket, pool and match list items. */
class ItemClickListener2(
    private val kind: Int,
    private val owner: Any,
    private val argument: Any,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                // Open the bracket (first item) or one of its matches
                val fragment = owner as BracketManualShifterFragment
                val holder = argument as ListItemHolder
                val a = holder.startPos
                val activity = fragment.activity as? NavigationActivity
                // Position 0 is the bracket row, so item n maps to matches[n - 1]. For example,
                // startPos 3 opens matches[2].
                if (a == 0) {
                    val game = fragment.game
                    val bracketFragment = BracketFragment()
                    bracketFragment.arguments = BundleUtils.makeBundle(
                        Pair("BV_GAME", game),
                        Pair("BV_DID", fragment.divisionId),
                        Pair("BV_BPID", fragment.bracketPlayerId)
                    )
                    activity?.pushFragment(bracketFragment)
                } else {
                    val bplay = fragment.bracket
                    // The element is cast to Match, so a list entry of another type throws here.
                    val mId = (bplay.matches[holder.startPos - 1] as Match).matchId
                    val game = fragment.game
                    val matchFragment = MatchFragmentFactory.newMatchFragment(mId, game, fragment.divisionId, null, null, fragment.bracketPlayerId)
                    activity?.pushFragment(matchFragment)
                }
            }
            1 -> {
                // Open a pool match; the first item is a header unless pool play is locked
                val c = owner as PoolMatchesFragment
                val rv = argument as ListItemHolder
                // When pool play is locked there is no header, so position 0 is a match. When it
                // is unlocked, a click on position 0 does nothing, and startPos 2 opens
                // filteredPoolMatches[1].
                if (rv.startPos != 0 || c.isPoolPlayLocked()) {
                    val index = if (c.isPoolPlayLocked()) rv.startPos else rv.startPos - 1
                    val mId = (c.filteredPoolMatches[index] as Match).matchId
                    val game = c.game
                    val matchFragment = MatchFragmentFactory.newMatchFragment(mId, game, c.divisionId, c.poolPlayId, c.poolId)
                    val activity = c.activity as? NavigationActivity
                    activity?.pushFragment(matchFragment)
                }
            }
            2 -> {
                // Open the matches of a pool
                val p = owner as Pool
                // Here owner is the Pool and argument is the fragment, the reverse of the other
                // kinds.
                val c = argument as TournamentPoolsFragment
                val game = c.game
                val poolFragment = PoolMatchesFragment()
                poolFragment.arguments = BundleUtils.makeBundle(
                    Pair("BV_GAME", game),
                    Pair("BV_DID", c.divisionId),
                    Pair("BV_PLPID", c.poolPlayId),
                    Pair("BV_POOL_ID", p.id)
                )
                (c.activity as? NavigationActivity)?.pushFragment(poolFragment)
            }
            else -> {
                // Open the bracket play configuration
                val r = owner as TournamentStatusFragment
                val b = argument as BracketViewHolder
                // This branch handles every kind other than 0, 1 and 2.
                r.openBracketPlayConfig(b.pendingId)
            }
        }
    }
}
