// Stands in for the renamed per-type next-action parsers: the case of each next-action type (by
// ordinal) and a parser per case number, handing on to the served NextActionDataParser.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package nextaction

import analytics.ComposeMarker
import com.stripe.android.model.StripeIntent
import com.stripe.android.model.parsers.NextActionDataParser
import org.json.JSONObject

object NextActionTypeMapping {
    /** Case (1..13) of each StripeIntent.NextActionType, by ordinal. */
    val cases = IntArray(StripeIntent.NextActionType.entries.size) { it + 1 }
}

/** The parser of one next-action type; kind is its number in the type switch of threeds2.SdkUtils. */
class NextActionParser(val kind: Int) : ComposeMarker {
    /** Parses the object nested under the type's code. */
    override fun parse(json: JSONObject): StripeIntent.NextActionData? {
        val case = KINDS.indexOf(kind) + 1
        val type = StripeIntent.NextActionType.entries[NextActionTypeMapping.cases.indexOf(case)]
        return NextActionDataParser().parse(JSONObject().put("type", type.code).put(type.code, json))
    }

    private companion object {
        /** Parser kind of cases 1..13, as the switch picks them. */
        val KINDS = intArrayOf(18, 15, 16, 17, 19, 20, 12, 13, 24, 23, 22, 14, 21)
    }
}
