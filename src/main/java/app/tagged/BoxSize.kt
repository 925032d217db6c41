package app.tagged

import android.widget.TextView
import androidx.core.widget.TextViewCompat

/**
 * Lets the text shrink to fit its box: uniform auto-size between [minSize] and [maxSize] in steps
 * of 1, in the TypedValue unit [unit] (0 = pixels).
 */
fun setBoxSize(textView: TextView, minSize: Int, maxSize: Int, unit: Int) {
    TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(textView, minSize, maxSize, 1, unit)
}
