package app.tournament

import android.view.View
import android.widget.TextView
import app.jalrivik.ListItemHolder

/** A tournament row of the My Games list: its two texts are looked up by the adapter. */
class GameInfoHolder(view: View) : ListItemHolder(view) {
    lateinit var titleText: TextView
    lateinit var subtitleText: TextView
}
