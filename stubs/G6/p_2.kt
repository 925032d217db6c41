// Stand-in for the obfuscated to-string helper of the utility library: c adds a named value;
// handed on to Guava's MoreObjects.ToStringHelper.
package G6

import com.google.common.base.MoreObjects

class p_2(className: String) {
    private val helper = MoreObjects.toStringHelper(className)

    fun c(value: Any?, name: String): p_2 {
        helper.add(name, value)
        return this
    }

    override fun toString(): String = helper.toString()
}
