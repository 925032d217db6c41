// Stands in for the renamed byte-to-hex helper: one byte as two lowercase hex digits.
package app.format

object ByteFormatter {
    @JvmStatic
    fun format(value: Byte): String = "%02x".format(value)
}
