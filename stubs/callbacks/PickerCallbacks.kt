// Stands in for the institution picker's footer callbacks, as its list content passes them on.
package callbacks

interface PickerCallbacks
