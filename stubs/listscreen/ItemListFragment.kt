// Stands in for a renamed list screen as a batch loader redraws it: its root view, its items and
// the list view showing them.
package listscreen

import android.view.View
import androidx.recyclerview.widget.RecyclerView

interface ItemListFragment {
    val rootView: View?
    fun items(): List<*>
    fun listView(): RecyclerView
}
