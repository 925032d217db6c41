package app.tournament

import android.view.View
import android.widget.TextView
import app.jalrivik.ListItemHolder

/** A seeding row that shows only the seed number; the adapter sets seedText when it creates the row. */
class SeedHolder(view: View) : ListItemHolder(view) {
    lateinit var seedText: TextView
}
