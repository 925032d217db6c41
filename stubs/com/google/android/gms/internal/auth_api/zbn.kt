// Stand-in for play-services-auth's obfuscated hint-picker helper (the served class sits in a
// package named auth-api that source cannot name): hands on to the public Credentials API.
package com.google.android.gms.internal.auth_api

import android.app.PendingIntent
import android.content.Context
import com.google.android.gms.auth.api.credentials.Credentials
import com.google.android.gms.auth.api.credentials.HintRequest

object zbn {
    /** The pending intent of the hint picker for [request]. */
    @JvmStatic
    fun zba(context: Context, options: Any?, request: HintRequest, accountName: String?): PendingIntent =
        Credentials.getClient(context).getHintPickerIntent(request)
}
