/*
 * Chip whose click adds one to the selectedCount of its containing MulticountChip, held weakly so
 * the chip does not keep the container alive.
 */
package com.kg.torvevik

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.chip.Chip
import java.lang.ref.WeakReference

class CounterChip(context: Context, attrs: AttributeSet): Chip(context, attrs) {
    var containerRef: WeakReference<MulticountChip>? = null

    public override fun performClick(): Boolean {
        //increment the count of the containing chip
        containerRef?.get()?.apply {
            ++this.selectedCount
        }

        // super.performClick is never called, so no click listener set on this chip runs.
        return false
    }

}
