// Stands in for the instant-search layer's search-box view as the connections screen implements it:
// it reports text changes (setQueryListener) and submits (setSubmitListener), and is told a new
// text (setQueryText, with whether it is submitted).
package app.searchview

interface QueryHost {
    fun setQueryListener(listener: ((String?) -> Unit)?)
    fun setSubmitListener(listener: ((String?) -> Unit)?)
    fun setQueryText(text: String?, submit: Boolean)
}
