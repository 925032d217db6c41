// Stand-in for the obfuscated Firebase components ComponentContainer: d gets the instance
// registered for a qualified type.
package Db

import y6.p_2

interface c0_2 {
    fun d(qualified: p_2<*>): Any?
}
