// Stand-in for the obfuscated ConstraintLayout.LayoutParams: it is the served class, so the code's
// casts of a ConstraintLayout child's params to it hold; the short names the code sets are that
// class's constraint fields (i = topToTop, l = bottomToBottom, s = startToEnd, t = startToStart,
// u = endToStart, v = endToEnd).
package p1

import androidx.constraintlayout.widget.ConstraintLayout

typealias d_2 = ConstraintLayout.LayoutParams

var d_2.i: Int
    get() = topToTop
    set(value) { topToTop = value }
var d_2.l: Int
    get() = bottomToBottom
    set(value) { bottomToBottom = value }
var d_2.s: Int
    get() = startToEnd
    set(value) { startToEnd = value }
var d_2.t: Int
    get() = startToStart
    set(value) { startToStart = value }
var d_2.u: Int
    get() = endToStart
    set(value) { endToStart = value }
var d_2.v: Int
    get() = endToEnd
    set(value) { endToEnd = value }
