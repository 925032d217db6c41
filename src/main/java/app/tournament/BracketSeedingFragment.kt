/*
 * Collects the seed order for one bracket play and asks the server to generate its brackets. When
 * gender2 starts as MENS, the first saveSeeding call keeps the top men's team ids and switches the
 * list to women's teams. The second call interleaves the two lists and sends them. For any other
 * gender, a single call sends one list. onCreate reads the BracketPlay argument and sets poolCount
 * and selectedIndex, which limit how many teams are kept. Teams already seeded into other unseeded
 * brackets that draw from the same source pool play are left out of the list.
 */
package app.tournament

import android.os.Bundle
import android.view.View
import app.jalrivik.TournamentApi
import app.model2.BracketPlay
import app.model2.Gender
import app.model2.TournamentData
import kotlin.math.min

class BracketSeedingFragment : SeedingFragment() {
    lateinit var bracketPlay: BracketPlay
    /** The men's seeds the first pass of saveSeeding keeps for the second (women's) pass. */
    var seedList: List<Int> = emptyList()

    override val baseTitle: String get() = "Bracket Seeding"

    public override fun saveSeeding() {
        // generate the brackets
        if (gender2 == Gender.MENS) {
            // save men's and move on to women's seeds
            seedList = participants.map { it.teamId }.subList(0, min(participants.size, selectedIndex))
            gender2 = Gender.WOMENS
            setActionBarTitle(getScreenTitle())
            // The women's cutoff starts at half of poolCount, so a poolCount of 16 gives 8.
            selectedIndex = poolCount / 2
            // The women's list is sorted with the sort type already in use, or with snaking pool
            // order if none was chosen.
            applySortType(appliedSortType ?: SortType.POOL_ORDER_SNAKING)
            // The button is changed only while the view binding exists.
            if (binding != null) getSaveButton().text = "Generate Brackets"
        } else {
            // Hides the save button and calls setLayoutVisible(true) before the request is sent.
            getSaveButton().visibility = View.GONE
            setLayoutVisible(true)
            val parts = if (gender2 == Gender.WOMENS) {
                val womens = participants.map { it.teamId }.subList(0, min(participants.size, selectedIndex))
                // interleave the saved men's seeds with the women's
                val interleaved = seedList.zip(womens).flatMap { listOf(it.first, it.second) }
                interleaved
            } else {
                // When gender2 is neither MENS nor WOMENS, one list is sent with no interleaving.
                participants.map { it.teamId }.subList(0, min(participants.size, selectedIndex))
            }
            val params = linkedMapOf(
                "gamePath" to game.docPath,
                "seedingList" to parts
            )
            // The division and bracket ids are added only when they are not null.
            divisionId?.let { params["divisionId"] = it }
            bracketPlay.id?.let { params["bracketPlayId"] = it }
            // The same callback class handles both outcomes: code 0 is passed on success and code
            // 1 on failure.
            TournamentApi.sendRequest(
                "tournaments-generateBrackets", params,
                onSuccess = BracketPlayCallback(this, 0),
                onFailure = BracketPlayCallback(this, 1)
            )
        }
    }

    /**
     * Wild card spots are turned off once any other bracket has already taken teams from this pool
     * play.
     */
    override val hasWildCardSpots: Boolean get() = if (assignedSeedingIds().isNotEmpty()) false else super.hasWildCardSpots

    public override fun removeAssignedParticipants() {
        if (assignedSeedingIds().isNotEmpty()) {
            val assignedIds = assignedSeedingIds()
            // A team is dropped if any assigned seeding entry lists its id among its comma-separated ids.
            participants = participants.filter { p -> !assignedIds.any { it.split(",").contains(p.teamId.toString()) } }.toMutableList()
        }
    }

    /**
     * Collects the seeding entries of the division's bracket plays that are not seeded, are not
     * this bracket, and start from sourcePoolPlayId. The result is empty when there is no
     * division.
     */
    fun assignedSeedingIds(): ArrayList<String> {
        val tournamentData: TournamentData? = getDivision()
        val bracketPlays = tournamentData?.bracketPlays ?: emptyList()
        val filter = bracketPlays.filter {
            if (!it.isSeeded) {
                val startingRound = this.getDivision()?.getStartingRound(it.id)
                it.id != bracketPlay.id && startingRound == sourcePoolPlayId
            } else false
        }
        val filtered = ArrayList<String>()
        for (play in filter) filtered.addAll(play.seedingList)
        return filtered
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bracketPlay = requireArguments().getParcelable<BracketPlay>("BV_BRCKT")!!

        if (getDivision() != null) {
            // For example, 8 teams with teamSize 2 and teamEntrySize 1 give a poolCount of 8 * (2
            // / 1) = 16.
            poolCount = (bracketPlay.numTeams * (bracketPlay.teamSize / getDivision()!!.teamEntrySize))
            // In a teams tournament that has only one bracket play, every team entry is seeded.
            if (getDivision()!!.isTeamsTournament && getDivision()!!.bracketPlays.size == 1) {
                poolCount = getDivision()!!.teamEntries.size
            }
        }

        loadPending = if (bracketPlay.isPublished && getDivision()?.teamEntrySize == 1) true else false
        // Selection starts at the full poolCount, so every eligible team is seeded unless the user
        // changes it.
        selectedIndex = poolCount
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getSaveButton().text = "Generate Brackets"
    }
}
