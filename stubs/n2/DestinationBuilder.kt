// Stand-in for the obfuscated Navigation-Compose destination builder: a composable destination of
// a route (c its arguments, d its deep links, h..k its enter/exit transitions); a() builds it.
package n2

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDeepLink
import androidx.navigation.NavDestination
import androidx.navigation.compose.ComposeNavigator

class j_2(private val navigator: ComposeNavigator, private val route: String, private val content: Any) {
    @JvmField val c: MutableMap<String, NavArgument> = LinkedHashMap()
    @JvmField val d: MutableList<NavDeepLink> = ArrayList()
    @JvmField var h: Any? = null
    @JvmField var i: Any? = null
    @JvmField var j: Any? = null
    @JvmField var k: Any? = null

    @Suppress("UNCHECKED_CAST")
    fun a(): NavDestination {
        val destination = ComposeNavigator.Destination(
            navigator,
            content as @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit,
        )
        destination.route = route
        for ((name, argument) in c) destination.addArgument(name, argument)
        for (deepLink in d) destination.addDeepLink(deepLink)
        return destination
    }
}
