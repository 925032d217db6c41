package app.checkout

import android.content.Context
import android.util.AttributeSet

/** The container that MessageBinding.bindAttached inflates the message row into and adds it to. */
open class ContainerLayout(context: Context, attrs: AttributeSet?) : ViewGroupContainer(context, attrs)
