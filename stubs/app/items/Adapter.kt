// Stand-in for a lazy layout's item content: the item composable, its key function and the count.
package app.items

class Adapter(val content: Any, val key: Any, val count: Int)
