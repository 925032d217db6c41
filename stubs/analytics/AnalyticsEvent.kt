// Stands in for Financial Connections' analytics event: an event name and its string parameters.
// Names get the "linked_accounts." prefix when asked for; the "event" parameter holds the name.
package analytics

class AnalyticsEvent private constructor(val eventName: String, extra: Map<String, String>) {
    val params: Map<String, String> = extra + ("event" to eventName)

    constructor(name: String, params: Map<String, String>?, includePrefix: Boolean) :
        this(if (includePrefix) "linked_accounts.$name" else name, params.orEmpty())

    /** Accounts picked without the customer choosing (single tells whether one account may be picked). */
    constructor(accountIds: Set<String>, single: Boolean) :
        this(
            "linked_accounts.account_picker.accounts_auto_selected",
            mapOf("account_ids" to accountIds.joinToString(" "), "is_single_account" to single.toString()),
        )

    /** A pane event of the given kind. */
    constructor(pane: Pane, kind: Int) :
        this("linked_accounts.pane.event_$kind", mapOf("pane" to pane.value))
}

/** A Financial Connections pane, by its analytics value. */
data class Pane(val value: String)
