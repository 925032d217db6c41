package app.tournament

// Other names the screens use for the loading dialog that turns into a message (BV_OKTXT).
typealias LoadingDialog = MessageDialogFragment
typealias StatusDialog = MessageDialogFragment
typealias ProgressDialogFragment = MessageDialogFragment

/** The pool play's standings sort picker (BV_GAME, BV_DID, BV_PLPID). */
typealias PoolSortDialog = SortPickerFragment
