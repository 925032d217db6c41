@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
// Stands in for renamed Compose ui platform pieces under app.platform, as the lowered tree reads
// them: the platform view and view-configuration local (handed on), the host view, the frame
// clock and dispatcher, the text input session, the lifecycle-bound composition wrapper and the
// configuration/memory callbacks. The platform host itself is not rebuilt.
package app.platform

import android.content.ComponentCallbacks2
import android.content.res.Configuration
import android.view.Choreographer
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import java.lang.ref.WeakReference

typealias PlatformView = android.view.View
typealias FrameTask = Choreographer.FrameCallback

object PlatformLocals {
    @JvmField val localViewConfiguration = LocalViewConfiguration
}

/** The view configuration values read in pixels per second. */
interface ViewSettings {
    fun maximumFlingVelocity(): Float
}

/** A frame clock on a choreographer. */
class ChoreographerClock(@JvmField val choreographer: Choreographer)

/** Dispatches frame callbacks; pendingCallbacks change only under frameLock. */
class FrameDispatcher {
    @JvmField val frameLock = Any()
    @JvmField val pendingCallbacks: MutableList<FrameTask> = ArrayList()
}

/** The view hosting a composition: callbacks waiting to run and the focused rect. */
abstract class ComposeHostView(context: android.content.Context) : ViewGroup(context) {
    @JvmField val pendingCallbacks: MutableList<Function0<*>> = ArrayList()

    abstract fun focusedRect(): Rect?
}

/** Composable content run by its host. */
interface ContentHost {
    fun Content(changed: Int, composer: Composer)
}

/** The composition's owners: the lifecycle owner it follows. */
interface OwnerSet {
    val lifecycleOwner: LifecycleOwner
}

/** The platform composition a lifecycle-bound wrapper sets content on. */
interface PlatformComposition {
    fun setContent(content: Any?)
}

/**
 * A composition that sets its content once its lifecycle is at least created; it observes that
 * lifecycle: created, it sets the last content given; destroyed, it takes no more content.
 */
class LifecycleComposition(@JvmField val original: PlatformComposition) : LifecycleEventObserver {
    @JvmField var disposed = false
    @JvmField var lastContent: Any? = null
    @JvmField var addedToLifecycle: Lifecycle? = null

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            disposed = true
        } else if (event == Lifecycle.Event.ON_CREATE && !disposed) {
            lastContent?.let { original.setContent(ContentWrapper(this, it, 1)) }
        }
    }
}

/** The content a lifecycle-bound composition hands to its original (kind tells the call site). */
class ContentWrapper(@JvmField val owner: LifecycleComposition, @JvmField val content: Any?, @JvmField val kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if (changed and 3 == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            (content as? (Composer, Int) -> Any?)?.invoke(composer, 0)
        }
    }
}

/** A text input session: its open connections (weakly held), closed under sessionLock. */
class InputSession(@JvmField val request: Any?, @JvmField val factory: Any?) {
    @JvmField val sessionLock = Any()
    @JvmField var closed = false
    @JvmField val connections: MutableVector<WeakReference<*>> = MutableVector(arrayOfNulls(16), 0)
}

/** The input method manager the text input service drives. */
interface InputManagerView {
    fun reset()
}

interface InputServiceView {
    val inputManager: InputManagerView
}

interface TextInputHost {
    val inputService: InputServiceView
}

/** Component callbacks that follow configuration changes. */
abstract class ConfigurationWatcher : ComponentCallbacks2 {
    override fun onLowMemory() {}
    override fun onTrimMemory(level: Int) {}
}

/** Component callbacks that follow memory pressure. */
abstract class MemoryWatcher : ComponentCallbacks2 {
    override fun onConfigurationChanged(newConfig: Configuration) {}
}

/** Observes the state reads of a block and calls back when they change. */
interface SnapshotObserverView {
    fun <T : Any> observeReads(target: T, onChanged: (T) -> Unit, block: () -> Unit)
}

interface OwnerView {
    val snapshotObserver: SnapshotObserverView
}

/** A listener handed the wrapped value. */
fun interface Listener {
    fun invoke(value: Any?)
}

/** Accepts a message. */
fun interface UiEvent {
    fun accept(message: Any?)
}
