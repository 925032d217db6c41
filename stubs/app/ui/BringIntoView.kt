// Stand-ins for Compose foundation's bring-into-view host as the scroll animation runs it: the
// host (pending requests, newest last, each with its bounds and continuation; whether it tracks
// the focused child; its viewport size as packed width and height), the scroll measure, the
// animated scroll target, and the offset the host still has to scroll (here none).
package app.ui

import app.geometry.Tag
import kotlin.coroutines.Continuation

class Wrapper(@JvmField val bounds: Function0<Tag?>, @JvmField val continuation: Continuation<Unit>)

class Measure

class Sizer {
    @JvmField var targetValue: Float = 0f

    /** Runs the scroll animation; the stand-in reaches its target at once and calls onFrame once. */
    fun animate(block: Any?, onFrame: Any?, continuation: Any?): Any? {
        (onFrame as Function0<*>)()
        return Unit
    }
}

class PanelHost {
    /** The pending requests, oldest first. */
    class RequestVector {
        @JvmField var content: Array<Any?> = arrayOfNulls(16)
        var size: Int = 0
            private set

        fun isEmpty(): Boolean = size == 0

        fun isNotEmpty(): Boolean = size != 0

        fun removeAt(index: Int): Any? {
            val removed = content[index]
            System.arraycopy(content, index + 1, content, index, size - index - 1)
            content[--size] = null
            return removed
        }
    }

    class Requests {
        @JvmField val vector = RequestVector()
    }

    @JvmField val requests = Requests()
    @JvmField var trackingFocus: Boolean = false
    @JvmField var viewportSize: Long = 0L
    @JvmField var focused: Tag? = null

    fun focusedBounds(): Tag? = focused

    /** Whether the bounds lie inside the viewport (packed width in the high, height in the low 32 bits). */
    fun isVisible(bounds: Tag, size: Long): Boolean {
        val width = (size ushr 32).toInt().toFloat()
        val height = size.toInt().toFloat()
        return bounds.left >= 0f && bounds.top >= 0f && bounds.right <= width && bounds.bottom <= height
    }

    companion object {
        @JvmStatic
        fun computeOffset(host: PanelHost, measure: Measure): Float = 0f
    }
}
