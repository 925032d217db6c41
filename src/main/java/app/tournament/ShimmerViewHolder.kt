package app.tournament

import android.view.View

/** Placeholder row shown while a list loads. */
class ShimmerViewHolder(view: View) : app.jalrivik.BaseViewHolder(view)
