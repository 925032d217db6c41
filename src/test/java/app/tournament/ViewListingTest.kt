/*
 * Seeds a lesson, an external event and a promo event near one point in the in-memory Firestore
 * store, opens Explore there, and opens each listing from its Explore list to check its page.
 * Every page is reached through the open helper, which taps a row and reads back the primary
 * navigation fragment. So Explore must be primary again before the next step, hence the Back press
 * and idle in between. Contact taps are checked through the intents the activity started, read in
 * order from Robolectric's shadow.
 */
package app.tournament

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.storage.FirebaseStorage
import com.kg.torvevik.MainActivity
import com.kg.torvevik.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Date

// View a lesson, league or external event listing (J14): a nearby lesson (lessons list) and event
// listing (events list) tapped in Explore open their own pages with name, city, details and dates;
// contact opens the listing's link (or calls); a promo listing shows its image from imgPath.
@RunWith(RobolectricTestRunner::class)
class ViewListingTest {
    /**
     * Every listing gets the same coordinates; the caller's fields are added after them and so
     * could replace lat or lng.
     */
    private fun listing(collection: String, id: String, fields: Map<String, Any>) =
        FirebaseFirestore.getInstance().collection(collection).document(id).set(mapOf("lat" to 36.97, "lng" to -122.0) + fields)

    /**
     * Returns whatever fragment is primary after the tap, cast to LessonPlaceFragment; the cast
     * fails if the tap led elsewhere.
     */
    private fun open(activity: MainActivity, list: Int, name: String): LessonPlaceFragment {
        val explore = activity.supportFragmentManager.primaryNavigationFragment as ExploreFragment
        ExploreScreen.row(explore.requireView().findViewById<RecyclerView>(list), name).performClick()
        ExploreScreen.idle()
        return activity.supportFragmentManager.primaryNavigationFragment as LessonPlaceFragment
    }

    private fun LessonPlaceFragment.text(id: Int) = requireView().findViewById<TextView>(id).text.toString()

    @Test
    fun listingsOpenTheirPagesWithNameAndContact() {
        // The stored description holds a backslash followed by n, while the assertion below
        // expects a real line break on the page.
        listing("lessons", "vl-lesson", mapOf("name" to "Tuesday clinic", "city" to "Capitola", "description" to "Beginners\\nwelcome",
            "contactLink" to "https://clinic.example"))
        listing("extevents", "vl-event", mapOf("name" to "Harbor Open", "city" to "Santa Cruz", "contactLink" to "tel:+18315550100",
            "date" to Timestamp(Date(1_780_000_000_000)), "dateEnd" to Timestamp(Date(1_780_200_000_000))))
        // A 4 by 4 PNG is uploaded under the path that the promo's imgPath names, so its page has
        // an image to load.
        val png = java.io.ByteArrayOutputStream().also { android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        FirebaseStorage.getInstance().getReference("extevents/vl-promo/promo.jpg").putBytes(png)
        listing("extevents", "vl-promo", mapOf("name" to "Beach Fest", "customPromo" to true, "imgPath" to "extevents/vl-promo/promo.jpg",
            "contactLink" to "https://fest.example"))
        // The search point lies close to the seeded listings' coordinates.
        val (controller, _) = ExploreScreen.open(36.95, -122.02)
        val activity = controller.get()

        val lesson = open(activity, R.id.resultsView, "Tuesday clinic")
        assertEquals(listOf("Tuesday clinic", "Capitola", "Beginners\nwelcome"),
            listOf(lesson.text(R.id.place_name), lesson.text(R.id.place_address), lesson.text(R.id.place_details)))
        lesson.linkContactButton.performClick()
        assertEquals(Uri.parse("https://clinic.example"), shadowOf(activity).nextStartedActivity.data)
        activity.onBackPressed()
        ExploreScreen.idle()
        // Back on Explore the lessons list is still there (the restored, empty search text searches nothing).
        val explore = activity.supportFragmentManager.primaryNavigationFragment as ExploreFragment
        ExploreScreen.row(explore.requireView().findViewById<RecyclerView>(R.id.resultsView), "Tuesday clinic")

        val event = open(activity, R.id.listView, "Harbor Open")
        assertEquals("Harbor Open", event.text(R.id.place_name))
        // The expected dates come from the LessonPlace argument's own formatDates, so the shown
        // text is compared against that method rather than a fixed string.
        assertEquals(event.requireArguments().getParcelable<app.model2.LessonPlace>("BV_LPLCE")!!.formatDates(), event.text(R.id.place_dates))
        // A tel: link makes the contact button read CALL, and its click starts a VIEW intent with
        // that number.
        assertEquals("CALL", event.linkContactButton.text.toString())
        event.linkContactButton.performClick()
        assertEquals(Intent.ACTION_VIEW to Uri.parse("tel:+18315550100"), shadowOf(activity).nextStartedActivity.let { it.action to it.data })
        activity.onBackPressed()
        ExploreScreen.idle()

        val promo = open(activity, R.id.listView, "Beach Fest")
        ExploreScreen.idle()
        // Once the image has loaded, its progress view is expected to be INVISIBLE.
        assertEquals(View.INVISIBLE, promo.requireView().findViewById<View>(R.id.image_progress).visibility)
        promo.requireView().findViewById<View>(R.id.contact_icon).performClick()
        assertEquals(Uri.parse("https://fest.example"), shadowOf(activity).nextStartedActivity.data)
        controller.pause().stop().destroy()
    }
}
