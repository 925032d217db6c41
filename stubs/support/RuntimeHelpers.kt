// Stands in for two obfuscated runtime helpers: illegalState throws with the message (Compose's
// snapshot checks), writeIndexValue writes a Firestore value into an index encoder (its text's
// UTF-8 bytes here; firebase-firestore is not served).
package support

import encoding.ValueEncoder
import proto.FieldValue

object RuntimeHelpers {
    @JvmStatic fun illegalState(message: String): Nothing = throw IllegalStateException(message)

    @JvmStatic fun writeIndexValue(value: FieldValue, encoder: ValueEncoder.KindEncoder) = encoder.write(value.toString().toByteArray())
}
