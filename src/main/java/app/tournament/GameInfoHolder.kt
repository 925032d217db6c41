package app.tournament

import android.view.View
import android.widget.TextView
import app.jalrivik.ListItemHolder

/** Tournament row of the games list; the adapter assigns both labels right after creating it. */
class GameInfoHolder(view: View) : ListItemHolder(view) {
    lateinit var titleText: TextView
    lateinit var subtitleText: TextView
}
