package app.tournament

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.model2.LessonPlace
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.storage.FirebaseStorage
import com.kg.torvevik.AppLauncher
import com.kg.torvevik.MainActivity
import com.kg.torvevik.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Date

// View a lesson, league or external event listing (J14): a listing tapped in Explore opens its page
// (dates and contact button, or the promo card whose image is read from imgPath); contact opens a link.
@RunWith(RobolectricTestRunner::class)
class ViewListingTest {
    // Started screens stay signed up for sign-in changes until destroyed; later test classes share the sign-in.
    private val started = mutableListOf<org.robolectric.android.controller.ActivityController<MainActivity>>()

    @org.junit.After
    fun destroyStarted() = started.forEach { it.pause().stop().destroy() }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun openListing(place: LessonPlace): Pair<MainActivity, LessonPlaceFragment> {
        AppLauncher.installProviders()
        FirebaseAuth.getInstance().signOut()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().also { started += it }.get()
        activity.bottomNavigationView.selectedItemId = R.id.menu_explore
        idle()
        val explore = activity.supportFragmentManager.primaryNavigationFragment as ExploreFragment
        explore.lessonDisplays.add(place)
        explore.showNearbyResults()
        idle()
        val list = explore.requireView().findViewById<RecyclerView>(R.id.resultsView)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()
        return activity to activity.supportFragmentManager.primaryNavigationFragment as LessonPlaceFragment
    }

    @Test
    fun eventListingShowsDatesAndContactOpensTheLink() {
        val (activity, page) = openListing(LessonPlace().apply { startDate = Date(1_780_000_000_000); endDate = Date(1_780_200_000_000) })
        val dates = page.requireView().findViewById<android.widget.TextView>(R.id.place_dates)
        assertEquals(View.VISIBLE, dates.visibility)
        assertEquals(page.requireArguments().getParcelable<LessonPlace>("BV_LPLCE")!!.formatDates(), dates.text.toString())
        page.linkContactButton.performClick()
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).nextStartedActivity.action)
    }

    @Test
    fun promoListingLoadsItsImageFromImgPath() {
        val png = java.io.ByteArrayOutputStream().also { android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        FirebaseStorage.getInstance().getReference("lessons/l1/promo.jpg").putBytes(png)
        val (activity, page) = openListing(LessonPlace().apply { allDay = true; label = "lessons/l1/promo.jpg" })
        idle()
        val spinner = page.requireView().findViewById<View>(R.id.image_progress)
        assertEquals(View.INVISIBLE, spinner.visibility)
        assertTrue(page.requireView().findViewById<View>(R.id.contact_icon).performClick())
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).nextStartedActivity.action)
    }
}
