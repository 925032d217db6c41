package app.tournament

import android.view.View

/** Click listener of [EventDetailsFragment]'s views; [kind] 9 is the event's picture. */
class GameDetailClickListener(private val fragment: EventDetailsFragment, private val kind: Int) : View.OnClickListener {
    /** Opens the shown picture in the photo viewer; nothing happens before it is shown. */
    override fun onClick(view: View) {
        val picture = fragment.binding?.profileImage?.drawable ?: return
        val viewer = PhotoViewerFragment()
        viewer.drawable = picture
        (fragment.activity as? NavigationActivity)?.pushFragment(viewer)
    }
}
