package app.content.serializers

import app.maps.listeners.e_2
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import markdown.MarkdownRules

/**
 * Serializer that converts a Markdown string to an HTML string when decoding
 * and writes the value unchanged when encoding.
 */
object MarkdownToHtmlSerializer : KSerializer<String> {
    override val descriptor: SerialDescriptor = e_2.l("MarkdownToHtml")
    /**
     * Rules apply in list order, each to the previous result, so later patterns also see HTML
     * produced by earlier rules.
     */
    override fun deserialize(decoder: Decoder) = MarkdownRules.replacements.fold(decoder.decodeString()) { text, (markdown, html) ->
        markdown.replace(text, html)
    }

    /**
     * Encoding does not reverse decoding: the HTML is written back unchanged.
     */
    override fun serialize(encoder: Encoder, value: String) {
        encoder.encodeString(value)
    }
}
