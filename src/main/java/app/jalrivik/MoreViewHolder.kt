/*
 * Row holder for a load-more item; reset puts it back in the idle state, with the button shown and
 * the progress bar hidden.
 */
package app.jalrivik

import com.kg.torvevik.R
import android.view.View
import android.widget.Button
import android.widget.ProgressBar

/** Item with a load-more button. */
class MoreViewHolder(view: View) : BaseViewHolder(view) {

    val button: Button
    val progressBar: ProgressBar

    init {
        button = view.findViewById(R.id.button)
        progressBar = view.findViewById(R.id.progridPrimary)
    }

    override fun reset() {
        button.visibility = View.VISIBLE
        // INVISIBLE rather than GONE, so the bar keeps its layout space.
        progressBar.visibility = View.INVISIBLE
    }
}
