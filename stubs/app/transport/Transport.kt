// Stands in for the datatransport runtime's event data under the names the app's event-store
// code uses: the transport context and encoded payload (served classes) and the event record
// with its builder (the served event's members carry other names).
package app.transport

import com.google.android.datatransport.runtime.EncodedPayload

typealias TransportContext = com.google.android.datatransport.runtime.TransportContext

typealias PayloadHolder = EncodedPayload

class EventRecord(
    val transportName: String,
    val code: Int?,
    val payload: EncodedPayload,
    val eventMillis: Long,
    val uptimeMillis: Long,
    val metadata: Map<String, String>,
    val productId: Int?,
    val pseudonymousId: String?,
    val experimentIdsClear: ByteArray?,
    val experimentIdsEncrypted: ByteArray?,
)

class EventBuilder {
    var transportName: String? = null
    var code: Int? = null
    var payload: EncodedPayload? = null
    var eventMillis: Long = 0
    var uptimeMillis: Long = 0
    var metadata: MutableMap<String, String>? = null
    var productId: Int? = null
    var pseudonymousId: String? = null
    var experimentIdsClear: ByteArray? = null
    var experimentIdsEncrypted: ByteArray? = null

    fun build(): EventRecord = EventRecord(transportName!!, code, payload!!, eventMillis, uptimeMillis, metadata ?: HashMap(),
        productId, pseudonymousId, experimentIdsClear, experimentIdsEncrypted)
}
