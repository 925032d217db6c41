// Stand-ins for the payment sheet's saved-selection preferences and the saver of the current
// selection.
package prefs

interface PrefsRepository

interface SelectionSaver
