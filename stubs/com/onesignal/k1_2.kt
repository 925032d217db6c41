// Stand-in for OneSignal's obfuscated static entry point (the app calls these internals, not the
// served OneSignal 4.8.12 API): a plain stand-in with no push service behind it.
package com.onesignal

import android.content.Context

object k1_2 {
    /** What the push service reports about this device: b = notifications enabled, c = push user id. */
    class DeviceState(@JvmField val b: Boolean, @JvmField val c: String?)

    /** Handler for opened notifications. */
    @JvmField var l: Any? = null
    /** The application that registered. */
    @JvmField var m: Any? = null
    /** Whether a privacy consent is still needed before starting. */
    @JvmField var n: Boolean = false

    private var context: Context? = null
    private var appId: String? = null
    private var willShowHandler: Any? = null

    /** Starts with the application context. */
    @JvmStatic fun D(context: Context) { this.context = context.applicationContext ?: context }

    /** Sets the app id. */
    @JvmStatic fun T(appId: String?) { this.appId = appId }

    /** Gives the privacy consent. */
    @JvmStatic fun i() {}

    /** Unsubscribes nothing here (no push service). */
    @JvmStatic fun V() {}

    /** Sets the handler for notifications that arrive in the foreground. */
    @JvmStatic fun e(handler: Any?) { willShowHandler = handler }

    /** The device state once started: notifications off and no push user id (no push service here). */
    @JvmStatic fun p(): DeviceState? = if (context == null) null else DeviceState(false, null)

    /** Asks for the push permission; nothing is granted here. */
    @JvmStatic fun L(fallbackToSettings: Boolean, callback: Any?) {}
}
