package app.bottomsheet

import app.persistentmap.ComposableLambda

/** The sheet content a new destination starts with: EmptySheetContent, drawing nothing. */
internal object PoolDetailFragment {
    val defaultContent = ComposableLambda(-1, EmptySheetContent, false)
}
