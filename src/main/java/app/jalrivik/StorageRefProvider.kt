package app.jalrivik

import app.storage.StorageModule
import app.support.MediaHolder
import com.google.firebase.storage.StorageReference

/**
 * Maps a player path to the storage reference for that player's profile media.
 */
object StorageRefProvider : MediaHolder(7, 0) {
    override fun getProfileRef(playerPath: String): StorageReference {
        return StorageModule.getStorage().b().a(playerPath)
    }
}
