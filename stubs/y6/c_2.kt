// Stand-in for the obfuscated Firebase components ComponentFactory: e creates the instance from
// the container.
package y6

import Db.c0_2

fun interface c_2 {
    fun e(container: c0_2): Any
}
