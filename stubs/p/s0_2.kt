// Stand-in for the obfuscated AppCompat drop-down list view: v its pending hover-resolve task;
// drawableStateChanged is made callable from the task that clears it.
package p

import android.content.Context
import android.widget.ListView

open class s0_2(context: Context) : ListView(context) {
    @JvmField var v: Any? = null

    public override fun drawableStateChanged() {
        super.drawableStateChanged()
    }
}
