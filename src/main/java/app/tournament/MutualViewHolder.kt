package app.tournament

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Row of the mutuals list; the player rows are MutualPlayerViewHolder, other rows plain. */
open class MutualViewHolder(view: View) : RecyclerView.ViewHolder(view)
