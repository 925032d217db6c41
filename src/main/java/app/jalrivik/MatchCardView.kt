package app.jalrivik

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.SearchListBinding
import app.ui.util.ComposeUtils
import com.kg.torvevik.R

/**
 * Inflates the match card layout into itself and binds two name views, two seed views and two
 * score containers, failing at construction if any is absent. Views are looked up in a chain, with
 * missingId always holding the id being sought, so the error names the first one not found. The
 * accessors expose those views to callers under the card's own names.
 */
class MatchCardView(context: Context) : ConstraintLayout(context) {

    val binding: SearchListBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.component_match_card, this)
        // Each required child is looked up in turn; the first missing one is reported
        var missingId = R.id.nameA
        var found: SearchListBinding? = null
        val nameAView = ComposeUtils.findChildViewById(this, R.id.nameA) as TextView?
        if (nameAView != null) {
            missingId = R.id.nameB
            val nameBView = ComposeUtils.findChildViewById(this, R.id.nameB) as TextView?
            if (nameBView != null) {
                missingId = R.id.scoreContainerA
                val scoreContainerAView = ComposeUtils.findChildViewById(this, R.id.scoreContainerA) as ConstraintLayout?
                if (scoreContainerAView != null) {
                    missingId = R.id.scoreContainerB
                    val scoreContainerBView = ComposeUtils.findChildViewById(this, R.id.scoreContainerB) as ConstraintLayout?
                    if (scoreContainerBView != null) {
                        missingId = R.id.seedA
                        val seedAView = ComposeUtils.findChildViewById(this, R.id.seedA) as TextView?
                        if (seedAView != null) {
                            missingId = R.id.seedB
                            val seedBView = ComposeUtils.findChildViewById(this, R.id.seedB) as TextView?
                            if (seedBView != null) {
                                // All six views were found, so the binding is built with the card
                                // itself as its root.
                                found = SearchListBinding(
                                    this,
                                    nameAView,
                                    nameBView,
                                    scoreContainerAView,
                                    scoreContainerBView,
                                    seedAView,
                                    seedBView
                                )
                            }
                        }
                    }
                }
            }
        }
        // A card therefore never exists without a complete binding; for example, if nameA exists
        // but nameB does not, the message gives the resource name of nameB.
        binding = found ?: throw NullPointerException(
            "Missing required view with ID: " + resources.getResourceName(missingId)
        )
    }

    /**
     * Each accessor returns one binding property under the card's name, casting it to the view
     * type the card expects; a wrong type would throw ClassCastException when it is read.
     */
    val nameA: TextView
        get() = binding.titleText

    val nameB: TextView
        get() = binding.emptyView as TextView

    val seedA: TextView
        get() = binding.secondaryView as TextView

    val seedB: TextView
        get() = binding.swipeLayout as TextView

    val scoreContainerA: ConstraintLayout
        get() = binding.rootLayout

    val scoreContainerB: ConstraintLayout
        get() = binding.progressView as ConstraintLayout
}
