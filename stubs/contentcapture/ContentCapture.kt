// Stands in for the renamed androidx.core content-capture helpers: the per-API calls on a view and
// the session wrapper (which hands on to the served ContentCaptureSessionCompat).
package contentcapture

import android.view.View
import android.view.contentcapture.ContentCaptureSession
import androidx.annotation.RequiresApi
import androidx.core.view.contentcapture.ContentCaptureSessionCompat

@RequiresApi(29)
class ContentCaptureSessionWrapper(session: ContentCaptureSession, view: View) {
    val compat: ContentCaptureSessionCompat = ContentCaptureSessionCompat.toContentCaptureSessionCompat(session, view)
}

object ContentCaptureApi29 {
    @RequiresApi(29)
    @JvmStatic
    fun getContentCaptureSession(view: View): ContentCaptureSession? = view.contentCaptureSession
}

object ContentCaptureApi30 {
    @RequiresApi(30)
    @JvmStatic
    fun setImportantForContentCapture(view: View, mode: Int) {
        view.importantForContentCapture = mode
    }
}
