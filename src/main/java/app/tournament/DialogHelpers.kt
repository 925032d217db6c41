package app.tournament

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import app.jalrivik.ObserverRegistry
import app.jalrivik.RequestSender
import app.jalrivik.ResultEvent
import app.model2.BracketPlay
import app.model2.Event
import app.model2.TournamentData
import com.kg.torvevik.PopdownMessage

/** The bracket setup screen's steps: finishing an edit, saving its bracket, telling of a removal. */
object DialogHelpers {
    /** The field being edited gives up focus (and the keyboard closes), so its text is final before another screen opens. */
    fun checkPendingAndLoadNew(fragment: BaseMenuFragment) {
        val focused = fragment.activity?.currentFocus ?: return
        (fragment.activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.hideSoftInputFromWindow(focused.windowToken, 0)
        focused.clearFocus()
    }

    /**
     * Sends [bracketPlay] of [division] with [sourcePoolId] (when given) as its source pool play
     * (tournaments-editBracketPlay, the fields the status screen sends for it). False when the
     * bracket play is no longer in the division.
     */
    fun saveBracketPlay(game: Event, division: TournamentData?, sourcePoolId: Int?, bracketPlay: BracketPlay): Boolean {
        if (division == null || division.findBracketPlay(bracketPlay.id) == null) return false
        sourcePoolId?.let { bracketPlay.sourcePoolPlayId = it }
        val data = mutableMapOf<String, Any?>(
            "gamePath" to game.docPath,
            "bracketName" to bracketPlay.bracketName,
            "teamSize" to bracketPlay.teamSize,
            "numTeams" to bracketPlay.numTeams,
            "doubleElim" to bracketPlay.isActive,
            "doubleElimUntil" to bracketPlay.stage.stageNumber,
            "doubleElimMixUpContenders" to bracketPlay.hasBronzeMatch,
            "doubleElimStartAsContenders" to bracketPlay.roundIndex
        )
        game.divisions.firstOrNull { it.tournamentData === division }?.let { data["divisionId"] = it.divisionId }
        bracketPlay.id?.let { data["bracketPlayId"] = it }
        bracketPlay.sourcePoolPlayId?.let { data["sourcePoolPlayId"] = it }
        bracketPlay.games?.let { configs -> data["defaultMatchSetConfigs"] = configs.map { it.toMap() } }
        RequestSender.sendRequest("tournaments-editBracketPlay", data, onSuccess = { notifyChanged() }, onFailure = { })
        return true
    }

    /** A bracket play ([removed]) came off its division: the screens showing the event redraw. */
    fun signalBracketPlaysChanged(@Suppress("UNUSED_PARAMETER") removed: BracketPlay) = notifyChanged()

    private fun notifyChanged() = ObserverRegistry.notifyObservers(ResultEvent.GAME_CHANGE, null)
}

/** Closes the pop-down hints still shown over this screen before another one opens. */
fun BaseMenuFragment.clearPendingToolTips() {
    fun clear(group: ViewGroup) {
        for (i in group.childCount - 1 downTo 0) {
            val child: View = group.getChildAt(i)
            if (child is PopdownMessage) group.removeView(child) else if (child is ViewGroup) clear(child)
        }
    }
    (activity?.window?.decorView as? ViewGroup)?.let { clear(it) }
}
