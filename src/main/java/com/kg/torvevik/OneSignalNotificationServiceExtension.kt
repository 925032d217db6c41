/*
 * Handles a received remote notification by building a new s0_2 whose fields are copied from the
 * incoming notification's d. The copy is then passed to the notification's a method. When a
 * Context is given, the copy's a field is replaced with a NotificationExtender. Nothing happens if
 * the notification or its d is null.
 */
package com.kg.torvevik

import android.content.Context
import com.onesignal.E0_2
import com.onesignal.s0_2
import com.onesignal.t0_2
import notifications.NotificationExtender

//************************************************ OneSignalNotificationServiceExtension *****************************************************
// This class is used to handle OneSignal push notifications and modify data
class OneSignalNotificationServiceExtension { // OneSignalNotificationServiceExtension
    fun remoteNotificationReceived(context: Context?, notification: E0_2?) {
        notification?.d?.let {
            val copy: t0_2 = s0_2().apply {
                q = 1
                a = it.a
                b = it.b
                c = it.c
                d = it.d
                e = it.e
                f = it.f
                g = it.g
                h = it.h
                i = it.i
                j = it.j
                k = it.k
                l = it.l
                m = it.m
                n = it.n
                o = it.o
                p = it.p
                q = it.q
                r = it.r
                s = it.s
                t = it.t
                u = it.u
                v = it.v
                w = it.w
                x = it.x
                y = it.y
                z = it.z
                A = it.A

                // Here it is the Context, and a is the field of the copy being built.
                context?.let {
                    a = NotificationExtender(it)
                    }
                }
            notification?.a(copy)
        }
    }
}
