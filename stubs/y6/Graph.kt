// Stand-ins for obfuscated Firebase components cycle-detection internals: g_2 a provided interface
// keyed with whether it is a set, f_2 a component's node (a the component, b the nodes it needs,
// c the nodes that need it), i_2 the cycle error (the served DependencyException).
package y6

import com.google.firebase.components.Component
import com.google.firebase.components.Qualified

data class g_2(@JvmField val anInterface: Qualified<*>, @JvmField val set: Boolean)

class f_2(@JvmField val a: Component<*>) {
    @JvmField val b = HashSet<f_2>()
    @JvmField val c = HashSet<f_2>()
}

typealias i_2 = com.google.firebase.components.DependencyException
