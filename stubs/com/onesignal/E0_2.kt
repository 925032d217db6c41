// Stand-in for OneSignal's obfuscated received-notification job: d is the notification, a(n) hands
// back a changed copy to show.
package com.onesignal

open class E0_2(@JvmField var d: t0_2? = null) {
    /** The notification to show in place of d. */
    var shown: t0_2? = null

    fun a(notification: t0_2?) { shown = notification }
}
