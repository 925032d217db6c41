// Stands in for Stripe's country code and country lookup under their renamed names: BaseViewHolder
// is the served CountryCode, MenuClickListener the served CountryUtils (its
// findEntry, in package inputs where it is called, is getCountryByCode).
package payment.ui

import com.stripe.android.core.model.CountryCode
import com.stripe.android.core.model.CountryUtils

typealias BaseViewHolder = CountryCode

typealias MenuClickListener = CountryUtils
