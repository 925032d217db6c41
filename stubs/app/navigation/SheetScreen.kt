@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")
// Stands in for a screen of the payment sheet's back stack (the served screen type).
package app.navigation

typealias SheetScreen = com.stripe.android.paymentsheet.navigation.PaymentSheetScreen
