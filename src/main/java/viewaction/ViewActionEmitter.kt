/*
 * Forwards every emit call to the handler as a ClickEvent action.
 */
package viewaction

import viewevent.ClickEvent
import viewsource.ViewActionSource

class ViewActionEmitter(private val viewActionHandler: (ViewAction) -> Unit) : ViewActionSource {
    override fun emit() {
        viewActionHandler(ClickEvent)
    }
}
