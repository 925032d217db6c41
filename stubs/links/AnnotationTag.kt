// Stand-in for the renamed tag of the clickable annotations in a text.
package links

object AnnotationTag {
    const val CLICKABLE = "clickable"
}
