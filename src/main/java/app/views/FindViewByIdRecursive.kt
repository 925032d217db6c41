package app.views

import android.view.View

/** The view with id among root's descendants, as ViewLookup finds it; null when there is none. */
@Suppress("UNCHECKED_CAST")
fun <T : View?> findViewByIdRecursive(root: View, id: Int): T = ViewLookup.findChildViewById(root, id) as T
