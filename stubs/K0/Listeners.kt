// Stand-ins for obfuscated Compose view listeners: c1_2 a view attach-state listener, f1_2 a
// lifecycle observer; both are removed again by their owners and do nothing themselves.
package K0

import android.view.View
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Lifecycle

open class c1_2 : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {}

    override fun onViewDetachedFromWindow(v: View) {}
}

open class f1_2 : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {}
}
