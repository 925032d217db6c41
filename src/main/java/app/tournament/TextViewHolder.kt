/*
 * Holds a row's label text view and sets the row's view type to -1.
 */
package app.tournament

import android.view.View
import android.widget.TextView
import com.kg.torvevik.R

class TextViewHolder(view: View): BaseViewHolder(view)
{
    val label: TextView = view.findViewById(R.id.label)

    init{ viewType = -1
    }

}
