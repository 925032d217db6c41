/*
 * Click listener that runs the holder's clickAction; both id branches behave the same.
 */
package app.jalrivik

import android.view.View

class ItemClickListener(private val holder: PlayerViewHolder, private val id: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (id) {
            0 -> {
                // The action is read at click time, so one assigned after the listener was
                // attached still runs; a null action does nothing.
                holder.clickAction?.invoke()
            }
            else -> {
                holder.clickAction?.invoke()
            }
        }
    }
}
