/*
 * Receives a fetch result for a badge detail screen and writes it into that screen's views, with
 * dataSource choosing the branch. The response branch shows the badge description followed by a
 * bulleted "activemayors" list in destButton. The bitmap branch sets the image on actionButton.
 */
package app.tournament

import android.widget.TextView

import android.graphics.Bitmap
import android.widget.ImageView
import database.ApiResponse

/**
 * dataSource 0 expects an ApiResponse; any other value expects a Bitmap (null: no image).
 */
class ProfileDataHandler(
    private val binding: BadgeDetailFragment,
    private val dataSource: Int
) : (Any?) -> Unit {
    override fun invoke(response: Any?) {
        when (dataSource) {
            0 -> (response as ApiResponse?)?.let {
                // A failed response leaves the text unchanged.
                if (!it.isSuccessful) {
                    return
                }
                it.getData()?.let {
                    val description = "${binding.badgeData?.description ?: ""}\n\nMayor of:\n• "
                    val activeMayors = it["activemayors"] as? MutableList<*>
                    // With the description "Top" and mayors [A, B], the result is "Top\n\nMayor
                    // of:\n• A\n• B". Literal backslash-n pairs in the text become real newlines.
                    // A missing or empty list leaves a trailing "• ".
                    val viewText = (
                        description + (activeMayors ?: emptyList()).joinToString(separator = "\n• ")
                    ).replace(
                        "\\n",
                        "\n"
                    )
                    // Like the bitmap branch, this does nothing if the view is already gone.
                    (binding.binding?.destButton as TextView?)?.text = viewText
                }
            }

            else -> {
                val badgeImg = response as Bitmap?
                binding.binding?.let {
                    (it.actionButton as ImageView).setImageBitmap(badgeImg)
                }
            }
        }
    }
}
