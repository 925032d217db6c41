// Stand-in for the obfuscated Navigation NavGraphBuilder: f its navigators (b gives the navigator
// of a name), h the destinations added to the graph.
package m2

import androidx.navigation.Navigator
import androidx.navigation.NavigatorProvider

class D_2(@JvmField val f: Navigators) {
    @JvmField val h: MutableList<Any?> = ArrayList()

    class Navigators(@JvmField val provider: NavigatorProvider) {
        fun b(name: String): Navigator<*> = provider.getNavigator<Navigator<*>>(name)
    }
}
