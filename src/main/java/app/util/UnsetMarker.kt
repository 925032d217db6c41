package app.util

import android.content.Intent
import com.kg.torvevik.BvApplication
import com.onesignal.t0_2

/**
 * The handler of opened push notifications: opens the launcher activity (MainActivity) afresh with
 * the notification's extras (BvApplication.putNotificationExtras), which it reads in onCreate.
 */
class UnsetMarker(private val app: BvApplication, kind: Int) {
    fun notificationOpened(notification: t0_2) {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName) ?: return
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        BvApplication.putNotificationExtras(notification, intent)
        app.startActivity(intent)
    }
}
