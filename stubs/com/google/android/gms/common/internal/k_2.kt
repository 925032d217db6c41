// Stand-in for the obfuscated Play services connection telemetry configuration: the root
// configuration, the invocation and timing telemetry flags, the method keys, the most invocations
// per batch and the excluded method keys; parcelled as the safe-parcel fields 1-6 in that order.
package com.google.android.gms.common.internal

import android.os.Parcel
import android.os.Parcelable
import app.notice.ParcelCreator
import safeparcel.ComposeError

class k_2(
    @JvmField val rootTelemetryConfiguration: w_2?,
    @JvmField val methodInvocationTelemetryEnabled: Boolean,
    @JvmField val methodTimingTelemetryEnabled: Boolean,
    @JvmField val methodInvocationMethodKeyAllowlist: IntArray?,
    @JvmField val maxMethodInvocationsLogged: Int,
    @JvmField val methodInvocationMethodKeyDisallowlist: IntArray?,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val start = ComposeError.beginObjectHeader(20293, dest)
        ComposeError.writeParcelable(dest, 1, rootTelemetryConfiguration, flags, false)
        ComposeError.writeHeader(dest, 2, 4); dest.writeInt(if (methodInvocationTelemetryEnabled) 1 else 0)
        ComposeError.writeHeader(dest, 3, 4); dest.writeInt(if (methodTimingTelemetryEnabled) 1 else 0)
        writeIntArray(dest, 4, methodInvocationMethodKeyAllowlist)
        ComposeError.writeHeader(dest, 5, 4); dest.writeInt(maxMethodInvocationsLogged)
        writeIntArray(dest, 6, methodInvocationMethodKeyDisallowlist)
        ComposeError.finishObjectHeader(start, dest)
    }

    private fun writeIntArray(dest: Parcel, id: Int, values: IntArray?) {
        if (values == null) return
        ComposeError.writeHeader(dest, id, 4 * (values.size + 1))
        dest.writeIntArray(values)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR = ParcelCreator(27) as Parcelable.Creator<k_2>
    }
}
