/*
 * Zero-argument function whose behaviour depends on operationIndex: 0 combines four current values
 * through a transform, 1 forwards four arguments to an r_2, 2 pushes a player selection screen,
 * and any other index runs a NavBarMenuOption action. The untyped fields are cast on every invoke,
 * so the caller must supply arguments whose types fit the chosen index, or a ClassCastException
 * follows.
 */
package app.flow2

import F8.f_2
import android.content.Context
import app.jalrivik.PlayerCountItem
import app.jalrivik.PlayerInviteAdapter
import app.events.ui.FragmentActionLambda
import app.events.ui.NavBarMenuOption
import app.tournament.NavigationActivity
import app.tournament.PlayerSelectionFragment
import e1.k_2
import i1.r_2
import i1.v_2
import zd.k0_2

class DeferredActionLambda(
    private val capturedTransform: Any,
    private val arg0: Any,
    private val arg1: Any,
    private val arg2: Any,
    private val arg3: Any,
    private val operationIndex: Int,
) : () -> Any? {

    /**
     * Builds kind 0 with fourth stored in arg2 and getter in arg3, so the transform gets first,
     * second, the getter's value, then fourth's value.
     */
    constructor(
        getter: DeferredFlowCollector,
        transform: (Any?, Any?, Any?, Any?) -> Any?,
        first: k0_2<Any>,
        second: k0_2<Any>,
        fourth: k0_2<Any>,
    ) : this(transform, first, second, fourth, getter, 0)

    override fun invoke(): Any? {
        return when (operationIndex) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val fn = capturedTransform as (Any?, Any?, Any?, Any?) -> Any?
                val v0 = (arg0 as k0_2<*>).value
                val v1 = (arg1 as k0_2<*>).value
                val v2 = (arg3 as DeferredFlowCollector).valueProvider()
                val v3 = (arg2 as k0_2<*>).value
                fn(v0, v1, v2, v3)
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val deliver = arg0 as () -> Any?
                val screen = arg1 as v_2
                val key = arg2 as String
                val navDirection = arg3 as k_2
                (capturedTransform as r_2).j(deliver, screen, key, navDirection)
                Unit
            }
            2 -> {
                // Opens the player selection screen for the item's player list.
                val playerList = (capturedTransform as PlayerCountItem).players
                val frag = PlayerSelectionFragment()
                // The player list travels as the BV_PLIST argument, while the selected,
                // unavailable and declined lists and the listener are set directly on the
                // fragment.
                frag.arguments = f_2.e0("BV_PLIST" to playerList)
                @Suppress("UNCHECKED_CAST")
                frag.selectedPlayers = arg0 as ArrayList<String>
                @Suppress("UNCHECKED_CAST")
                frag.unavailablePlayers = arg1 as ArrayList<String>
                @Suppress("UNCHECKED_CAST")
                frag.declinedPlayers = arg2 as ArrayList<String>
                val ppslListener = arg3 as PlayerInviteAdapter
                frag.selector = ppslListener
                (ppslListener.fragment.requireActivity() as? NavigationActivity)?.pushFragment(frag)
                Unit
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val action = (capturedTransform as NavBarMenuOption).action as (Context, FragmentActionLambda, FragmentActionLambda, FragmentActionLambda) -> Unit
                val ctx = arg0 as Context
                val onFirst = arg1 as FragmentActionLambda
                val onSecond = arg2 as FragmentActionLambda
                val onThird = arg3 as FragmentActionLambda
                action(ctx, onFirst, onSecond, onThird)
                Unit
            }
        }
    }
}
