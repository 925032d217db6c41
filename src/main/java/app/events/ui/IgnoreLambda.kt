/*
 * Holds do-nothing callbacks for an event and for any object.
 */
package app.events.ui

import app.model2.Event
import app.tournament.BaseMenuFragment

object IgnoreLambda {
    val IGNORE_VIEW: (view: Event) -> Unit = {}
    val IGNORE_FRAGMENT: (bf: Any) -> Unit = {}
}
