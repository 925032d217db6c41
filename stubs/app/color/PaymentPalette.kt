// Stands in for a renamed Compose colour under app.color: the colour packed in a long.
package app.color

class PaymentPalette(@JvmField val packedValue: Long)
