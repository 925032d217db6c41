/*
 * A chip with a small count label, inflated from multicount_pick_item into this layout. Init
 * inflates the layout, looks up both views and fails at once if either is absent, then reads a
 * label from styled attributes. onFinishInflate applies that label to the chip. selectedCount
 * drives both the count text and the chip's checked state.
 */
package com.kg.torvevik

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.jalrivik.ResourceIds
import app.binding.SimpleContainerBinding
import java.lang.ref.WeakReference

class MulticountChip(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {
  private val binding: SimpleContainerBinding

  private val chip: CounterChip get() = binding.contentView as CounterChip
  private val countLabel: TextView get() = binding.footerView as TextView

  private val label: String

  /**
   * The initializer writes the backing field directly without running the setter, so the views
   * keep their inflated state until the first assignment.
   */
  var selectedCount: Int = 0
    set(v) {
      field = v
      // Counts outside 1..4 reset the chip
      if (field in 1..4) {
        countLabel.setText(field.toString())
        countLabel.visibility = View.VISIBLE
        chip.isChecked = true
      }
      else {
        // For example, 3 shows "3" and checks the chip, while 5 or -1 is stored as 0, hides the
        // label and unchecks the chip.
        field = 0
        countLabel.visibility = View.GONE
        chip.isChecked = false
      }
    }

  init {
    val newView = LayoutInflater.from(context).inflate(R.layout.multicount_pick_item, this, false)
    addView(newView)

    val contentView: CounterChip? = ViewBindings.findChildViewById<View>(newView, R.id.chip_choose_count) as CounterChip?
    val footerView: TextView? = contentView?.let {
      // Looked up only when the chip was found, so missingId names the first absent view.
      ViewBindings.findChildViewById<View>(newView, R.id.chip_count) as TextView?
    }

    if (contentView == null || footerView == null) {
      val missingId = if (contentView == null) R.id.chip_choose_count else R.id.chip_count
      val resourceName = newView.resources.getResourceName(missingId)
      throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
    binding = SimpleContainerBinding(newView as ConstraintLayout, contentView, footerView, 6)

    val primaryTintAttr = context.theme.obtainStyledAttributes(attrs, ResourceIds.multicountChipAttrs, 0, 0)
    // Attribute index 0 supplies the label, with ? when it is unset; recycle runs in finally even
    // if reading throws.
    label = try {
      primaryTintAttr.getString(0) ?: "?"
    }
    finally {
      primaryTintAttr.recycle()
    }
  }

  override fun onFinishInflate() {
    super.onFinishInflate()
    chip.text = label
    // The chip gets only a weak link back to this container, so the chip does not keep it
    // reachable.
    chip.containerRef = WeakReference(this)
    chip.setCheckedIconResource(R.drawable.chip_check_icon)
  }
}
