// Stand-in for the obfuscated Play services GetServiceRequest, with its fields as written
// (a version, b service id, c client library version, d calling package, e account accessor,
// f scopes, q extra args, r account, s default features, t API features, u, v, w, x attribution
// tag); y and z are the empty scope and feature arrays absent fields default to.
package com.google.android.gms.common.internal

import android.accounts.Account
import android.os.Bundle
import android.os.IBinder
import com.google.android.gms.common.Feature
import com.google.android.gms.common.api.Scope

class l(
    @JvmField val a: Int,
    @JvmField val b: Int,
    @JvmField val c: Int,
    @JvmField val d: String?,
    @JvmField val e: IBinder?,
    @JvmField val f: Array<Scope>?,
    @JvmField val q: Bundle?,
    @JvmField val r: Account?,
    @JvmField val s: Array<Feature>?,
    @JvmField val t: Array<Feature>?,
    @JvmField val u: Boolean,
    @JvmField val v: Int,
    @JvmField val w: Boolean,
    @JvmField val x: String?,
) {
    companion object {
        @JvmField val y: Array<Scope> = arrayOf()
        @JvmField val z: Array<Feature> = arrayOf()
    }
}
