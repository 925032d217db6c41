/*
 * Holds the views of one bracket slot row. reset puts back the default fonts, colours and
 * visibility and empties both containers, so a recycled row keeps nothing from the match it showed
 * before. bindSeeds then fills roundText with an "R" label built from the seed numbers of a match
 * that has not started yet. The seeds come from the pool when one is given, otherwise from the
 * bracket's seeding list.
 */
package app.tournament

import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.jalrivik.BaseViewHolder
import app.firebase.FirestoreProvider
import app.model2.BracketPlay
import app.model2.Match
import app.model2.Pool
import com.kg.torvevik.R

class BracketSlotViewHolder(view: View) : BaseViewHolder(view) {
    val roundText: TextView = view.findViewById(R.id.roundText)
    val nameText: TextView = view.findViewById(R.id.nameText)
    val firstScore: TextView = view.findViewById(R.id.firstScore)
    val secondScore: TextView = view.findViewById(R.id.secondScore)
    val topLabel: TextView = view.findViewById(R.id.topLabel)
    val bottomLabel: TextView = view.findViewById(R.id.bottomLabel)
    val topContainer: ConstraintLayout = view.findViewById(R.id.topContainer)
    val bottomContainer: ConstraintLayout = view.findViewById(R.id.bottomContainer)
    val divider: View = view.findViewById(R.id.divider)
    val bottomLayout: ConstraintLayout = view.findViewById(R.id.topLayout)
    var seedSummary: String = ""

    public override fun reset() {
        this.divider.apply {
            visibility = View.INVISIBLE
            // The divider is given its default colour even while hidden, in case a later bind made
            // it visible with a different colour.
            setBackgroundColor(ContextCompat.getColor(divider.context, R.color.onSecondary))
        }

        this.topLabel.apply {
            // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so 17dp, like the app's other code-set sizes.
            setTextSize(1, 17f)
        }

        this.bottomLabel.apply {
            setTextSize(1, 17f)
        }

        this.topLabel.typeface = Typeface.create("sans-serif", Typeface.NORMAL)
        this.bottomLabel.typeface = Typeface.create("sans-serif", Typeface.NORMAL)
        // Child views are added to these containers outside reset, so they are cleared here before
        // the row is used again.
        this.topContainer.removeAllViews()
        this.bottomContainer.removeAllViews()
        this.roundText.apply {
            // roundText stays hidden unless bindSeeds finds seeds to show.
            visibility = View.GONE
        }
        nameText.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL))
        nameText.setTextColor(ContextCompat.getColor(nameText.context, R.color.field))
        roundText.setTextColor(ContextCompat.getColor(roundText.context, R.color.field))
    }

    fun bindSeeds(
        match: Match,
        pool: Pool? = null,
        bracketPlay: BracketPlay? = null
    ) {
        // No label is shown for a match that has no team refs, still needs a scorekeeper, or is
        // finished.
        if (match.refs.isEmpty() || match.needsScorekeeper() || match.isFinished()) return
        val seeds: List<Int> = when {
            pool != null -> match.refs.map { pool.getTeamSeed(it) }
            bracketPlay != null -> {
                // 1-based position in the seeding list, 0 when the team is not listed
                val idx = match.refs.map { teamId ->
                    bracketPlay.seedingList.indexOfFirst { it.split(",").contains(teamId.toString()) } + 1
                }
                // Only the first ref's position is used. If that team is listed at index 2,
                // startSeed is 3; if it is not listed, indexOfFirst gives -1 and startSeed is 0.
                // FirestoreProvider.buildRange's list becomes the seeds.
                val startSeed = idx.firstOrNull() ?: 0
                FirestoreProvider.buildRange(startSeed)
            }
            else -> return
        }
        if (seeds.isEmpty()) return
        // Seeds [3, 6] produce the label "R3/6".
        val label = "R" + seeds.map { it.toString() }.joinToString("/")
        roundText.apply {
            text = label
            visibility = View.VISIBLE
        }
    }

}
