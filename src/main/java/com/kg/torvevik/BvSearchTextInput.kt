/*
 * Search field that clears its focus when Back is released before the input method handles it,
 * then still passes the key to the superclass.
 */
package com.kg.torvevik

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import app.widget.SearchTextField

class BvSearchTextInput(context: Context, attrs: AttributeSet): SearchTextField(context, attrs) {
    override fun onKeyPreIme(keyCode: Int, event: KeyEvent?): Boolean {
        event?.let {
            // Only the release counts, so one Back press clears focus once.
            if (event.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                clearFocus()
            }
        }
        return super.onKeyPreIme(keyCode, event)
    }
}
