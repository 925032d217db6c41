package screens

import android.widget.CompoundButton

/** A screen with one toggle whose state is kept as checked/initialChecked plus a pending flag. */
interface ToggleScreen {
    var checked: Boolean
    var pendingChange: Boolean
    var initialChecked: Boolean

    fun toggle(): CompoundButton

    /** Told before the toggle's new state is taken over. */
    fun onToggleChanging()
}

/** A screen with a "select all" box over three boxes. */
interface SelectAllScreen {
    fun selectAllBox(): CompoundButton
    fun firstBox(): CompoundButton
    fun secondBox(): CompoundButton
    fun thirdBox(): CompoundButton
}

/** A screen that re-reads its controls when one of them changes. */
fun interface UpdateScreen {
    fun update()
}
