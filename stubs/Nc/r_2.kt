// Stand-in for obfuscated Ktor string-values helpers: d appends every value of source to target.
package Nc

import Kc.y_2

object r_2 {
    @JvmStatic
    fun d(target: y_2.Params, source: y_2.Params) {
        for ((name, values) in source.a) target.a.getOrPut(name) { ArrayList() }.addAll(values)
    }
}
