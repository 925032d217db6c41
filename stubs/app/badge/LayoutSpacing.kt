// Stands in for the payment sheet's carousel spacing (internal in the served library, so read from
// it by reflection): the outer padding of the row and the gap between cards, in dp.
package app.badge

object LayoutSpacing {
    private const val SPACING = "com.stripe.android.paymentsheet.ui.PaymentMethodsUISpacing"

    @JvmField val outerPadding: Float = read("getCarouselOuterPadding-D9Ej5fM")
    @JvmField val itemSpacing: Float = read("getCarouselInnerPadding-D9Ej5fM")

    private fun read(getter: String): Float {
        // The served class is not public, so its members are opened before use.
        val type = Class.forName(SPACING)
        val instance = type.getDeclaredField("INSTANCE").apply { isAccessible = true }.get(null)
        return type.getDeclaredMethod(getter).apply { isAccessible = true }.invoke(instance) as Float
    }
}
