// Stand-in for a renamed lazy value source: load gives its value.
package loaders

fun interface ValueLoader {
    fun load(): Any?
}
