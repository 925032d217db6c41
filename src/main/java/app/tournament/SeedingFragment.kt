/*
 * Builds a seeding list from the pools of a source pool play stage and returns it to the caller as
 * a fragment result. onCreate reads the source and target stage ids from the arguments and sets
 * the starting selectedIndex. onViewCreated applies a default sort. The menu lets the user pick
 * another sort through selectSortType, which may first ask how wild card spots are ordered.
 * applySortType walks the source pools place by place, ordering each place's teams by the chosen
 * SortType, then removeAssignedParticipants drops teams used by other stages built from the same
 * source. saveSeeding sends the first selectedIndex team ids together with poolPlayId.
 */
package app.tournament

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import app.dialogs.newMessageDialog
import app.model2.Event
import app.model2.Gender
import app.model2.Pool
import app.model2.Stage
import app.model2.Standing
import app.model2.TeamEntry
import picker.newSelectionDialog
import kotlin.math.min

open class SeedingFragment : ParticipantsSeedingFragment()
{
    var gender2: Gender? = null

    /**
     * Id of the stage whose pools are read; -1000 means no source was passed, which onCreate turns
     * into noSourcePool.
     */
    var sourcePoolPlayId = -1000
    /**
     * Id of the stage being seeded, sent back in the fragment result; -10 when the argument is
     * missing. removeAssignedParticipants skips stages with this id.
     */
    var poolPlayId = -10
    var noSourcePool = false
    /**
     * When true at view creation, the default sort waits for Event.whenLoaded instead of running
     * at once; onCreate resets it to false.
     */
    var loadPending = false
    /**
     * Sort type picked from the menu, held while the wild card dialog is open so the dialog
     * callback can apply it.
     */
    var pendingSortType: SortType? = null
    var appliedSortType: SortType? = null
    /**
     * Used only at the wild card place when the main sort needs a separate order; it is also the
     * dialog's preselected choice.
     */
    var wildCardSortType = SortType.RECORD_THEN_TOTAL_DIFF
    /**
     * Starting value for selectedIndex, set in onCreate.
     */
    var poolCount = -1
    var entries: List<Any?> = emptyList()
    /** The pools being set up; a reset of the seeding empties them. */
    var pools: List<Pool> = ArrayList()

    // Asks how the wild card spots are sorted before applying a pool-based sort type
    fun selectSortType(sortType: SortType)
    {
        // The dialog appears only when the bracket leaves wild card spots and the chosen sort
        // needs its own wild card order; otherwise the sort is applied at once.
        if (hasWildCardSpots && sortType.needsWildCardSort()) {
            val ids = ArrayList<String>()
            val labels = ArrayList<String>()
            // Each SortType with a label becomes one choice, identified by its ordinal as a
            // string; types that fall to the else branch are skipped through the continue.
            for (type in SortType.values()) {
                val label = when (type) {
                    SortType.POOL_ORDER_SNAKING -> "Snaking Pool Order"
                    SortType.POOL_ORDER -> "Pool Order"
                    SortType.REVERSE_POOL_ORDER -> "Reverse Pool Order"
                    SortType.ORIGINAL_SEED -> "Original Seed"
                    SortType.RANKED_POOLS -> "Ranked Pools"
                    SortType.RECORD_THEN_TOTAL_DIFF -> "Record / Total Diff"
                    SortType.RECORD_THEN_TOTAL_PTS_SCORED -> "Record / Total Pts"
                    SortType.TOTAL_SPREAD -> "Total Differential"
                    SortType.TOTAL_PTS_SCORED -> "Total Points"
                    SortType.SEPARATE_POOLS -> "Minimize Pool Overlap"
                    else -> null
                } ?: continue
                ids.add(type.ordinal.toString())
                labels.add(label)
            }
            val spotWord = if (wildCardCount == 1) "spot" else "spots"
            val pronoun = if (wildCardCount == 1) "that" else "those"
            newSelectionDialog(ids, labels, SortType.RECORD_THEN_TOTAL_DIFF.ordinal.toString(), "Wild Card Spots",
                "With a bracket size of $selectedIndex, you will have $wildCardCount wild card $spotWord. What sorting do you want to use for $pronoun $spotWord?") { selectedId: String ->
                wildCardSortType = SortType.values()[selectedId.toInt()]
                // The callback runs on the user's choice, after pendingSortType has been set
                // below, so the menu's sort is applied with the chosen wild card order.
                pendingSortType?.let { applySortType(it) }
            }.show(parentFragmentManager, "tes_wc_select")
            pendingSortType = sortType
        } else {
            applySortType(sortType)
        }
    }

    /**
     * Adds a Men or Women suffix to baseTitle when gender2 is set.
     */
    final override fun getScreenTitle() = when(gender2) {
        Gender.MENS -> baseTitle + " (Men)"
        Gender.WOMENS -> baseTitle + " (Women)"
        else -> baseTitle
    }

    final override fun addReseedItems()
    {
        // The submenu is offered only when a source stage was passed and the division still has
        // it; every item goes through selectSortType.
        if (!noSourcePool && selectedPool != null) {
            val sortBySubMenu = menu?.addSubMenu("Sort same-place finish by")
            addMenuItem(sortBySubMenu, "Snaking pool order") { selectSortType(SortType.POOL_ORDER_SNAKING) }
            addMenuItem(sortBySubMenu, "Pool order") { selectSortType(SortType.POOL_ORDER) }
            addMenuItem(sortBySubMenu, "Reverse pool order") { selectSortType(SortType.REVERSE_POOL_ORDER) }
            addMenuItem(sortBySubMenu, "Original seed") { selectSortType(SortType.ORIGINAL_SEED) }
            addMenuItem(sortBySubMenu, "Ranked pools") { selectSortType(SortType.RANKED_POOLS) }
            addMenuItem(sortBySubMenu, "Minimizing pool overlap") { selectSortType(SortType.SEPARATE_POOLS) }
            addMenuItem(sortBySubMenu, "Record / total differential") { selectSortType(SortType.RECORD_THEN_TOTAL_DIFF) }
            addMenuItem(sortBySubMenu, "Record / total points") { selectSortType(SortType.RECORD_THEN_TOTAL_PTS_SCORED) }
            addMenuItem(sortBySubMenu, "Total differential") { selectSortType(SortType.TOTAL_SPREAD) }
            addMenuItem(sortBySubMenu, "Total points") { selectSortType(SortType.TOTAL_PTS_SCORED) }
        }
    }

    open val baseTitle: String
        get() = "Participants & Seeding"
    /**
     * Null when the division or the source stage cannot be found, which disables sorting in
     * applySortType.
     */
    val selectedPool: Stage?
        get() = getDivision()?.findPoolPlayById(sourcePoolPlayId)
    /**
     * Slots left over when selectedIndex is split evenly over the source pools. For example,
     * selectedIndex 10 with 4 pools gives 2. Without a source stage the count is 0.
     */
    val wildCardCount: Int
        get() { selectedPool?.groups?.let { pools -> return selectedIndex % pools.size }
        return 0 }
    open val hasWildCardSpots: Boolean
        get() = wildCardCount > 0

    final override fun canEditParticipants() = false
    final override fun isSaveEnabled() = false
    final override fun refreshList(reload: Boolean) = Unit
    final override fun updateGenderTab() = Unit
    override fun saveSeeding() {
        (activity as? AppActivity)?.popBackTo(null)
        // Only the first selectedIndex teams of the current order are sent. For example, 12
        // participants with selectedIndex 8 send 8 team ids; fewer participants send them all.
        val count = min(participants.size, selectedIndex)
        setFragmentResult("playoffEntrySeedingFrag", bundleOf(
                "poolPlayId" to poolPlayId,
                "seedingList" to participants.map { it.teamId }.take(count)
        ))
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        // A missing argument or -1 falls back to the values -1000 and -10; noSourcePool is derived
        // from the first.
        sourcePoolPlayId = arguments?.getInt("BV_SRC_PLPID", -1)?.takeIf { it != -1 } ?: -1000
        poolPlayId = arguments?.getInt("BV_PLPID", -1)?.takeIf { it != -1 } ?: -10
        noSourcePool = sourcePoolPlayId == -1000
        // Without a source stage the start is the division's team entry count, otherwise the
        // tiebreakLimit of the stage being seeded; a failed lookup gives 4.
        poolCount = when {
            noSourcePool -> getDivision()?.teamEntries?.size ?: 4
            else -> getDivision()?.findPoolPlayById(poolPlayId)?.let { it.tiebreakLimit } ?: 4
        }
        selectedIndex = poolCount
        loadPending = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)
        getSaveButton().text = "Generate Pools"
        getSaveButton().visibility = View.VISIBLE
        getRecyclerView().adapter = TeamPlacementAdapter(this)
        // With no source stage there is nothing to sort by place, so the inherited participants
        // are only filtered and no info dialog is shown.
        if (noSourcePool) { removeAssignedParticipants(); return }
        // Record / total differential is the default while the source stage still has matches
        // left; snaking pool order is used once it has none.
        val sortByDefault = when { selectedPool?.hasMatchesLeft() == true -> SortType.RECORD_THEN_TOTAL_DIFF; else -> SortType.POOL_ORDER_SNAKING }
        val sortByDefaultText = if (sortByDefault == SortType.RECORD_THEN_TOTAL_DIFF) "record / total differential" else "snaking pool order"
        if (loadPending) { setLayoutVisible(true); Event.whenLoaded(game) { applySortType(sortByDefault) } }
        else { applySortType(sortByDefault) }

        newMessageDialog("Use the menu at the top-right to adjust sorting across pools. " +
            "By default, same-place finishes have been sorted by $sortByDefaultText.", getScreenTitle()).show(parentFragmentManager, "tes_ses_info")
    }

    fun applySortType(sortType: SortType)
    {
        // Until the division is loaded, or without a source stage, nothing changes, not even
        // appliedSortType.
        if (getDivision()?.isLoaded() != true)
            { return }

        val pool = selectedPool ?: return
        appliedSortType = sortType
        val game = game
        val division = this.getDivision()!!
        val positionIndex = selectedIndex
        val isWildCardEnabled = hasWildCardSpots
        val wcSortType: SortType? = if (isWildCardEnabled) wildCardSortType else null
        val gender2 = this.gender2
        val sortedEntries = mutableListOf<TeamEntry>()

        // One pass per place, up to the size of the largest pool; smaller pools add nothing at the
        // places they lack.
        val maxEntryCount = pool.groups.maxOf { it.teamEntryIds.size }
        // Flipped at the start of every place, so the first place is not reversed
        var reversePool = true
        for (place in 0 until maxEntryCount)
        {
            val entriesForPlace = mutableListOf<Pair<TeamEntry, Standing>>()
            var groups: List<Pool> = pool.groups
            // The wild card place is found by integer division. For example, selectedIndex 10 over
            // 4 pools gives place 2, the third-place finishers, of whom wildCardCount fit.
            val isWildCardSpot = isWildCardEnabled && place == positionIndex / groups.size

            val isSortingWildCards = isWildCardSpot && sortType.needsWildCardSort()
            // The wild card sort replaces the main sort only at that place and only when the main
            // sort needs one.
            val poolSort = if (isSortingWildCards) wcSortType!! else sortType
            if (poolSort == SortType.RANKED_POOLS) {
                val rankedGroups = groups.toList()
                groups = groups.sortedWith(compareBy<Pool> { rankedGroups.indexOf(it) }).toMutableList()
            }

            val poolSortSnaking = poolSort == SortType.POOL_ORDER_SNAKING || poolSort == SortType.RANKED_POOLS
            // Toggles every place, so snaking runs forward on even places and reversed on odd
            // ones, for example pools A B C and then C B A.
            reversePool = !reversePool
            // At the wild card place the toggle is overridden. A POOL_ORDER main sort with snaking
            // wild cards is reversed. REVERSE_POOL_ORDER with snaking wild cards, or ranked-pool
            // wild cards under any other main sort, runs forward. The overridden value feeds the
            // next place's toggle.
            if (isSortingWildCards) {
                if (sortType == SortType.POOL_ORDER && poolSort == SortType.POOL_ORDER_SNAKING) reversePool = true
                else if (sortType == SortType.REVERSE_POOL_ORDER && poolSort == SortType.POOL_ORDER_SNAKING || sortType != SortType.RANKED_POOLS && poolSort == SortType.RANKED_POOLS) reversePool = false
            }
            val groupsOrdered = if (poolSort == SortType.REVERSE_POOL_ORDER || (poolSortSnaking) && reversePool) groups.reversed() else groups
            for (group in groupsOrdered)
            {
                val entriesInPool = group.getEntriesForGender(gender2, game)
                // Pools with fewer teams of this gender than the current place are skipped for it.
                if (place >= entriesInPool.size)
                    { continue }

                // The team id comes from the gender-filtered list and is matched to the division's
                // entries; ids with no entry are dropped.
                val te = division.teamEntries.find { it.teamId == entriesInPool[place] } ?: continue
                val standings = group.getRankedTeams(false, null, null)
                // Teams missing from the ranked standings get a placeholder Standing built with
                // 10000 so they can still be sorted.
                val standing = standings.find { it.teamId == te.teamId } ?: Standing(te.teamId, 10000)
                entriesForPlace.add(Pair(te, standing))
            }
            // These sorts are stable, so ties keep the pool order built above; types without a
            // branch keep that order unchanged.
            when (poolSort)
            {
                SortType.ORIGINAL_SEED -> entriesForPlace.sortBy { it.first.seedNumber }
                SortType.RANKED_POOLS -> {}
                SortType.TOTAL_SPREAD -> entriesForPlace.sortByDescending { it.second.spread }
                SortType.TOTAL_PTS_SCORED -> entriesForPlace.sortByDescending { it.second.pointsFor }
                // Wins decide first, and spread only breaks ties while its size stays under
                // 100000. For example, 3 wins with spread -5 gives 2.99995, still above 2 wins
                // with spread 40 at 2.0004.
                SortType.RECORD_THEN_TOTAL_DIFF -> entriesForPlace.sortByDescending { it.second.wins.toDouble() + it.second.spread.toDouble() / 100000.0 }
                SortType.RECORD_THEN_TOTAL_PTS_SCORED -> entriesForPlace.sortByDescending { it.second.wins.toDouble() + it.second.pointsFor.toDouble() / 100000.0 }
                else -> { }
            }

            sortedEntries.addAll(entriesForPlace.map { it.first })
        }

        // This sort replaces the place-by-place result completely.
        if (sortType == SortType.SEPARATE_POOLS)
        {
            // Spread each pool's teams over two halves, snaking between them, ordered by place
            val pools = pool.groups.map { it.getEntriesForGender(gender2, game) }
            // Two halves, each holding pairs of a team's index within its source pool and its team
            // id.
            val sortedPools = mutableListOf<MutableList<Pair<Int, Int>>>(mutableListOf(), mutableListOf())
            var sourceIndex = 0
            var sourceInc = 1
            // Starting halves bounce between the ends, 0,1,1,0,0, so pools 1 and 2 both start in
            // half 1.
            for (pl in pools) {
                var destIndex = sourceIndex
                // Teams within a pool bounce the same way: from half 0 they go 0,1,1,0,0,1, and
                // from half 1 they go 1,0,0,1,1,0.
                var destInc = if (sourceIndex == 0) 1 else -1
                var placeInDestinationPool = 0
                for (teamId in pl) {
                    val destArray = sortedPools[destIndex]
                    var destArrayIndex = 0
                    // Each team is inserted after every pair whose index is not greater, so each
                    // half stays ordered by index and, within one index, by pool order.
                    while (destArrayIndex < destArray.size && placeInDestinationPool >= destArray[destArrayIndex].first)
                        { destArrayIndex++ }
                    sortedPools[destIndex].add(destArrayIndex, Pair(placeInDestinationPool, teamId))

                    destIndex += destInc
                    if (destIndex >= sortedPools.size || destIndex < 0)
                        { destInc *= -1; destIndex += destInc }
                    placeInDestinationPool++
                }
                sourceIndex += sourceInc
                if (sourceIndex >= sortedPools.size || sourceIndex < 0) { sourceInc *= -1; sourceIndex += sourceInc }
            }

            // Merge the two halves back into one list of team IDs, snaking between them.
            val finalEntries = mutableListOf<Int>()
            var direction2 = 1
            var index2 = 0
            var place2 = 0
            // Reads both halves in the same bouncing pattern: h0[0], h1[0], h1[1], h0[1], h0[2].
            // The position advances only at a bounce, and a half that has run out is skipped.
            while (place2 < sortedPools[0].size || place2 < sortedPools[1].size)
            {
                if (place2 < sortedPools[index2].size)
                    { finalEntries.add(sortedPools[index2][place2].second) }
                index2 += direction2
                if (index2 >= sortedPools.size || index2 < 0)
                    { direction2 *= -1; index2 += direction2; place2++ }
            }

            // Ids with no matching team entry are dropped.
            val entryIds = finalEntries.map { id -> division.teamEntries.find { it.teamId == id } ?: return@map null }.filterNotNull()
            sortedEntries.clear()
            sortedEntries.addAll(entryIds)
        }

        // Teams already used by sibling stages are removed next, and the list is redrawn only
        // while the view binding exists.
        participants = sortedEntries.toMutableList()
        removeAssignedParticipants()
        if (binding != null) {
            getRecyclerView().adapter?.notifyDataSetChanged()
            (chunkedLoadHelper).refresh()
        }
    }

    /** The division's team entries in seed order; only those of gender2 when it is set. */
    fun buildSeedItems(): MutableList<TeamEntry>
    {
        val seeded = getDivision()?.teamEntries?.sortedWith(DealComparator(5)) ?: emptyList()
        val gender = gender2 ?: return seeded.toMutableList()
        // With any non-null gender other than MENS, only entries whose isMale is false are kept.
        return seeded.filter { it.isMale == (gender === Gender.MENS) }.toMutableList()
    }

    /** Shows items as the seeding list. */
    fun setAdapterItems(items: List<TeamEntry>)
    {
        participants = items.toMutableList()
        // The adapter is notified only while binding is non-null; otherwise the list is just
        // stored.
        if (binding != null) getRecyclerView().adapter?.notifyDataSetChanged()
    }

    open fun removeAssignedParticipants()
    {
        val division = this.getDivision()
        // Collects team entry ids from every pool of each other stage whose cutoff equals
        // sourcePoolPlayId; those teams are then removed from participants, keeping the remaining
        // order.
        val assignedEntries = (division?.poolPlays ?: emptyList()).mapNotNull {
            if (it.stageNumber != poolPlayId && (it.cutoff == sourcePoolPlayId))
                { it } else { null } }
            .map { pool -> pool.groups.map { it.teamEntryIds }.flatten() }
            .flatten()
        participants = participants.filter { !assignedEntries.contains(it.teamId) }.toMutableList()
    }

}
