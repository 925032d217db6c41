@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.notice

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.internal.throwMissingFieldException

/** The body of the data-access notice of a bank-account session: its bullet texts. */
class DataAccessNoticeBody(val bullets: List<String>) {

    /** The decoded form: seen has bit 0 set when bullets was present, which it must be. */
    constructor(seen: Int, bullets: List<String>?) : this(requireBullets(seen, bullets))

    override fun equals(other: Any?): Boolean = other is DataAccessNoticeBody && bullets == other.bullets

    override fun hashCode(): Int = bullets.hashCode()

    override fun toString(): String = "DataAccessNoticeBody(bullets=$bullets)"

    companion object {
        val childSerializers: Array<KSerializer<*>> = arrayOf(ListSerializer(String.serializer()))

        fun serializer(): KSerializer<DataAccessNoticeBody> = DataAccessNoticeBodySerializer

        private fun requireBullets(seen: Int, bullets: List<String>?): List<String> {
            if (seen and 1 != 1) {
                throwMissingFieldException(seen, 1, DataAccessNoticeBodySerializer.descriptor)
            }
            return bullets!!
        }
    }
}
