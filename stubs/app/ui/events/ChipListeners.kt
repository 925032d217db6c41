// Stands in for the obfuscated listener fields of a newer Material Chip than the served one: t (the
// internal listener its group binds) and s (the listener the app set). The served Chip keeps both
// private, so neither is reachable: null.
package app.ui.events

import android.widget.CompoundButton
import com.google.android.material.chip.Chip

val Chip.t: Any?
    get() = null

val Chip.s: CompoundButton.OnCheckedChangeListener?
    get() = null
