/*
 * Picks the concrete serializer for a PaymentSheetEntry from the JSON element's "type" value, so
 * each element decodes into the matching item class.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_FUNCTION_RETURN_TYPE")
package app.content.serializers

import Ld.N_2
import Md.j_2
import app.notice.PaymentSheetEntry
import app.notice.PaymentSheetHeaderItem
import app.notice.PaymentSheetItem
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonElement

object MessageContentSerializer : N_2<PaymentSheetEntry>(PaymentSheetEntry::class) {
    override fun c(element: JsonElement): KSerializer<out PaymentSheetEntry> {
        // "text" gives PaymentSheetItem and "image" gives PaymentSheetHeaderItem; any other or
        // missing type throws IllegalArgumentException, whose message shows the value, or null
        // when it is absent.
        return when (j_2.j(element)["type"]?.let { j_2.k(it).b() }) {
            "text" -> PaymentSheetItem.serializer()
            "image" -> PaymentSheetHeaderItem.serializer()
            else -> throw IllegalArgumentException("Unknown type! " + j_2.j(element)["type"]?.let { j_2.k(it).b() })
        }
    }
}
