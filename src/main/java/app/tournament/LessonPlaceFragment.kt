/*
 * Shows one LessonPlace passed as an argument, in one of two layouts, and sends the user to its
 * contact link. An allDay place gets a footer-only layout with an image loaded from storage. Any
 * other place gets its image, description, city, name, optional dates and a contact button, and
 * its fields also set the button label and the image's size and margins. Both the footer and the
 * button call openContact, which opens profile links inside MainActivity and anything else through
 * an ACTION_VIEW intent. View and contact events go to Firebase Analytics only while
 * AnalyticsConfig.enabled is set.
 */
package app.tournament

import android.widget.TextView

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf

import com.kg.torvevik.MainActivity
import com.kg.torvevik.PlayerImageView
import app.model2.LessonPlace

import app.binding.MessageDisplayBinding
import app.jalrivik.StorageRefProvider
import app.dispatch.AnalyticsConfig

class LessonPlaceFragment : BaseFragment3() {
    // requires lessonPlace to be set
    override fun screenName() = lessonPlace.name

    private lateinit var lessonPlace: LessonPlace
    private var _binding: MessageDisplayBinding? = null
    val binding get() = _binding!!

    val linkContactButton : Button
        get() = binding.linkContactButton
    val primaryImageView : PlayerImageView
        get()  = binding.primaryImageView


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing place argument makes the cast fail with an exception, so the argument must be
        // supplied before the fragment is created.
        lessonPlace = arguments?.getParcelable<LessonPlace>("BV_LPLCE") as LessonPlace
    }

    override fun onCreateView(
            inflater: android.view.LayoutInflater,
            container: android.view.ViewGroup?,
            savedInstanceState: android.os.Bundle?
    ): android.view.View? {
        setHasOptionsMenu(true)
        _binding = MessageDisplayBinding.inflateLessonPlace(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A null allDay counts as false. This branch returns early, so it logs no view event.
        if(lessonPlace.allDay == true) {
            binding.footerLayout.visibility = View.VISIBLE
            binding.iconView.visibility = View.VISIBLE
            binding.extraButton.visibility = View.INVISIBLE
            binding.subtitleText.visibility = View.INVISIBLE
            binding.titleText.visibility = View.INVISIBLE
            linkContactButton.visibility = View.INVISIBLE
            // Without a label, a fixed default image path is loaded.
            var imageRef = lessonPlace.label ?: "/promo.jpg"
            // When the load gives no bitmap the icon is removed from layout; on success the icon
            // is hidden and the image is shown.
            StorageRefProvider.SHARED.loadBitmap(imageRef) { bitmap ->
                if(bitmap == null) { binding.iconView.visibility = View.GONE }
                else {
                    binding.iconView.visibility = View.INVISIBLE
                    primaryImageView.setImageBitmap(bitmap)
                }
            }

            binding.footerLayout.setOnClickListener { openContact() }
            return
        }

        lessonPlace.bindImage(primaryImageView, false)
        (binding.extraButton as TextView).text = lessonPlace.description
        binding.subtitleText.text = lessonPlace.city
        // Links that are neither tel nor profile links keep the button text from the layout.
        if(lessonPlace.contactLink.startsWith("tel")) {
            linkContactButton.text = "CALL"
        }
        else if(isProfileLink(lessonPlace.contactLink)) {
            linkContactButton.text = "VIEW PROFILE"
        }

        binding.titleText.text = lessonPlace.name
        val min = lessonPlace.minPlayers
        val max = lessonPlace.maxPlayers

        if(min != null && max != null) {
            // For example, min 10, max 4 and density 2.75 give 38 px added to the image height.
            val bodyHeight = ((min + max) * resources.displayMetrics.density).toInt()
            binding.bodyView.layoutParams.height =  primaryImageView.layoutParams.height + bodyHeight
            // The sign of the difference decides which margin moves the image. Min 10 and max 4 at
            // density 2.75 give dif 6 and a top margin of 16 px, and min 4 and max 10 give dif -6
            // and a bottom margin of -16 px, since toInt truncates toward zero.
            val dif = min - max

            if(dif != 0) {
                if(dif > 0) {
                    val layoutParams = (primaryImageView.layoutParams as ConstraintLayout.LayoutParams)
                    layoutParams.topMargin = (dif * resources.displayMetrics.density).toInt()
                }
                else {
                    val layoutParams = (primaryImageView.layoutParams as ConstraintLayout.LayoutParams)
                    layoutParams.bottomMargin = (dif * resources.displayMetrics.density).toInt()
                }
            }
        }

        linkContactButton.setOnClickListener {
            openContact()
        }

        if(lessonPlace.startDate != null) {
            binding.detailText.visibility = View.VISIBLE
            binding.detailText.text = lessonPlace.formatDates()
        }

        // A start date marks an external event rather than a lesson; the same test picks the mode
        // in openContact.
        val tag = if(lessonPlace.startDate == null) "lesson_view" else "ext_event_view"
        val params = bundleOf("docid" to lessonPlace.getId())
        if(AnalyticsConfig.enabled) {
            AnalyticsConfig.firebaseAnalytics.logEvent(tag.replace(' ', '_'), params)
        }
    }

    fun openContact() {
        if(isProfileLink(lessonPlace.contactLink)) {
            // For example "@coach_1" gives "coach_1", and a profile URL ending in "/coach_1" gives
            // its last path segment.
            var id = if(lessonPlace.contactLink.startsWith("@")) {
                lessonPlace.contactLink.replace("@", "") } else {
                lessonPlace.contactLink.split("/").lastOrNull()
            }

            // Outside MainActivity a profile link falls through to the generic ACTION_VIEW intent
            // below.
            if(id != null && activity is MainActivity) {
                (activity as? MainActivity)?.resolveLinkPath(id)
                return
            }
        }

        var mode = if(lessonPlace.startDate == null) "lesson" else "ext_event"
        val link = lessonPlace.contactLink

        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        var tag = "${mode}_action_click"
        val params = bundleOf("docid" to lessonPlace.getId())
        if(AnalyticsConfig.enabled) {
            AnalyticsConfig.firebaseAnalytics.logEvent(tag.replace(' ', '_'), params)
        }
    }

    companion object {
        /**
         * The anchors make each pattern match the whole link, lowercase letters, digits and
         * underscores only.
         */
        fun isProfileLink(link: String) : Boolean {
                // With the anchors, "@coach_1" matches, while "@Coach" fails on the capital letter
                // and a URL with a second path segment fails the URL pattern.
                val profilePattern = "^https://players\\.example/[a-z0-9_]+$".toRegex()
                val textPattern = "^@[a-z0-9_]+$".toRegex()
                return profilePattern.containsMatchIn(link) || textPattern.containsMatchIn(link)
            }
    }
}
