/*
 * On a save result, closes the loading dialog, copies the shared ref's current list into the
 * current match's refs, then refreshes the points info.
 */
package app.tournament

import kotlin.jvm.internal.Ref

class EntriesSaveCallback(private val dialog: LoadingDialog, private val fragment: MatchScoreFragment, private val newList: Ref.ObjectRef<List<Int>>) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        dialog.dismiss()
        val match = fragment.currentMatch()
        match.refs = newList.element
        fragment.updatePointsInfo()
    }
}
