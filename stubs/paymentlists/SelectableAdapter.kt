// Stands in for the payment SDK's bank list adapter in the form the shared click listener reads it
// (the selected row, -1 for none, and the selection callback); the served adapter's setter would
// report a tap twice when driven that way.
package paymentlists

import androidx.recyclerview.widget.RecyclerView

abstract class SelectableAdapter(val onItemSelected: (Int) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var selectedPosition = -1
}
