/*
 * Holds a spacer row with a line, a spacer and an image. Reset hides the line and the spacer; bind
 * shows the line again, while the spacer stays invisible.
 */
package app.tournament

import android.view.View
import android.widget.ImageView
import com.kg.torvevik.R

class SpacerViewHolder(val owner: ExploreFragment, view: View): GameViewHolder(owner, view)
{
    val line: View = view.findViewById(R.id.line)
    val spacer: View = view.findViewById(R.id.spacer)
    val image: ImageView = view.findViewById(R.id.image)


    override fun reset()
    {
        super.reset()
        val params = spacer.layoutParams
        // Only layout params of type p1.d_2 get their height changed.
        if(params is p1.d_2)
        {
            val scale = owner.resources.displayMetrics.density
            // Converts 10 dp to pixels, so a density of 2.0 gives 20 px.
            params.height = (10 * scale).toInt()
        }
        spacer.visibility = View.INVISIBLE
        line.visibility = View.INVISIBLE
    }

    override fun bind(gameDisplay: GameDisplay)
    {
        super.bind(gameDisplay)
        // The line is hidden in reset and shown again here for each bound game.
        line.visibility = View.VISIBLE
    }
}
