/*
 * Builds analytics events for a payment form, with one constructor for each event type. Each
 * constructor sets the numeric kind, copies the three flags and fills params: most get one entry,
 * and the confirm tap gets a map of four values. eventName later turns kind back into a name.
 * Kinds 2 and 4 can only be made through the constructor that takes an explicit kind, and they
 * carry a selected_lpm entry.
 */
package app.events

import cards.CardBrand
import helpers.StringFormatter
import app.fenvotro.MapUtils
import transform.MapTransformer

/* Analytics */
class FormEvent : AnalyticsEvent {
    /**
     * Kind 5 and any value outside 0..5 both report as mc_update_card, so every kind yields a
     * name.
     */
    override val eventName: String
        get() = when (kind) {
            0 -> "mc_load_started"
            1 -> "luxe_serialize_failure"
            2 -> "mc_form_interacted"
            3 -> "mc_confirm_button_tapped"
            4 -> "mc_form_shown"
            5 -> "mc_update_card"
            else -> "mc_update_card"
        }

    override val params: Map<String, Any?>

    val kind: Int
    override val firstFlag: Boolean
    override val secondFlag: Boolean
    override val thirdFlag: Boolean

    /**
     * Card-brand change: kind 5, with the brand's value stored under selected_card_brand.
     */
    constructor(
        selectedCard: CardBrand,
        firstFlag: Boolean,
        secondFlag: Boolean,
        thirdFlag: Boolean
    ) {
        kind = 5
        this.firstFlag = firstFlag
        this.secondFlag = secondFlag
        this.thirdFlag = thirdFlag
        params = MapUtils.mapOfPair(
            "selected_card_brand" to selectedCard.value
        )
    }

    constructor(
        code: String,
        firstFlag: Boolean,
        secondFlag: Boolean,
        thirdFlag: Boolean,
        kind: Int
    ) {
        this.kind = kind
        this.firstFlag = firstFlag
        this.secondFlag = secondFlag
        this.thirdFlag = thirdFlag
        params = StringFormatter.mapOfEntry(
            "selected_lpm",
            code
        )
    }

    /**
     * This differs from the explicit-kind constructor only in arity, so a call with four arguments
     * makes this kind 1 event. A null message is passed into the map unchanged.
     */
    constructor(
        errorMessage: String?,
        firstFlag: Boolean,
        secondFlag: Boolean,
        thirdFlag: Boolean,
    ) {
        kind = 1
        this.firstFlag = firstFlag
        this.secondFlag = secondFlag
        this.thirdFlag = thirdFlag
        params = StringFormatter.mapOfEntry(
            "error_message",
            errorMessage
        )
    }

    constructor(firstFlag: Boolean, secondFlag: Boolean, thirdFlag: Boolean, compose: Boolean) {
        kind = 0
        this.firstFlag = firstFlag
        this.secondFlag = secondFlag
        this.thirdFlag = thirdFlag
        val composeFlag = compose
        params = MapUtils.mapOfPair(
            "compose" to composeFlag
        )
    }

    /**
     * Confirm tap, kind 3. The four nullable values are collected into one map and handed to
     * MapTransformer.transform before being stored.
     */
    constructor(
        currency: String?,
        duration: kotlin.time.Duration?,
        selectedLpm: String?,
        linkContext: String?,
        firstFlag: Boolean,
        secondFlag: Boolean,
        thirdFlag: Boolean
    ) {
        kind = 3
        this.firstFlag = firstFlag
        this.secondFlag = secondFlag
        this.thirdFlag = thirdFlag
        // The duration is converted to fractional seconds, so 2.9 s is sent as 2.9. A null
        // duration stays null.
        val seconds = duration
            ?.toDouble(kotlin.time.DurationUnit.SECONDS)
            ?.toFloat()
        params = MapTransformer.transform(
            mapOf(
                "duration" to seconds,
                "currency" to currency,
                "selected_lpm" to selectedLpm,
                "link_context" to linkContext,
            )
        )
    }
}
