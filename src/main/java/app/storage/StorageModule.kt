package app.storage

import com.google.firebase.storage.FirebaseStorage

/** The app's Cloud Storage: the default instance. */
object StorageModule {
    @JvmStatic fun getStorage(): FirebaseStorage = FirebaseStorage.getInstance()
}
