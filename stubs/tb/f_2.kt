// Stand-in for the obfuscated payment-sheet base view model: the served BaseSheetViewModel.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package tb

typealias f_2 = com.stripe.android.paymentsheet.viewmodels.BaseSheetViewModel
