// Stand-in for the obfuscated resolvable string: a string resource id with its format arguments.
package ja

class t_2(@JvmField val id: Int, @JvmField val args: List<Any?>)
