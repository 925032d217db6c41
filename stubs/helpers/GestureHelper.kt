// Stands in for androidx.core's WindowInsetsControllerCompat under its renamed name: the holder of
// the per-SDK implementation (package-private in the served library) the insets holder picks.
package helpers

import app.ui.views.InsetsControllerImpl

class GestureHelper {
    var impl: InsetsControllerImpl? = null
}
