/*
 * Reports a failed load through ConnectionList's favorites notification, passing the retry flag
 * on.
 */
package app.jalrivik

import com.google.android.gms.tasks.OnFailureListener

class LoadFailureListener(private val retryOnFail: Boolean) : OnFailureListener {
    override fun onFailure(it: Exception) {
        ConnectionList.notifyFavoritesUpdated(retryOnFail)
    }
}
