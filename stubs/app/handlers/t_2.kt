// Stand-in for the obfuscated financial-connections string resource with format arguments
// (a the resource id, b the arguments).
package app.handlers

class t_2(@JvmField val a: Int, @JvmField val b: List<Any?>)
