// Stands in for CardView's package-private CardViewDelegate: the card's background drawable, the
// card view itself and the shadow padding it applies.
package cardhost

import android.graphics.drawable.Drawable
import android.view.View

interface CardHost {
    val background: Drawable
    val cardView: View
    fun setShadowPadding(left: Int, top: Int, right: Int, bottom: Int)
}
