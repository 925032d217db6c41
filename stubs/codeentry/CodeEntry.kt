// Stands in for Financial Connections' one-time-code entry (not served): the controller whose field
// takes typed characters, and the state callback the save pane runs.
package codeentry

class CodeEntryController {
    /** The code typed so far. */
    class Field {
        val text = StringBuilder()

        fun type(chars: String) {
            text.append(chars)
        }
    }

    val field = Field()
}

/** A state callback of the given kind on [target]; a stand-in that reads nothing. */
class EntryLambda(private val target: Any?, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(state: Any?): Any? = Unit
}
