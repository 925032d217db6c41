// Stands in for a pane's renamed text resource (resolved to a string in composition) and the
// handler its links open through.
package resources

interface TextResource {
    fun invoke(composer: Any?, changed: Int): Any?
}

interface LinkHandler
