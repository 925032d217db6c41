// Stand-in for an obfuscated helper in reCAPTCHA's package (a Firebase Authentication dependency,
// not served): a typeface span for a typeface (API 28).
package com.google.android.recaptcha.internal

import android.graphics.Typeface
import android.text.style.TypefaceSpan

object a_2 {
    @JvmStatic
    fun c(typeface: Typeface): TypefaceSpan = TypefaceSpan(typeface)
}
