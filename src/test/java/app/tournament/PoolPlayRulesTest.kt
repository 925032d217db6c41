/*
 * Builds a pool-play test event in memory through Event.updateFromMap and checks the pool rules on
 * it through a PoolMatchesFragment that is never launched. The event helper makes pool play 3 with
 * one pool (id 7) of teams 1-4 and their six round-robin matches, optionally with one scored set
 * each. The fragment helper points the screen at that pool play and pool, and the tests then read
 * `pool` and `poolMatches` off it. Some tests change matches in place (ended, filled scores) and
 * then ask again, so each check only sees the steps taken before it.
 */
package app.tournament

import app.model2.Event
import app.model2.Match
import android.os.Parcel
import com.google.firebase.Timestamp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date

// Pool play and scoring (J49, J50, J53): an event document read as the app reads it, its pool's match order, the
// matches ready to score, test-event score filling and a relay match's set pairings.
@RunWith(RobolectricTestRunner::class)
class PoolPlayRulesTest {
    /**
     * Builds a match in the raw map form the event reader is given: team ids become Longs and each
     * side is a teamEntryIds list. An empty list leaves that side without a team, which is how the
     * fill test makes its "open" match.
     */
    private fun match(id: String, a: List<Int>, b: List<Int>) =
        mapOf("matchId" to id, "teamA" to mapOf("teamEntryIds" to a.map { it.toLong() }),
            "teamB" to mapOf("teamEntryIds" to b.map { it.toLong() }))

    /** A test event in pool play with one pool of teams 1-4 playing each other once, in id order. */
    private fun event(extraMatches: List<Map<String, Any?>> = emptyList(), scores: List<Pair<Int, Int>>? = null,
                      sortType: Long = 0): Event {
        // Every pairing of the four teams, in id order. Index i here is also the index into
        // scores, so a scores list must have exactly six entries or s[i] throws.
        val pairs = listOf(1 to 2, 1 to 3, 1 to 4, 2 to 3, 2 to 4, 3 to 4)
        // With scores, each match gets one set from scores[i]. With null it gets no matchSets, so
        // every match starts unplayed. Extra matches are appended after the six, so they come last
        // in the stored order.
        val pool = mapOf("id" to 7L, "name" to "Pool A", "teamEntryIds" to listOf(1L, 2L, 3L, 4L),
            "matches" to pairs.mapIndexed { i, (a, b) ->
                match("${a}v$b", listOf(a), listOf(b)) + (scores?.let { s ->
                    mapOf("matchSets" to listOf(mapOf("teamScoreA" to s[i].first.toLong(), "teamScoreB" to s[i].second.toLong())))
                } ?: emptyMap())
            } + extraMatches)
        // Teams 1-4 get seed numbers equal to their ids and the names T1..T4, which the relay and
        // parcel tests read back. sortType becomes the pool play's defaultSortType, and the
        // standings test shows 0 and 1 giving different orders.
        val tournament = mapOf("startTeamEntrySize" to 2L,
            "teamEntries" to (1..4).map { mapOf("teamId" to it.toLong(), "seedNumber" to it.toLong(), "teamName" to "T$it") },
            "poolPlays" to listOf(mapOf("id" to 3L, "teamSize" to 2L, "defaultSortType" to sortType, "pools" to listOf(pool))))
        // The event ends one hour after it starts (3_600_000 ms after the epoch). It is a test
        // event with status 2 and a fee of 2500. The parcel test checks these values after the
        // round trip.
        return Event().apply {
            updateFromMap(mapOf("timestart" to Timestamp(Date(0)), "timeend" to Timestamp(Date(3_600_000)),
                "minPlayerCount" to 4L, "maxPlayerCount" to 8L, "gameType" to 0L, "genderType" to 0L,
                "gameLevel" to 0L, "public" to false, "isTestEvent" to true, "tournamentStatus" to 2L,
                "teamEntryFee" to 2500L, "tournamentData" to tournament))
        }
    }

    /**
     * The fragment is only constructed, never attached. Setting game, poolPlayId 3 and poolId 7
     * directly is all the tests need for it to find Pool A.
     */
    private fun fragment(game: Event) = PoolMatchesFragment().apply { this.game = game; poolPlayId = 3; poolId = 7 }
    private fun ids(matches: List<Match>) = matches.map { it.matchId }

    @Test
    fun reshufflePutsTheLongestRestedTeamsNextAndReadyMatchesWaitForEarlierOnes() {
        // Worked order: 1v2 goes first, then 3v4, because teams 3 and 4 have rested longest. Next
        // come 1v3 and 2v4, and last 1v4 and 2v3.
        val screen = fragment(event())
        screen.reshuffleMatches(false)
        val order = screen.pool.matches
        assertEquals(listOf("1v2", "3v4", "1v3", "2v4", "1v4", "2v3"), ids(order))
        // Both first matches are ready at once because they share no team.
        assertEquals(listOf("1v2", "3v4"), ids(screen.pool.readyMatches()))
        // Marks the match object held in pool.matches; readyMatches is asked again afterwards, so
        // it sees the change.
        order[0].ended = true
        // With 1v2 over, 1v3 still waits for the earlier 3v4, since team 3 plays in both; only 3v4
        // stays ready.
        assertEquals(listOf("3v4"), ids(screen.pool.readyMatches()))
        order[1].ended = true
        // Once both opening matches have ended, the next pair with no shared team becomes ready.
        assertEquals(listOf("1v3", "2v4"), ids(screen.pool.readyMatches()))
    }

    @Test
    fun reshuffleKeepsTheOrderWhileThePoolPlayHasMatchesLeft() {
        val game = event()
        // A maxMatches of 3, fewer than the pool's six matches. With it set, the expected result
        // is the stored id order, unchanged by the reshuffle.
        game.tournament!!.findPoolPlayById(3)!!.maxMatches = 3
        val screen = fragment(game)
        screen.reshuffleMatches(false)
        assertEquals(listOf("1v2", "1v3", "1v4", "2v3", "2v4", "3v4"), ids(screen.pool.matches))
    }

    @Test
    fun fillAllMatchScoresDecidesEveryMatchWithTwoTeams() {
        // Adds a seventh match with team 1 on one side and no team on the other.
        val game = event(listOf(match("open", listOf(1), emptyList())))
        val screen = fragment(game)
        // The pool counts as not valid before scores are filled.
        assertFalse(screen.pool.allMatchesValid)
        game.fillAllMatchScores()
        val (played, open) = screen.pool.matches.partition { it.hasBothTeams }
        // Each match with two teams gets exactly one set, won at 21 with the loser on 19 or less,
        // so the winning margin is at least two.
        assertTrue(played.all { m -> m.isFinished() && m.isDecided() && m.sets.single().let { maxOf(it.teamScoreA, it.teamScoreB) == 21 && minOf(it.teamScoreA, it.teamScoreB) <= 19 } })
        // A match missing a team gets no score.
        assertFalse(open.single().isFinished())
    }

    @Test
    fun relayMatchPairsEachPlayerOfATeamWithEachOfTheOther() {
        val game = event()
        // A relay match of teams 1+2 against 3+4. Four DivisionSettings make four sets.
        val relay = Match("r", app.model2.TeamSelection(listOf(1, 2)), app.model2.TeamSelection(listOf(3, 4)),
            List(4) { app.model2.DivisionSettings() })
        // The first two sets pair the players by position (T1 with T3, T2 with T4). The last two
        // cross them over, so each player meets each player of the other side once.
        assertEquals("Set 1: T1 vs T3\nSet 2: T2 vs T4\nSet 3: T1 vs T4\nSet 4: T2 vs T3",
            game.tournament!!.describeRelayMatch(relay))
    }

    @Test
    fun standingsRankWinsThenThePointDifferentialAmongTheTiedTeamsOrTheTotalOneByTheStagesRule() {
        // 1, 2 and 3 beat each other once and all beat 4; among themselves 2 is +5, 1 is +4, 3 is
        // -9, while over all matches 1 (+25) leads 2 (+7) and 3 (+2).
        val scores = listOf(21 to 15, 19 to 21, 21 to 0, 21 to 10, 21 to 19, 21 to 10)
        // With sort type 0, the three teams on two wins are ordered by their head-to-head
        // differential: +5, +4, -9.
        val tied = fragment(event(scores = scores)).poolMatches
        assertEquals(listOf(2, 1, 3, 4), tied.map { it.teamId })
        assertEquals(listOf(1, 2, 3, 4), tied.map { it.place })
        // Team 4 lost all three of its matches, so it has zero wins.
        assertEquals(listOf(2, 2, 2, 0), tied.map { it.wins })
        // Sort type 1 uses the differential over all matches: +25, +7, +2, then team 4.
        assertEquals(listOf(1, 2, 3, 4), fragment(event(scores = scores, sortType = 1)).poolMatches.map { it.teamId })
    }

    @Test
    fun eventParcelKeepsWhatTheScreensReadOffIt() {
        // Screens hand the event on as the "BV_GAME" parcel.
        val parcel = Parcel.obtain()
        // Uses the same scores as the standings test, so the standings read back from the parcel
        // can be compared with 2, 1, 3, 4.
        event(scores = listOf(21 to 15, 19 to 21, 21 to 0, 21 to 10, 21 to 19, 21 to 10)).writeToParcel(parcel, 0)
        // Rewinds the parcel before reading; otherwise the read would start at the end of the
        // written data.
        parcel.setDataPosition(0)
        val read = Event.CREATOR.createFromParcel(parcel)
        assertEquals(Date(3_600_000), read.endTime)
        assertTrue(read.testEvent)
        assertEquals(2500, read.teamEntryFee)
        // The map never set a future fee, so it comes back null.
        assertEquals(null, read.futureTeamEntryFee)
        assertEquals(listOf("T1", "T2", "T3", "T4"), read.tournament!!.teamEntries.map { it.teamName })
        val screen = fragment(read)
        assertEquals(listOf(2, 1, 3, 4), screen.poolMatches.map { it.teamId })
        // All six scored matches are still decided after the round trip.
        assertEquals(6, screen.pool.matches.count { it.isDecided() })
    }
}
