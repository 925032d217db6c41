/*
 * Maps a player path directly to a child of the storage root from SdkUtils.getStorage().
 */
package app.jalrivik

import app.support.MediaHolder
import com.google.firebase.storage.StorageReference
import threeds2.SdkUtils

object PlayerPathResolver : MediaHolder() {

    override fun getProfileRef(playerPath: String): StorageReference
            = SdkUtils.getStorage().reference.child(playerPath)

}
