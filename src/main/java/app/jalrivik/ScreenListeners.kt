package app.jalrivik

/** A chat screen told when its chat is shown again. */
interface ResumeAware {
    fun onResumeChat()
}

/** A list screen told to refresh when the app comes back to the foreground. */
interface ListUpdates {
    fun onForegroundRefresh()
}

/** A screen told when its tab is shown. */
interface OnShownListener {
    fun onShown()
}
