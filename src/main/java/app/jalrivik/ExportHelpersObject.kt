package app.jalrivik

import androidx.fragment.app.Fragment
import app.model2.Event
import java.util.Date

/** The helpers of ExportHelpers.kt as members, the form the screens call them in. */
object ExportHelpers {
    fun exportGame(game: Event, selectedDivisionId: Int?, date: String, csvText: String, presentFrom: Fragment) =
        app.jalrivik.exportGame(game, selectedDivisionId, date, csvText, presentFrom)

    fun addSeconds(date: Date, seconds: Int): Date = date.addSeconds(seconds)

    fun <T> removeLast(list: ArrayList<T>): T = list.removeLast()
}
