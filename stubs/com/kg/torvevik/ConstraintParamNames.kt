// Stands in for the obfuscated field names of ConstraintLayout.LayoutParams that MessageDisplay
// sets: i = startToStart, t = topToTop, v = endToEnd.
package com.kg.torvevik

import androidx.constraintlayout.widget.ConstraintLayout

internal var ConstraintLayout.LayoutParams.i: Int
    get() = startToStart
    set(value) { startToStart = value }

internal var ConstraintLayout.LayoutParams.t: Int
    get() = topToTop
    set(value) { topToTop = value }

internal var ConstraintLayout.LayoutParams.v: Int
    get() = endToEnd
    set(value) { endToEnd = value }
