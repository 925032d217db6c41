package app.jalrivik

import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import com.kg.torvevik.R

/** "See more" row: a button and the progress bar that takes its place while loading. */
class ButtonProgressHolder(view: View) : ListItemHolder(view) {
    val button: Button = view.findViewById<Button>(R.id.button)!!
    val progressBar: ProgressBar = view.findViewById<ProgressBar>(R.id.progridPrimary)!!
}
