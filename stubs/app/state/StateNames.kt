// Stands in for renamed state holders under app.state as the lowered tree reads them: the
// snapshot state and its policy (handed on to Compose), value holders read through getValue, and
// small holders of form, lookup, region and emoji-picker state.
package app.state

import android.content.Intent
import androidx.compose.runtime.SnapshotMutationPolicy

typealias MutableValue<T> = androidx.compose.runtime.MutableState<T>
typealias EmptyComposerState = app.runtime.EmptyComposerState

object StatePolicies {
    @JvmField val defaultPolicy: SnapshotMutationPolicy<Any?> = app.runtime.EmptyComposerState.defaultPolicy
}

/** A computed value read through getValue. */
interface ComputedHolder {
    fun getValue(): Any?
}

/** A value read and written through getValue/setValue. */
interface Holder {
    fun getValue(): Any?
    fun setValue(value: Any?)
}

/** Logs an error it is handed. */
interface ErrorLogger {
    fun logError(error: Throwable)
}

/** A form field state: the identifier of its field. */
interface FormState {
    val identifier: Any?
}

interface FormState2 {
    val identifier: Any?
}

/** Entries looked up by the prefix that begins a text. */
interface PrefixLookup {
    val entries: List<Any?>
}

/** A state whose region decides which fields apply. */
interface RegionState {
    val region: Enum<*>
}

/** Handles the data of an activity result. */
fun interface ResultHandler {
    fun invoke(data: Intent)
}

/** A view-model state reached through its delegate. */
interface ViewModelState {
    val delegate: Any
}

/** The recent emoji list and the preferences it is saved in. */
class RecentEmojiStore(@JvmField val prefs: android.content.SharedPreferences) {
    @JvmField val recentEmoji: ArrayList<String> =
        ArrayList(prefs.getString("pref_key_recent_emoji", null)?.split(',')?.filter { it.isNotEmpty() } ?: emptyList())
}

/** A bundle of values read by key. */
interface StateBundle {
    fun get(key: Any?): Any?
}

/** The state holder of a bottom sheet. */
interface SheetStateHolder

/** A status of a web authentication flow. */
interface AuthFlowStatus
