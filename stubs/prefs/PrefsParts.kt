// Stand-ins for the payment sheet's saved-selection preferences, the saver of the current
// selection, and a preferences repository's context.
package prefs

interface PrefsRepository

interface SelectionSaver

/** A preferences repository as its lowered lazy opens its store: the context it was built with. */
interface DefaultPrefsRepository {
    val context: android.content.Context
}
