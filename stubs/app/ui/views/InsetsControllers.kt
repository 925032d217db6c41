// Stand in for androidx.core's per-SDK window insets controller implementations (package-private
// in the served library, and the API 35 one newer than it) under their renamed names: each keeps
// the window and the soft-keyboard controller it was built with.
package app.ui.views

import android.view.Window

abstract class InsetsControllerImpl(val window: Window, val keyboardController: Any)

class InsetsControllerLegacy(window: Window, keyboardController: Any) :
    InsetsControllerImpl(window, keyboardController)

open class InsetsControllerApi30(window: Window, keyboardController: Any) :
    InsetsControllerImpl(window, keyboardController)

class InsetsControllerApi35(window: Window, keyboardController: Any) :
    InsetsControllerApi30(window, keyboardController)
