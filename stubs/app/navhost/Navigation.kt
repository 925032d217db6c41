// Stands in for the renamed remembered navigation controller under app.navhost: a NavHostController
// with the compose and dialog navigators plus the given ones, remembered in the caller's group.
package app.navhost

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.DialogNavigator
import app.navigation.NavigatorEntry

object Navigation {
    @JvmStatic
    fun rememberController(navigators: Array<NavigatorEntry>, composer: Composer): NavHostController {
        val context = composer.consume(LocalContext) as Context
        val remembered = composer.rememberedValue()
        if (remembered is NavHostController) return remembered
        val controller = NavHostController(context).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            navigatorProvider.addNavigator(DialogNavigator())
            navigators.forEach { navigatorProvider.addNavigator(it) }
        }
        composer.updateRememberedValue(controller)
        return controller
    }
}
