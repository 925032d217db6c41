/*
 * An AppCompatImageView that also carries a playerPath string, empty until set.
 */
package com.kg.torvevik

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class PlayerImageView : AppCompatImageView {

    var playerPath = ""

    constructor(context: Context, attrs: AttributeSet): super(context, attrs) {}
}
