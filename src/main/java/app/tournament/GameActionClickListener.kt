/*
 * Routes taps in the join-game dialog: join, dismiss after joining, or, for any other code, join
 * the waitlist by closing the dialog and posting a gameModificationDialog result.
 */
package app.tournament

import android.view.View
import app.fragments.FragmentResultBus
import bundles.BundleUtils as MapBuilder2

class GameActionClickListener(
    private val owner: JoinGameDialog,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> owner.onJoinClicked()
            1 -> owner.dismissAfterJoin()
            else -> {
                if (owner.game.hasDivisions()) {
                    val divId = owner.divisionId
                    // The division check runs only for games with divisions, and only an explicit
                    // -1 blocks; a null divisionId passes.
                    if (divId != null && divId == -1) {
                        owner.showError(
                            "Must select division before joining waitlist."
                        )
                        return
                    }
                }
                val divId = owner.getSelectedDivisionId()
                // suppressDismiss is set before dismissDialog runs. When no division is selected,
                // the result carries -1234.
                owner.suppressDismiss = true
                owner.dismissDialog(false, false)
                FragmentResultBus.setFragmentResult(
                    owner,
                    "gameModificationDialog",
                    MapBuilder2.buildBundle(
                        Pair("waitlistAction", true),
                        Pair("divisionId", divId ?: -1234)
                    )
                )
            }
        }
    }
}
