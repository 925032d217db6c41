// Stand-ins for obfuscated Navigation pieces: f_2 the served NavArgument, e_2 a named argument (a
// its argument), g_2.a the navigator name of a navigator class (its @Navigator.Name).
package m2

import androidx.navigation.NavArgument
import androidx.navigation.Navigator

typealias f_2 = NavArgument

class e_2(@JvmField val name: String, @JvmField val a: NavArgument)

object g_2 {
    @JvmStatic
    fun a(navigatorClass: Class<*>): String =
        navigatorClass.getAnnotation(Navigator.Name::class.java)?.value
            ?: throw IllegalArgumentException("No @Navigator.Name annotation found for ${navigatorClass.simpleName}")
}
