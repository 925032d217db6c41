/*
 * Base dialog fragment holding a flag that subclasses check to skip their dismiss result.
 */
package app.tournament

import androidx.fragment.app.DialogFragment

open class BaseDialogFragment : DialogFragment() {
    var suppressDismissResult = false
}
