// Stand-ins for obfuscated Navigation internals: A_2 and C_2 are the served NavDestination and
// NavGraph (f a destination's id, x_2.b a graph's own destinations, b_2.s the step from a graph to
// its start destination); a back-stack entry's b is its destination and a() its arguments. K_2 is
// a NavOptions builder (a its animations, b launch single top, d and e the pop-up target by id and
// by route, f inclusive, g save state), T the pop-up-to builder (a inclusive). G_2 is a
// navigation controller's state: q its destination listeners, g its back queue (g() the current
// entry), h() its graph, o the lifecycle owner that s observes.
package m2

import android.os.Bundle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import java.util.concurrent.CopyOnWriteArrayList

typealias A_2 = NavDestination

typealias C_2 = NavGraph

val NavDestination.f: Int get() = id

val NavBackStackEntry.b: NavDestination get() = destination

fun NavBackStackEntry.a(): Bundle? = arguments

object x_2 {
    @JvmStatic fun b(graph: NavGraph): Iterable<NavDestination> = graph
}

object b_2 {
    @JvmField val s: (NavDestination) -> NavDestination? = { (it as? NavGraph)?.findNode(it.startDestinationId) }
}

class K_2 {
    @JvmField val a = Anim()
    @JvmField var b = false
    @JvmField var d = -1
    @JvmField var e: String? = null
    @JvmField var f = false
    @JvmField var g = false

    /** g and h: the pop enter and pop exit animations (-1 none). */
    class Anim {
        @JvmField var g = -1
        @JvmField var h = -1
    }
}

class T {
    @JvmField var a = false
}

class G_2(private val graph: NavGraph) {
    @JvmField val q = CopyOnWriteArrayList<ka.w_2>()
    @JvmField val g = ArrayDeque<NavBackStackEntry>()
    @JvmField var o: LifecycleOwner? = null
    @JvmField val s: LifecycleObserver = LifecycleEventObserver { _, _ -> }

    fun g(): NavBackStackEntry? = g.lastOrNull()

    fun h(): NavGraph = graph
}
