// Stand-ins for the obfuscated lifecycle view-model creation extras: c_2 the served
// CreationExtras, a_2.b the served empty extras.
package f2

typealias c_2 = androidx.lifecycle.viewmodel.CreationExtras

object a_2 {
    @JvmField val b: c_2 = androidx.lifecycle.viewmodel.CreationExtras.Empty
}
