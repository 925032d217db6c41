// Reaches the protected binder-call helpers of the served Google Maps proxy base class (zza): zza()
// gives a parcel with the interface token written, zzc(code, parcel) sends it and reads the reply.
// Lowered callers outside the class call them directly; these extensions hand on by reflection.
@file:JvmName("MapsBinderAccess")
package com.google.android.gms.internal.maps

import android.os.Parcel

private val obtainCall = zza::class.java.getDeclaredMethod("zza").apply { isAccessible = true }

private val transactCall = zza::class.java
    .getDeclaredMethod("zzc", Int::class.javaPrimitiveType, Parcel::class.java).apply { isAccessible = true }

fun zza.zza(): Parcel = obtainCall.invoke(this) as Parcel

fun zza.zzc(code: Int, data: Parcel) {
    try {
        transactCall.invoke(this, code, data)
    } catch (e: java.lang.reflect.InvocationTargetException) {
        throw e.targetException
    }
}
