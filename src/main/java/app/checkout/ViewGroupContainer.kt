package app.checkout

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** A plain container root that a layout can name in place of a FrameLayout. */
open class ViewGroupContainer(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)
