/*
 * Implements four callback interfaces in one class, with kind choosing which static value zza
 * returns. The other callbacks do nothing or return null. The companion builds a BufferPool with a
 * clamped size and a BackStackEntry with a fresh random id.
 */
package app.support3

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import buffers.BufferPool
import bytes.Buffer2
import callbacks.ResultCallback
import com.google.android.gms.internal.measurement.zzng
import com.google.android.gms.internal.measurement.zznm
import com.google.android.gms.internal.measurement.zznr
import com.google.android.gms.internal.measurement.zzny
import com.google.android.gms.internal.measurement.zzod
import com.google.android.gms.internal.measurement.zzow
import com.google.android.gms.internal.measurement.zzph
import com.google.android.gms.internal.measurement.zzpi
import com.google.android.gms.internal.measurement.zzpn
import com.google.android.gms.internal.measurement.zzpt
import com.google.android.gms.internal.measurement.zzqa
import hooks.StateCallback
import java.io.Serializable
import java.util.UUID
import navigation.BackStackEntry
import navigation.Destination
import navigation.StoreProvider

class ValueSupplier(val kind: Int) : NetworkConfig, BadgeTaskCallback, ResultCallback, StateCallback {
    override fun zza(): Any? {
        // Kinds 7, 11 and 14 are converted with toInt(). Every kind not listed, including 0 and
        // negatives, returns zzow.zzb().
        return when (kind) {
            1 -> zzpn.zze()
            2 -> zzpn.zzl()
            3 -> zzpt.zzb()
            4 -> zzod.zza()
            5 -> zznr.zzb()
            6 -> zznm.zzb()
            7 -> zzng.zzak().toInt()
            8 -> zzng.zzaq()
            9 -> zzng.zzad()
            10 -> zzng.zzac()
            11 -> zzng.zzao().toInt()
            12 -> zzph.zzf()
            13 -> zznm.zze()
            14 -> zzng.zzj().toInt()
            15 -> zzng.zzaa()
            16 -> zzng.zzay()
            17 -> zzng.zzbc()
            18 -> zzng.zzar()
            19 -> zzpi.zza()
            20 -> zzqa.zza()
            21 -> zzny.zzb()
            22 -> zzng.zzaw()
            else -> zzow.zzb()
        }
    }

    /**
     * Ignores both arguments and returns null.
     */
    override fun resolve(s: String?, s1: String?): String? = null

    /**
     * This and onResult ignore every call.
     */
    override fun onEvent() {
    }

    override fun onResult(i: Int, serializable: Serializable) {
    }

    companion object {
        @JvmStatic
        fun createBufferPool(size: Int): BufferPool {
            // size is clamped to 4096..1048576: 100 becomes 4096, 65536 stays, and 2000000 becomes
            // 1048576.
            val min = Math.min(1048576, Math.max(4096, size))
            return BufferPool(Buffer2(), min)
        }

        @JvmStatic
        fun createBackStackEntry(
            context: Context,
            destination: Destination,
            bundle: Bundle?,
            hostLifecycleState: Lifecycle.State,
            storeProvider: StoreProvider?
        ): BackStackEntry {
            // Each call makes a new random UUID string as the entry id, and the last argument is
            // passed as null.
            val id = UUID.randomUUID().toString()
            return BackStackEntry(context, destination, bundle, hostLifecycleState, storeProvider, id, null)
        }
    }
}
