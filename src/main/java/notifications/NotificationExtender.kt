package notifications

import android.content.Context
import androidx.core.app.NotificationCompat

/**
 * The extender OneSignalNotificationServiceExtension puts on each pushed notification. Its callers
 * show no change it makes, so the builder is handed on as it is.
 */
class NotificationExtender(private val context: Context) : NotificationCompat.Extender {
    override fun extend(builder: NotificationCompat.Builder): NotificationCompat.Builder = builder
}
