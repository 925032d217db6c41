package app.jalrivik

import app.support.MediaHolder

/** Profile photos by player path. */
object PhotoCache {
    val DEFAULT: MediaHolder
        get() = DefaultConfig.DEFAULT
}
