/*
 * Binds a profile row's label and two buttons. reset clears both click listeners and makes both
 * buttons visible, so a reused row keeps no earlier handler or hidden button.
 */
package app.jalrivik

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.kg.torvevik.R

class PlayerButtonsHolder(view: View) : BaseViewHolder(view) {

    val label: TextView =  view.findViewById(  R.id.profile_follows_category )
    val leftButton: Button =    view.findViewById(  R.id.profile_button_left )
    val rightButton: Button =   view.findViewById(  R.id.profile_button_right )

    override fun reset() {
        leftButton.setOnClickListener(null)
        rightButton.setOnClickListener(null)
        leftButton.visibility = View.VISIBLE
        rightButton.visibility = View.VISIBLE
    }

}
