package app.jalrivik

import app.support.MediaHolder
import com.google.firebase.storage.StorageReference
import threeds2.SdkUtils

/**
 * Resolves the storage reference of a player's main profile image from the player path.
 */
class PlayerPhotoSource(apiLevel: Int, instance: Byte) : MediaHolder(apiLevel, instance) {

    /**
     * The image always sits at "<playerPath>/main.png", with playerPath used unchanged.
     */
    override fun getProfileRef(playerPath: String): StorageReference {
        return SdkUtils.getStorage().b().a("$playerPath/main.png")
    }

    companion object {
        val instance = PlayerPhotoSource(7, 0.toByte())
    }
}
