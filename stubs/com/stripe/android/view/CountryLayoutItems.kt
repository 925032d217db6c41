// Stand-ins for members of Stripe's CountryTextInputLayout in the form the app calls them: N0 is
// its item layout resource (private in the served class, so it is read reflectively), and the
// release-suffixed setter sets its (internal) selected country code.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.stripe.android.view

import com.stripe.android.core.model.CountryCode

fun CountryTextInputLayout.`setSelectedCountryCode$payments_core_release`(code: CountryCode?) {
    selectedCountryCode = code
}

val CountryTextInputLayout.N0: Int
    get() = CountryTextInputLayout::class.java.getDeclaredField("itemLayoutRes").let {
        it.isAccessible = true
        it.getInt(this)
    }
