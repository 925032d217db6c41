/*
 * An EditText that reports a released back key to keyboardDownHandler before the input method
 * handles it, while still keeping the default handling.
 */
package com.kg.torvevik.ui

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import androidx.appcompat.widget.AppCompatEditText

class ExploreSearchTextInput(context: Context, attrs: AttributeSet) : AppCompatEditText(context, attrs) {
    var keyboardDownHandler: (() -> Unit)? = null
    override fun onKeyPreIme(keyCode: Int, event: KeyEvent?): Boolean {
        // Only the key-up of back triggers the handler, so one press calls it once; super still
        // runs, so the return value is unchanged.
        if(event?.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            keyboardDownHandler?.invoke()
        }
        return super.onKeyPreIme(keyCode, event)
    }
}
