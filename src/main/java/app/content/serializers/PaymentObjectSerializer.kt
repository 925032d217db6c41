/*
 * Chooses a serializer for a PaymentObject from the element's "object" value: "linked_account" and
 * "financial_connections.account" both map to BracketPlay, and anything else, including a missing
 * value, falls back to LinkedAccount rather than failing.
 */
package app.content.serializers

import Ld.N_2
import Md.j_2
import app.notice.BracketPlay
import app.notice.LinkedAccount
import app.notice.PaymentObject
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonElement

object PaymentObjectSerializer : N_2<PaymentObject>(PaymentObject::class) {
    override fun c(element: JsonElement): KSerializer<out PaymentObject> {
        return when (j_2.j(element)["object"]?.let { j_2.k(it).b() }) {
            "linked_account",
            "financial_connections.account"
            -> BracketPlay.serializer()
            else -> LinkedAccount.serializer()
        }
    }
}
