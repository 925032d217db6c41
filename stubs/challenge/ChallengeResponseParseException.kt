// Stands in for the 3ds2 SDK's CRes parse failure in the form the tree's parser throws it:
// description, protocol error code and detail.
package challenge

class ChallengeResponseParseException(
    val description: String,
    val code: Int,
    val detail: String?,
) : Exception("$code - $description ($detail)") {

    constructor(protocolError: ProtocolError, detail: String) :
        this(protocolError.description, protocolError.code, detail)

    companion object {
        fun requiredDataElementMissing(fieldName: String) =
            ChallengeResponseParseException(ProtocolError.RequiredDataElementMissing, fieldName)

        fun invalidDataElementFormat(fieldName: String) =
            ChallengeResponseParseException(ProtocolError.InvalidDataElementFormat, fieldName)
    }
}
