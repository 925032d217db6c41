/*
 * Holds a form header's display name and icon settings, with a helper that relabels a header.
 */
package ui.formheader

import app.parcelable.ResolvableString
import app.parcelable.Shareable

data class FormHeaderInformation(
    val displayName: Shareable,
    val shouldShowIcon: Boolean,
    val iconResource: Int,
    val lightThemeIconUrl: String?,
    val darkThemeIconUrl: String?,
    val iconRequiresTinting: Boolean
) {
    companion object {
        @JvmStatic
        fun withDisplayName(
            info: FormHeaderInformation,
            resolvableString: ResolvableString
        ): FormHeaderInformation {
            // copy leaves info unchanged and keeps all its icon fields, but clears shouldShowIcon
            // regardless of iconResource or the icon URLs.
            return info.copy(
                displayName = resolvableString,
                shouldShowIcon = false
            )
        }
    }
}
