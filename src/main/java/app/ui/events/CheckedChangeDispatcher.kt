/*
 * Routes a compound button's checked change to one of several screens, chosen by the id given at
 * construction, with target cast to that screen's type. Only the chip branch uses the isChecked
 * argument. The other branches read their controls' current state or just trigger a refresh.
 */
package app.ui.events

import android.widget.CompoundButton
import checkable.CheckGroup
import com.google.android.material.chip.Chip
import functions.BoundLambda
import app.tournament.EditGameFragment as OptionScreen
import app.tournament.FutureEntryFragment as RefreshScreen
import screens.SelectAllScreen
import screens.ToggleScreen
import screens.UpdateScreen

class CheckedChangeDispatcher(
    val target: Any,
    val id: Int,
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // A target of the wrong type for the id throws ClassCastException. Every id outside 0 to 4
        // goes to UpdateScreen.update().
        when (id) {
            0 -> {
                // The chip first updates its check group, then forwards to its own listener.
                val chip = target as Chip
                val internalListener = chip.t
                if (internalListener != null) {
                    val group = (internalListener as BoundLambda).bound as CheckGroup
                    // check or uncheck returns whether the group changed. notifyCheckedChanged is
                    // called only when it did, so an event that changes nothing notifies no one.
                    if (if (isChecked) group.check(chip) else group.uncheck(chip, group.selectionRequired)) {
                        group.notifyCheckedChanged()
                    }
                }
                // This forward happens even when the group step was skipped, but only if chip.s is
                // non-null.
                chip.s?.onCheckedChanged(buttonView, isChecked)
            }

            1 -> {
                val screen = target as ToggleScreen
                // onToggleChanging runs before the fields below are written, so it still sees
                // their previous values.
                screen.onToggleChanging()
                screen.checked = screen.toggle().isChecked
                // checked and initialChecked both end up equal to the toggle's state, and the
                // pending flag is cleared between them.
                screen.pendingChange = false
                screen.initialChecked = screen.toggle().isChecked
            }

            2 -> (target as RefreshScreen).updateFutureControls()

            3 -> {
                val screen = target as OptionScreen
                // publicShowAdmin and publicOpenAccess both follow the switch, while
                // publicNotifyNearby is reset to false on every change.
                screen.publicShowAdmin = screen.publicSwitch().isChecked
                screen.publicNotifyNearby = false
                screen.publicOpenAccess = screen.publicSwitch().isChecked
            }

            4 -> {
                // The "select all" box locks the other boxes and mirrors its state onto them.
                val screen = target as SelectAllScreen
                screen.firstBox().isEnabled = !screen.selectAllBox().isChecked
                screen.secondBox().isEnabled = !screen.selectAllBox().isChecked
                screen.thirdBox().isEnabled = !screen.selectAllBox().isChecked
                // The boxes are disabled before they are checked. Setting their checked state can
                // fire their own listeners, which then already see them disabled.
                screen.firstBox().isChecked = screen.selectAllBox().isChecked
                screen.secondBox().isChecked = screen.selectAllBox().isChecked
                screen.thirdBox().isChecked = screen.selectAllBox().isChecked
            }

            else -> (target as UpdateScreen).update()
        }
    }
}
