package app.scroll

import app.tournament.EventChatFragment
import com.kg.torvevik.MessageDisplay
import kotlin.jvm.internal.Ref

/**
 * Posted after an older page of messages was added above: scrolls so the anchor message stays
 * where it was, [offset] being its top before the page came in.
 */
class AnchorRunnable(
    private val fragment: EventChatFragment,
    private val anchor: Ref.ObjectRef<MessageDisplay?>,
    private val offset: Ref.IntRef,
    private val kind: Int
) : Runnable {
    override fun run() {
        val view = anchor.element ?: return
        fragment.scrollView.scrollBy(0, view.top - offset.element)
    }
}
