package app.multidex

import android.content.Context
import androidx.multidex.MultiDex
import java.io.File

/** MultiDex support for the application (androidx.multidex does the install). */
object MultiDexSupport {
    /**
     * Whether the VM loads secondary dex files itself: a "java.vm.version" of 2.1 or later
     * (ART), as MultiDex decides it.
     */
    val vmHasMultidexSupport: Boolean by lazy {
        val parts = System.getProperty("java.vm.version")?.split(".").orEmpty()
        val major = parts.getOrNull(0)?.toIntOrNull()
        val minor = parts.getOrNull(1)?.toIntOrNull()
        major != null && minor != null && (major > 2 || (major == 2 && minor >= 1))
    }

    /** Installs the secondary dex files of [sourceApk] (MultiDex reads the apk and data dir from the context itself). */
    fun installSecondaryDexes(context: Context, sourceApk: File, dataDir: File) {
        MultiDex.install(context)
    }
}
