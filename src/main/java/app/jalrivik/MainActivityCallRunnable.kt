package app.jalrivik

import com.kg.torvevik.MainActivity

/**
 * Calls [MainActivity.openGameDivision]; mode 0 passes false as the last argument, any other mode true.
 */
internal class MainActivityCallRunnable(
    private val activity: MainActivity,
    private val message: String,
    private val index: Int?,
    private val flag: Boolean,
    private val mode: Int
) : Runnable {

    /**
     * Only mode 0 passes false. Every other value, including negatives, passes true.
     */
    override fun run() {
        when (mode) {
            0 -> activity.openGameDivision(message, index, flag, false)
            else -> activity.openGameDivision(message, index, flag, true)
        }
    }
}
