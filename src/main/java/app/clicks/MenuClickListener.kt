package app.clicks

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Holder of one category tab of the emoji picker's header; EmojiAdapter binds its views. */
class MenuClickListener(view: View) : RecyclerView.ViewHolder(view)
