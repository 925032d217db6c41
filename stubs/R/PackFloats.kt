// Stands in for the renamed Compose Offset packing that the lowered checkbox drawing reaches on
// AppComposeHelpers: two floats in one Long (x in the high 32 bits), as Offset packs them.
package R

import app.ui.helpers.AppComposeHelpers

@Suppress("UnusedReceiverParameter")
fun AppComposeHelpers.packFloats(x: Float, y: Float): Long = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
