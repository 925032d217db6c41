/*
 * Writes asynchronously resolved title and subtitle text only if the holder's seedSummary still
 * equals the captured key; a null holder matches only a null key, and null text leaves its view
 * unchanged.
 */
package app.jalrivik

import android.widget.TextView
import app.tournament.BracketSlotViewHolder
import kotlin.jvm.internal.Ref

class LocationLabelUpdater(
    val state: BracketSlotViewHolder?,
    val expectedKey: Ref.ObjectRef<String?>,
    val titleView: TextView,
    val subtitleView: TextView,
) : (String?, String?) -> Unit {

    override fun invoke(title: String?, subtitle: String?) {
        if (state?.seedSummary != expectedKey.element) return
        title?.let { titleView.text = it }
        subtitle?.let { subtitleView.text = it }
    }
}
