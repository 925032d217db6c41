// Stands in for the bank-institution picker's pieces as its lowered list content uses them: the
// search results, and the header, row, footer and placeholder contents (renderer stand-ins that
// draw nothing).
package tellalio

import model.Institution

class InstitutionResults(@JvmField val items: List<Institution>)

/** The rows of the found institutions for a query. */
@Suppress("UNUSED_PARAMETER")
class InstitutionRowsContent(val items: List<Institution>, val query: String, state: Any?, dispatcher: Any?) :
    Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? = Unit
}

object InstitutionComposables {
    @JvmField val placeholderHeader: Any = { _: Any?, _: Any?, _: Any? -> Unit }
    @JvmField val placeholderBody: Any = { _: Any?, _: Any?, _: Any? -> Unit }
}
