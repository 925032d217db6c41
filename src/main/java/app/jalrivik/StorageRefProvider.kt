package app.jalrivik

import app.storage.StorageModule
import app.support.MediaHolder
import com.google.firebase.storage.StorageReference

/**
 * Maps a player path to the storage reference for that player's profile media.
 */
class StorageRefProvider : MediaHolder(7, 0) {
    override fun getProfileRef(playerPath: String): StorageReference {
        return StorageModule.getStorage().b().a(playerPath)
    }

    companion object {
        /** The one instance the screens load event and lesson pictures through. */
        @JvmField
        val SHARED = StorageRefProvider()
    }
}
