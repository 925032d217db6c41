// Stand-in for a renamed Google Maps item with a title (a plain holder).
package g5

open class BaseViewHolder(private val itemTitle: String? = null) {
    open fun title(): String? = itemTitle
}
