// Stands in for a saved payment method row of the payment sheet: the values its source holds, the
// view state built from them, and the callback type a result handler takes.
package items

/** What a row's view state is built from. */
open class ValueCallback(
    @JvmField val enabled: Boolean,
    @JvmField val selection: Any?,
    @JvmField val errorText: String?,
    @JvmField val checked: Boolean,
    @JvmField val processing: Boolean,
    @JvmField val editing: Boolean,
    @JvmField val primaryText: String?,
    @JvmField val secondaryText: String?,
    @JvmField val title: String?,
    @JvmField val details: String?,
)

data class ItemViewState(
    val enabled: Boolean,
    val label: Any?,
    val checked: Boolean,
    val processing: Boolean,
    val editing: Boolean,
    val primaryText: String?,
    val secondaryText: String?,
    val title: String?,
    val savedSelection: Any?,
    val details: String?,
    val errorText: String?,
)

/** The value a result handler is called with (kind 25). */
interface BracketActivityCallback
