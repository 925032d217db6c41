// Stand-in for the obfuscated ConstraintLayout.LayoutParams: the short names the code sets are the
// served class's constraint fields (i = topToTop, l = bottomToBottom, s = startToEnd,
// t = startToStart, u = endToStart, v = endToEnd).
package p1

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout

open class d_2 : ConstraintLayout.LayoutParams {
    constructor(width: Int, height: Int) : super(width, height)
    constructor(source: ViewGroup.LayoutParams) : super(source)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    var i: Int
        get() = topToTop
        set(value) { topToTop = value }
    var l: Int
        get() = bottomToBottom
        set(value) { bottomToBottom = value }
    var s: Int
        get() = startToEnd
        set(value) { startToEnd = value }
    var t: Int
        get() = startToStart
        set(value) { startToStart = value }
    var u: Int
        get() = endToStart
        set(value) { endToStart = value }
    var v: Int
        get() = endToEnd
        set(value) { endToEnd = value }
}
