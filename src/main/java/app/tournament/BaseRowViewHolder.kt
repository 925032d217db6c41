/*
 * Row holder base that finds titleView once at construction; bind does nothing here, so subclasses
 * override it.
 */
package app.tournament

import android.view.View
import android.widget.TextView
import app.jalrivik.BaseViewHolder
import com.kg.torvevik.R

abstract class BaseRowViewHolder(inner: View): BaseViewHolder(inner) {
    val titleView: TextView = inner.findViewById(R.id.titleView)

    open fun bind(task: GameLoadTask) {

    }
}
