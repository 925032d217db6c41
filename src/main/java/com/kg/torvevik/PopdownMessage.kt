/*
 * A ConstraintLayout message view whose text lives in the binding's contentView; showMessage
 * writes the text and installs a ClickDispatcher as the click listener.
 */
package com.kg.torvevik

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.MessageBinding
import app.clicks.ClickDispatcher

class PopdownMessage : ConstraintLayout {

    /**
     * The constructor never assigns binding, so it must be set before showMessage reads msgLabel,
     * or that read throws.
     */
    lateinit var binding : MessageBinding
    var touchHandler: (() -> Unit)? = null

    private val msgLabel: TextView
        get() = binding.contentView as TextView

    constructor(context: Context, attrs: AttributeSet): super(context, attrs) {}

    companion object {
        const val ZERO = 0
        fun showMessage(message: PopdownMessage, s: String) {
            with(message){
                msgLabel.text = s
                setOnClickListener(ClickDispatcher(message, 11))
            }
        }
    }
}
