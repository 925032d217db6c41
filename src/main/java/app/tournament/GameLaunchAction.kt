/*
 * Builds a throwaway event with docPath "playground", runs fillGame on it, then pushes a screen
 * for it. Kind 0 passes the event to GameDetailFragment2 through its arguments bundle. Any other
 * kind first gives the event a tournament holding one bracket play with one empty match, then
 * opens that match through MatchFragmentFactory in scorekeeper playground mode.
 */
package app.tournament

import matchfragment.MatchFragmentFactory
import app.model2.BracketPlay
import app.model2.Event
import app.model2.Match
import app.model2.MatchSet
import app.model2.TeamSelection
import app.model2.TournamentData
import bundles.BundleUtils

/** Opens the playground game screen (kind 0) or a scorekeeping-only playground match (other kinds). */
class GameLaunchAction(
    private val kind: Int,
    private val fragment: GameCreator,
) : () -> Unit {
    override fun invoke() {
        // Only kind 0 takes this branch; every other value opens the scorekeeping match.
        if (kind == 0) {
            // Standard playground launch
            val game = Event()
            game.docPath = "playground"
            fragment.fillGame(game)
            val frag2 = GameDetailFragment2()
            frag2.arguments = BundleUtils.makeBundle(Pair("BV_GAME", game))
            (fragment.activity as? NavigationActivity)?.pushFragment(frag2)
        } else {
            // Scorekeeping-only playground match
            val playGame = Event()
            playGame.docPath = "playground"
            playGame.tournament = TournamentData()
            // This id is the same id passed to newMatchFragment below, which ties the opened
            // screen to this match.
            val match = Match("score_playground", TeamSelection(emptyList()), TeamSelection(emptyList()), listOf(MatchSet()))
            match.title = "Just Scorekeeping"
            playGame.tournament?.bracketPlays = listOf(BracketPlay(matches = listOf(match)))
            fragment.fillGame(playGame)
            val mFrag = MatchFragmentFactory.newMatchFragment("score_playground", playGame, null)
            // The flag is set before the push, so the fragment already has it when it is shown.
            mFrag.scorekeeperPlayground = true
            (fragment.activity as? NavigationActivity)?.pushFragment(mFrag)
        }
    }
}
