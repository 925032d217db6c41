// Stand-in for play-services-wallet's CountrySpecification (not served): a = the country code.
package com.google.android.gms.identity.intents.model

class CountrySpecification {
    @JvmField var a: String? = null

    val countryCode: String? get() = a
}
