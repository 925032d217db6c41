/*
 * Lists the user's events under three tabs (upcoming, recents and tournament results), choosing
 * click handling, empty text and loading by which tab button is checked. loadGames fills games
 * from cached regions or from a fetched document, or starts a coroutine for tournament rows.
 * onGameUpdated collects ended, full, non-cancelable rows into eligibleGames, and filterGames
 * moves those rows to the end of games and sorts them. selectTab and refresh2 share selectedTab: a
 * tab chosen while the view is gone, or while hidden in the background, is stored and checked on
 * the next refresh2, which then resets it to UPCOMING.
 */
package app.tournament

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.dispatch.AppUtils
import bundles.BundleUtils
import app.dispatch.ColumnPanel
import app.jalrivik.BeachDataCache
import app.jalrivik.ListItemHolder
import app.jalrivik.Refreshable
import app.model2.Event
import app.tournament.MenuClickListener
import app.tournament.GameFilter
import app.tournament.UpcomingGamesFragment
import app.tournament.ChatSearchRequest
import app.tournament.GameDisplay
import app.tournament.LoadCompletedTournamentsCoroutine
import app.tournament.ToggleGroupListener
import app.tournament.MultiModeAdapter
import app.listeners.CompleteHandler
import app.tournament.BracketActivityCallback
import com.kg.torvevik.R
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import kotlinx.coroutines.launch

open class GameListFragment2 : UpcomingGamesFragment(), Refreshable {
    /**
     * Tab stored by selectTab for refresh2 to apply; refresh2 resets it to UPCOMING after each
     * use.
     */
    var selectedTab = GameFilter.UPCOMING

    /**
     * Rows that onGameUpdated found ended, full and not cancelable; the recents tab maps list
     * positions onto this list, offset by one.
     */
    val eligibleGames = ArrayList<GameDisplay>()
    /**
     * True only while refresh2 checks a tab button itself, so code reacting during that check call
     * can tell it was not a user tap.
     */
    var programmaticCheck = false
    var tournamentGames = ArrayList<ChatSearchRequest>()

    override fun setupMenu() {
        // Set title
        val activity = getActivity() as? HostActivity
        val appBar = activity?.getSupportActionBar()
        appBar?.setTitle("My Events")
    }

    override fun refresh() {
        reload()
    }

    override fun onGameClicked(holder: ListItemHolder) {
        if (isRecentsTab()) {
            // Recents positions are shifted by one: startPos 1 opens eligibleGames[0], and
            // startPos 0 gives idx -1, which is ignored.
            val idx = holder.startPos - 1
            if (idx >= 0 && idx < eligibleGames.size) {
                openGameFragment(eligibleGames.get(idx))
            }
        } else if (isTournamentTab()) {
            // Tournament rows are indexed by startPos directly, and a hidden row opens nothing.
            if (tournamentGames.isEmpty() == false && tournamentGames.get(holder.startPos).isHidden() == false) {
                val game = tournamentGames.get(holder.startPos).game as Event
                val fragment = TournamentStatusFragment()
                // The status fragment receives the event under BV_GAME and a null BV_DID.
                fragment.setArguments(BundleUtils.bundleOf(kotlin.Pair("BV_GAME", game), kotlin.Pair("BV_DID", null)))
                val activity = getActivity() as? BracketActivityCallback
                activity?.pushFragment(fragment)
            }
        } else {
            // Upcoming clicks reach the superclass only when startPos is below the row count, but
            // position 0 passes even when there are no rows.
            if (holder.startPos < maxOf(1, games.size)) {
                super.onGameClicked(holder)
            }
        }
    }

    override fun formatGameDate(g: Game): String {
        if (g.isEnded()) {
            // Return "Two days ago" or "Yesterday" based on finish date
            val millisInDay = 24L * 60 * 60 * 1000

            // The end time is moved forward one day, so the check below asks whether the game
            // ended yesterday: an end at noon yesterday becomes noon today and yields Yesterday.
            // Whenever isSameDay reports false, the result is Two days ago.
            val dayFinished = Date((g.endTime as java.util.Date).getTime() + millisInDay)

            val today = Calendar.getInstance()
            today.time = Date()

            val finishedDate = Calendar.getInstance()
            finishedDate.time = dayFinished as java.util.Date
            // The finish day is read in the game's own zone when it has one, while today stays in
            // the device default zone.
            if (g.timeZone != null) {
                finishedDate.timeZone = g.timeZone as TimeZone
            }

            if (ColumnPanel.isSameDay(today, finishedDate)) {
                return "Yesterday"
            }
            return "Two days ago"
        } else {
            return super.formatGameDate(g)
        }
    }

    fun selectTab(tab: GameFilter) {
        // While backgrounded and hidden, or while the view is gone, the tab is only stored;
        // refresh2 switches to it later.
        if ((isInBackground() && isHidden()) || isUiGone()) {
            selectedTab = tab
            return
        }

        // Checking is skipped when the button is already checked; unlike the stored path, this
        // path leaves selectedTab unchanged.
        if (isUiGone() == false && getTopTabBar().getCheckedButtonId() != tabButtonId(tab)) {
            getTopTabBar().check(tabButtonId(tab))
        }
    }

    fun tabButtonId(tab: GameFilter): Int {
        // -1 stands for no button while the view is gone.
        if (isUiGone()) return -1

        // The when covers each GameFilter value: UPCOMING is the first button, RECENTS the second,
        // TOURNAMENT_RESULTS the third.
        return when (tab) {
            GameFilter.RECENTS -> binding!!.tabTwo.getId()
            GameFilter.TOURNAMENT_RESULTS -> binding!!.tabThree.getId()
            GameFilter.UPCOMING -> binding!!.tabOne.getId()
        }
    }

    fun isRecentsTab(): Boolean {
        if (isUiGone()) return false

        return getTopTabBar().getCheckedButtonId() == tabButtonId(GameFilter.RECENTS)
    }

    fun isTournamentTab(): Boolean {
        if (isUiGone()) return false

        return getTopTabBar().getCheckedButtonId() == tabButtonId(GameFilter.TOURNAMENT_RESULTS)
    }

    fun addTestLoginItem() {
        val menu = this.menu
        // Returns quietly when no menu is held yet, so calling this early adds nothing.
        if (menu == null) return

        val test = menu.add("Test Login")
        if (test == null) return

        test.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
        test.setIcon(R.drawable.ic_baseline_person_24)
        test.setOnMenuItemClickListener(MenuClickListener(this, 1))
    }

    override fun filterGames() {
        super.filterGames()
        // Removing before adding moves the eligible rows to the end of games instead of adding
        // them again on each pass.
        games.removeAll { row -> eligibleGames.contains(row) }
        games.addAll(eligibleGames)

        if (eligibleGames.size > 1) {
            // Sort "Recents" by most recent to least recent. I.e. yesterday first.
            eligibleGames.sortWith(object : Comparator<GameDisplay> {
                override fun compare(g1: GameDisplay, g2: GameDisplay): Int {
                    val end1 = (g1.game as Game).endTime as java.util.Date
                    val end2 = (g2.game as Game).endTime as java.util.Date
                    // Comparing end2 with end1 sorts by descending end time, so a game ending
                    // Tuesday comes before one ending Monday.
                    return end2.compareTo(end1)
                }
            })
        }
    }

    override fun isGameFinished(gm: Game): Boolean {
        return gm.canCancel()
    }

    override fun getEmptyMessage(): String {
        if (isTournamentTab()) {
            return "You have no tournament history."
        }

        if (isRecentsTab()) {
            return "You have no recent events."
        }

        // Upcoming is the default, including when the view is gone and both tab checks return
        // false.
        return "You have no upcoming events."
    }

    override fun getLoginMessage(): String {
        return "Log in to see upcoming games."
    }

    override fun onGameUpdated(gameRow: GameDisplay) {
        super.onGameUpdated(gameRow)

        val g = gameRow.game as Game
        // All three conditions must hold for a row to count as recent; isDivisionFull is asked
        // with null.
        if (g.isEnded() && g.canCancel() == false && g.isDivisionFull(null)) {
            eligibleGames.add(gameRow)
        }

        // Cancel the game's thread notification when the user is invited and no invite was asked for
        val u = BeachDataCache.config
        if (g.isInvited(u?.id) && g.askedForInvite.isEmpty()) {
            // Get ID
            val id = g.docPath.indexOf('/') + 1
            val gid = g.docPath.substring(id)
            val notifyId = "gmr-" + gid

            AppUtils.cancelThreadNotification(notifyId, getActivity())
        }
    }

    override fun loadGames(g: DocumentRef) {
        j1.o_2.m()
        pendingPhotoPaths.clear()

        // The tournament tab replaces tournamentGames with a fresh list and loads in a coroutine
        // tied to the fragment's lifecycle, returning before any other loading.
        if (isTournamentTab()) {
            tournamentGames = ArrayList<ChatSearchRequest>()
            lifecycleScope.launch { LoadCompletedTournamentsCoroutine(g, this@GameListFragment2).load() }
            return
        }

        // Else load by state
        if (BeachDataCache.config != null) {
            // With cached config, games is rebuilt from the cached regions without a fetch:
            // eligibleGames is cleared, each String region becomes one row, and entries of other
            // types are dropped.
            eligibleGames.clear()
            val gameList = games
            gameList.clear()

            val regions = BeachDataCache.regions.filterIsInstance<String>()
            for (r in regions) {
                gameList.add(GameDisplay(r, this))
            }

            // The same region list goes to MapPruner.retainKeys before finishRefresh ends the
            // refresh.
            MapPruner.retainKeys(regions)
            finishRefresh()
            return
        }

        // Without cached config the document is fetched, and its result goes to CompleteHandler.
        g!!.get().addOnCompleteListener(CompleteHandler(this, 15))
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        // Check login status
        if (j1.o_2.m().f != null) {
            // Logged in.
            val info = menu.add("App Info")
            info.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
            info.setIcon(R.drawable.ic_baseline_info_24)
            info.setOnMenuItemClickListener(MenuClickListener(this, 0))
        } else {
            // Not logged in, test mode
            this.addTestLoginItem()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val gameList = getGameTable()!!
        // The rows are drawn by a MultiModeAdapter bound to this fragment.
        val adapter = MultiModeAdapter(this, 2)
        gameList.setAdapter(adapter)

        if (j1.o_2.m().f == null) {
            // Not logged in, test mode
            this.addTestLoginItem()
        }

        // Tab changes on the top bar reach this fragment through ToggleGroupListener.
        getTopTabBar()!!.addOnButtonCheckedListener(ToggleGroupListener(this, 3))
    }

    override fun refresh2() {
        // tabButtonId gives -1 when the view is gone, and the block below then skips itself
        // through its own isUiGone check.
        val buttonId = (tabButtonId(selectedTab))

        // If currently in wrong state then switch
        if (isUiGone() == false && getTopTabBar()!!.getCheckedButtonId() != buttonId) {
            programmaticCheck = true
            getTopTabBar()!!.check(buttonId)
            programmaticCheck = false
        }

        // Reset to default
        selectedTab = GameFilter.UPCOMING

        // reload runs whether or not a tab switch happened, with selectedTab already back to
        // UPCOMING.
        reload()
    }
}
