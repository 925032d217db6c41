/*
 * Routes a view's attach and detach callbacks to a handler picked by kind, and each handler casts
 * target to the type it expects, so a mismatched target throws ClassCastException. Kinds 0 and 3
 * register accessibility or touch-exploration listeners on attach and unregister them on detach,
 * keeping the pair balanced across reattachment. Kinds 1, 2 and 4 or higher do nothing on attach
 * and act only on detach: releasing a scope, cancelling a job, or removing a global layout
 * listener. Kinds 2 and 4 or higher also unregister this listener from the view, so they run once.
 */
package app.callbacks

import android.view.View
import android.view.ViewParent
import app.accessibility.TouchExplorationWrapper
import app.coroutines.CoroutineJob
import app.listeners2.ListenerView
import app.menu.LayoutListenerHost
import app.menu.OtherLayoutHost
import app.sequences.ViewParents
import app.ui.views.ParentViewReference
import app.ui.views.ViewCache
import app.util.TouchConfig

/** Attach/detach listener whose behaviour is chosen by [kind]; [target] is the object it works on. */
class AttachStateListener(val target: Any, val kind: Int) : View.OnAttachStateChangeListener {
  private fun noopA(view: View) {}

  private fun noopB(view: View) {}

  private fun noopC(view: View) {}

  private fun noopD(view: View) {}

  override fun onViewAttachedToWindow(view: View) {
    when (kind) {
      0 -> {
        val method = target as HttpMethod
        val manager = method.manager
        // Both listeners added here are removed again by the kind 0 detach branch.
        manager.addAccessibilityStateChangeListener(method.stateListener)
        manager.addTouchExplorationStateChangeListener(method.touchListener)
      }
      1 -> Unit
      2 -> Unit
      3 -> {
        val host = target as ListenerView
        // Registration needs a config, a manager and a host that is actually attached; if any of
        // them is missing, nothing is registered.
        if (host.touchConfig != null) {
          val manager = host.manager
          if (manager != null) {
            val cache = ViewCache.viewMap
            if (host.isAttachedToWindow) {
              val config: TouchConfig? = host.touchConfig
              manager.addTouchExplorationStateChangeListener(TouchExplorationWrapper(config))
            }
          }
        }
      }
    }
  }

  override fun onViewDetachedFromWindow(view: View) {
    when (kind) {
      0 -> {
        val method = target as HttpMethod
        // The pending runnable is removed from the handler first, so it no longer runs after the
        // view has left the window.
        method.handler.removeCallbacks(method.runnable)
        val manager = method.manager
        manager.removeAccessibilityStateChangeListener(method.stateListener)
        manager.removeTouchExplorationStateChangeListener(method.touchListener)
      }
      1 -> {
        val scope = target as ViewScope
        var flagged = false
        // Walks the ancestors of the scope's parent outward. The scope is released only if no View
        // ancestor holds a true Boolean under the tag id. Example: a false tag on the parent and a
        // true tag on the grandparent end the walk with flagged true, so release is skipped.
        val iterator = ViewParents.ancestors(scope.parent, ParentViewReference).iterator()
        while (true) {
          val hasNext = iterator.hasNext()
          flagged = false
          if (!hasNext) {
            break
          }
          val parent = iterator.next() as ViewParent
          // Non-View parents cannot hold tags and are skipped.
          if (parent !is View) {
            continue
          }
          val ancestor = parent as View
          // An ancestor may carry a Boolean flag under this tag id.
          val tag = ancestor.getTag(2131362581)
          val flag: Boolean? = tag as? Boolean
          if (flag != null) {
            flagged = flag
          }
          if (flagged) {
            flagged = true
            break
          }
        }
        if (!flagged) {
          scope.release()
        }
      }
      2 -> {
        // Unregistering first means later detaches of this view no longer reach the cancel call.
        view.removeOnAttachStateChangeListener(this)
        val job = target as CoroutineJob
        job.cancel(null as java.util.concurrent.CancellationException?)
      }
      3 -> {
        val host = target as ListenerView
        val config = host.touchConfig
        if (config != null) {
          val manager = host.manager
          if (manager != null) {
            manager.removeTouchExplorationStateChangeListener(TouchExplorationWrapper(config))
          }
        }
      }
      4 -> {
        val popup = target as LayoutListenerHost
        val observer = popup.observer
        if (observer != null) {
          // A ViewTreeObserver throws IllegalStateException once it is no longer alive, so a dead
          // stored observer is swapped for the view's current one before the listener is removed.
          if (!observer.isAlive) {
            popup.observer = view.viewTreeObserver
          }
          popup.observer!!.removeGlobalOnLayoutListener(popup.listener)
        }
        view.removeOnAttachStateChangeListener(this)
      }
      else -> {
        // Same handling as kind 4 for a different host type; every kind not matched above ends up
        // here.
        val popup = target as OtherLayoutHost
        val observer = popup.observer
        if (observer != null) {
          if (!observer.isAlive) {
            popup.observer = view.viewTreeObserver
          }
          popup.observer!!.removeGlobalOnLayoutListener(popup.listener)
        }
        view.removeOnAttachStateChangeListener(this)
      }
    }
  }
}
