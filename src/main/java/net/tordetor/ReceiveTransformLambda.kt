/*
 * Pipeline step that replaces a raw byte-channel response body with a converted object when the
 * response's content type is accepted.
 */
package net.tordetor

import app.fragments.DordeVikUtils
import app.remember.RememberUtils
import io.ktor.utils.io.ByteReadChannel
import net.body.TypedBody
import net.call.ClientCall
import net.pipeline.PipelineCall

class ReceiveTransformLambda(private val contentNegotiation: ContentNegotiation) {
    suspend operator fun invoke(call: PipelineCall, body: TypedBody) {
        val typeInfo = body.typeInfo
        val payload = body.body
        if (payload is ByteReadChannel) {
            val contentType = RememberUtils.contentType((call.context as ClientCall).response)
            // A missing or rejected content type means no proceedWith call, so the step returns
            // and leaves the original body in place.
            if (contentType != null && contentNegotiation.acceptsContent(contentType)) {
                val converted = contentNegotiation.client.convert(typeInfo, DordeVikUtils.awaitRemaining(payload))
                call.proceedWith(TypedBody(typeInfo, converted))
            }
        }
    }
}
