// Stands in for a renamed organization screen composable; a renderer that draws nothing.
package organization

import androidx.compose.runtime.Composer

@Suppress("UNUSED_PARAMETER")
object OrganizationScreens {
    @JvmStatic
    fun organizationScreen(state: Any?, helperState: Any?, onAction: Function1<Any?, Unit>, onEvent: Function1<Any?, Unit>, composer: Composer, changed: Int) {}
}
