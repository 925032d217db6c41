// Stand-in for a renamed Google Maps item with a title (a plain holder); MainView.showItem takes it
// under this name, LocationPickerActivity under BaseViewHolder.
package g5

open class f_2(private val itemTitle: String? = null) {
    open fun title(): String? = itemTitle
}
