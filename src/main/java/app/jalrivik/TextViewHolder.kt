/*
 * List holder that exposes one text label, looked up once by the text1 id.
 */
package app.jalrivik

import android.view.View
import android.widget.TextView
import com.kg.torvevik.R

class TextViewHolder(view: View) : ListItemHolder(view) {
  val label: TextView = view.findViewById(R.id.text1)
}
