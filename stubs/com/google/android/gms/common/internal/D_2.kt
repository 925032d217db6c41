// Stand-ins for the obfuscated Play services account resolution parcels: D_2 the request
// (version, account, session id, signed-in account), E_2 the response (version, account
// accessor, connection result, save-default-account and cross-client-auth flags).
package com.google.android.gms.common.internal

import android.accounts.Account
import android.os.IBinder
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.ConnectionResult

class D_2(@JvmField val a: Int, @JvmField val b: Account?, @JvmField val c: Int, @JvmField val d: GoogleSignInAccount?)

class E_2(
    @JvmField val a: Int,
    @JvmField val b: IBinder?,
    @JvmField val c: ConnectionResult?,
    @JvmField val d: Boolean,
    @JvmField val e: Boolean,
)
