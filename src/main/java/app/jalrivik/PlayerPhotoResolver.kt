/*
 * Maps a player path to its photo.jpg child under the storage root from SdkUtils.getStorage().
 */
package app.jalrivik

import app.support.MediaHolder
import com.google.firebase.storage.StorageReference
import threeds2.SdkUtils

object PlayerPhotoResolver : MediaHolder() {

    override fun getProfileRef(playerPath: String): StorageReference
            = SdkUtils.getStorage().reference.child("$playerPath/photo.jpg")

}
