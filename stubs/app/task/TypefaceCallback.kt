// Stands in for the renamed font callback of ResourcesCompat: told the typeface once it loads.
package app.task

import android.graphics.Typeface

fun interface TypefaceCallback {
    fun onTypefaceRetrieved(typeface: Typeface)
}
