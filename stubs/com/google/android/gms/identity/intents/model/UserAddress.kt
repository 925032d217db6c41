// Stand-in for play-services-wallet's UserAddress (not served), with its fields under their
// obfuscated names: a name, b..f address lines 1-5, q administrative area, r locality, s country
// code, t postal code, u sorting code, v phone number, w is-post-box, x company name, y e-mail.
package com.google.android.gms.identity.intents.model

class UserAddress {
    @JvmField var a: String? = null
    @JvmField var b: String? = null
    @JvmField var c: String? = null
    @JvmField var d: String? = null
    @JvmField var e: String? = null
    @JvmField var f: String? = null
    @JvmField var q: String? = null
    @JvmField var r: String? = null
    @JvmField var s: String? = null
    @JvmField var t: String? = null
    @JvmField var u: String? = null
    @JvmField var v: String? = null
    @JvmField var w: Boolean = false
    @JvmField var x: String? = null
    @JvmField var y: String? = null
}
