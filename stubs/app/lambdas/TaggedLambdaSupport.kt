// Reaches the library members the tagged callbacks call under obfuscated or inner names: a draw
// transform's draw context (held by the transform object), a worker's stop reason (compare and
// set over ListenableWorker's private field, -256 while not stopped), a lifecycle's addObserver,
// and the canvas restore that ends a clipped draw.
package app.lambdas

import androidx.compose.ui.graphics.drawscope.DrawContext
import androidx.compose.ui.graphics.drawscope.DrawTransform
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.work.ListenableWorker
import androidx.work.Worker
import app.drawcontext.DrawContextState
import app.node.DrawContextView

/** The draw context a transform works on, found among the transform object's fields. */
val DrawTransform.context: Any?
    get() {
        if (this is DrawContext) return DrawContextState(this)
        for (field in javaClass.declaredFields) {
            if (DrawContext::class.java.isAssignableFrom(field.type)) {
                field.isAccessible = true
                return DrawContextState(field.get(this) as DrawContext)
            }
        }
        return null
    }

/** A worker's stop reason, set only while it still holds the expected value. */
class StopReasonCell(private val worker: ListenableWorker) {
    fun compareAndSet(expected: Int, value: Int): Boolean = synchronized(worker) {
        if (worker.stopReason != expected) return false
        val field = ListenableWorker::class.java.getDeclaredField("mStopReason")
        field.isAccessible = true
        field.setInt(worker, value)
        true
    }
}

val Worker.c: StopReasonCell
    get() = StopReasonCell(this)

fun Lifecycle.a(observer: Any) {
    addObserver(observer as LifecycleObserver)
}

object CanvasRestorer {
    /** Restores the canvas saved before the clip; a clip leaves the size as it was. */
    @JvmStatic
    fun restore(drawContext: DrawContextView, size: Long) {
        drawContext.canvas().restore()
    }
}
