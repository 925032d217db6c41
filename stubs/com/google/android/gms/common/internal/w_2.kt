// Stand-in for the obfuscated Play services root telemetry configuration: version, batch period,
// most invocations per batch, then the invocation and timing telemetry flags (its constructor
// order); parcelled as the safe-parcel fields 1-5 (version, flags, period, most invocations).
package com.google.android.gms.common.internal

import android.os.Parcel
import android.os.Parcelable
import app.notice.ParcelCreator
import safeparcel.ComposeError

class w_2(
    @JvmField val version: Int,
    @JvmField val batchPeriodMillis: Int,
    @JvmField val maxMethodInvocationsInBatch: Int,
    @JvmField val methodInvocationTelemetryEnabled: Boolean,
    @JvmField val methodTimingTelemetryEnabled: Boolean,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val start = ComposeError.beginObjectHeader(20293, dest)
        ComposeError.writeHeader(dest, 1, 4); dest.writeInt(version)
        ComposeError.writeHeader(dest, 2, 4); dest.writeInt(if (methodInvocationTelemetryEnabled) 1 else 0)
        ComposeError.writeHeader(dest, 3, 4); dest.writeInt(if (methodTimingTelemetryEnabled) 1 else 0)
        ComposeError.writeHeader(dest, 4, 4); dest.writeInt(batchPeriodMillis)
        ComposeError.writeHeader(dest, 5, 4); dest.writeInt(maxMethodInvocationsInBatch)
        ComposeError.finishObjectHeader(start, dest)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR = ParcelCreator(25) as Parcelable.Creator<w_2>
    }
}
