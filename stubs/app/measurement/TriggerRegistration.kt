// Stand-ins for renamed Google Analytics measurement internals around trigger-URI registration:
// the frontend with its queue of pending triggers and retry delay, the host with its flags and app
// identity, the stored per-source trigger timestamps, the leveled log and the delayed retry task.
// The measurement service is not here: processQueue only hands the next pending trigger on to
// nothing, so registration stays a plain stand-in that lets the callers run.
package app.measurement

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.SparseArray

/** A trigger URI registration: the URI, when it was triggered and the source it came from. */
class TriggerUriRecord(@JvmField val uri: String?, @JvmField val timestamp: Long, @JvmField val source: Int)

/** A measurement flag with its default. */
class Flags private constructor(@JvmField val name: String, @JvmField val defaultValue: Boolean) {
    companion object {
        @JvmField val registrationFlow = Flags("registration_flow", false)
        @JvmField val errorClassification = Flags("error_classification", false)
    }
}

/** The flag configuration: a flag reads its default for any app. */
class MeasurementConfig {
    @Suppress("UNUSED_PARAMETER")
    fun isEnabled(appId: String?, flag: Flags): Boolean = flag.defaultValue
}

class AppIdentity(private val id: String?) {
    fun appId(): String? = id
}

class ServiceHost(appId: String? = null) {
    @JvmField val config = MeasurementConfig()
    private val identity = AppIdentity(appId)

    fun identity(): AppIdentity = identity
}

/** One log level, written to the platform log. */
class LogChannel(private val priority: Int) {
    fun log(message: String, arg: Any?) = Log.println(priority, "FA", "$message, $arg")

    fun logTwo(message: String, first: Any?, second: Any?) = Log.println(priority, "FA", "$message, $first, $second")

    fun logThree(message: String, first: Any?, second: Any?, third: Any?) =
        Log.println(priority, "FA", "$message, $first, $second, $third")
}

class MeasurementLog {
    @JvmField val verbose = LogChannel(Log.VERBOSE)
    @JvmField val warning = LogChannel(Log.WARN)
    @JvmField val error = LogChannel(Log.ERROR)
}

object Logger {
    /** Wraps a value for logging; a null app id or text logs as null. */
    @JvmStatic fun safeArg(value: Any?): Any? = value
}

/** The per-source timestamps of the triggers registered last. */
class TriggerStorage {
    private var saved = SparseArray<Long>()

    fun loadTriggerTimestamps(): SparseArray<Long> = saved.clone()

    fun saveTriggerTimestamps(timestamps: SparseArray<Long>) {
        saved = timestamps.clone()
    }
}

class RestingMode(@JvmField val host: Any) {
    private val storage = TriggerStorage()
    private val log = MeasurementLog()
    private val pending = ArrayDeque<TriggerUriRecord>()

    @JvmField var registering = false
    @JvmField var retryDelay = 1
    @JvmField var backgroundBlocked = false
    @JvmField var retryTask: CourtNameDialog? = null

    fun ensureReady() {}

    fun storage(): TriggerStorage = storage

    fun zzj(): MeasurementLog = log

    fun pendingTriggers(): MutableCollection<TriggerUriRecord> = pending

    /** Takes the next pending trigger off the queue; with no service to register with, it is done. */
    fun processQueue() {
        if (registering) return
        pending.removeFirstOrNull()
    }
}

/** The delayed retry of the frontend's queue (kind tells the call site). */
class CourtNameDialog(private val frontend: RestingMode, @JvmField val host: ServiceHost, @JvmField val kind: Int) {
    private val handler = Handler(Looper.getMainLooper())
    private val run = Runnable { frontend.processQueue() }

    fun schedule(delayMillis: Long) {
        handler.removeCallbacks(run)
        handler.postDelayed(run, delayMillis)
    }
}
