package app.handlers

import android.content.Context
import android.content.Intent
import com.kg.torvevik.BvApplication
import com.onesignal.E0_2
import com.onesignal.k1_2

/**
 * The handler of push notifications that arrive while the app runs: tells the running
 * MainActivity through the app's own "com.kg.bv.bcast.notification" broadcast, then shows the
 * notification unchanged.
 */
class NotificationHandler(kind: Int) {
    fun notificationWillShowInForeground(event: E0_2) {
        val notification = event.d ?: return
        val context = k1_2.m as? Context
        if (context != null) {
            val intent = Intent("com.kg.bv.bcast.notification").setPackage(context.packageName)
            BvApplication.putNotificationExtras(notification, intent)
            context.sendBroadcast(intent)
        }
        event.a(notification)
    }
}
