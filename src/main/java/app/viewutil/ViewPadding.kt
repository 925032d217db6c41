package app.viewutil

import android.view.View

/** Padding of [start] and [end] with [vertical] above and below (the pool table's header cell). */
fun View.setPadding(start: Int, end: Int, vertical: Int) = setPaddingRelative(start, vertical, end, vertical)
