// Stands in for Cloud Firestore's index byte encoder (firebase-firestore is not served): an
// encoder per segment kind writing into one growing buffer; S ends a value (nothing to add here).
package encoding

class ValueEncoder {
    @JvmField val writer = Writer()

    fun forKind(kind: Int): KindEncoder = KindEncoder(writer, kind)

    class Writer {
        @JvmField var buffer = ByteArray(0)
        @JvmField var size = 0

        fun write(bytes: ByteArray) {
            if (size + bytes.size > buffer.size) buffer = buffer.copyOf(maxOf(2 * buffer.size, size + bytes.size))
            bytes.copyInto(buffer, size)
            size += bytes.size
        }
    }

    class KindEncoder(private val writer: Writer, @JvmField val kind: Int) {
        fun write(bytes: ByteArray) = writer.write(bytes)

        fun S() {}
    }
}
