package com.kg.torvevik

import android.content.Context
import android.util.AttributeSet
import app.jalrivik.ValueListener
import app.widget.PlayerListView

// Spinner that, once the window regains focus after its dropdown was opened, reports the
//  selected position to its listener, or null if no selection was made in the meantime.
class BVSpinner(context: Context, attrs: AttributeSet) : PlayerListView(context, attrs)
{
  // notified when the window regains focus after the dropdown was opened
  var listener:ValueListener? = null

  // set while waiting for the window to regain focus after opening the dropdown
  var awaitingFocus:Boolean= false

  // set when a selection is made after the dropdown was opened
  var selectionChanged:Boolean= false

  /**
   * Any selection, including programmatic ones, counts as a change until performSelectionClick
   * clears the flag.
   */
  override fun setSelection(position:Int)
  {
    super.setSelection(position)
    // remember that a selection was made
    selectionChanged= true
  }

  // open the dropdown and reset the corresponding flags
  fun performSelectionClick()
  {
    performClick()

    // Flags are reset after performClick, so nothing set during the click itself leaves
    // selectionChanged true.
    selectionChanged= false
    awaitingFocus= true
  }

  // report window focus change
  override fun onWindowFocusChanged(hasWindowFocus:Boolean)
  {
    // Only the first focus gain after opening reports. Later focus changes are ignored until the
    // next performSelectionClick.
    if(awaitingFocus && hasWindowFocus)
    {
      awaitingFocus= false
      val position= if(selectionChanged) selectedItemPosition else null
      this.listener?.onValue(position)
    }
    // super always runs, after the listener has been notified.
    super.onWindowFocusChanged(hasWindowFocus)
  }
}
