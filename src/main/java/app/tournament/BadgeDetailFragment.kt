/*
 * Shows one badge in a dialog. onCreate reads the badge id and player from the arguments.
 * onCreateView inflates the layout and wraps its required children in a binding. onViewCreated
 * then starts an image load and a Firestore read for the badge, plus reads for the lower-numbered
 * badges of its group of ten when the conditions hold. Results come back through handler objects
 * that receive this fragment and an int tag. On dismiss, unless suppressDismissResult is set, a
 * result with newlyEarned and badgeId is posted under "BadgeDetailFrag".
 */
package app.tournament

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.GameScreenBinding
import app.model2.Achievement
import app.model2.PlayerProfile
import app.firebase.FirestoreProvider
import app.jalrivik.PlayerPhotoSource
import bundles.BundleUtils
import app.fragments.FragmentResultBus
import app.lambdas.Strings
import app.views.ViewLookup as ViewFinder

class BadgeDetailFragment : BaseDialogFragment() {

    /**
     * -1 is the value when no id argument is given. The group arithmetic below treats the last
     * decimal digit as the position in a group of ten: 253 is position 3 of the group based at
     * 250.
     */
    var badgeId = -1
    var player: PlayerProfile? = null
    var badgeData: Achievement? = null
    var newlyEarned = false
    var binding: GameScreenBinding? = null
    /**
     * Emptied before the earlier badges of the group are requested, so a second load does not keep
     * entries from the first.
     */
    val pendingBadges = ArrayList<Achievement?>()

    /**
     * Goes through binding!!, so reading it before onCreateView or after onDestroyView throws.
     */
    val stackView get() = binding!!.targetGameButton as LinearLayout

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            // A tap outside the dialog does not dismiss it, so dismissal, and the result posted in
            // onDismiss, comes only from the other dismiss paths.
            setCanceledOnTouchOutside(false)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments or a missing key both give -1.
        badgeId = arguments?.getInt("BV_BADGE_ID", -1) ?: -1
        player = arguments?.getParcelable("BV_BADGE_PLAYER")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Every child looked up below must be in this layout, or onCreateView throws before the
        // binding is built.
        val view = inflater.inflate(2131558478, container, false)

        // Each required child must exist; the first missing one is reported by its resource name
        fun findRequired(id: Int): View = ViewFinder.findChildViewById(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val firstText = findRequired(2131361909) as TextView
        val secondText = findRequired(2131361951) as TextView
        val badgeImage = findRequired(2131361952) as ImageView
        val thirdText = findRequired(2131361953) as TextView
        val fourthText = findRequired(2131361954) as TextView
        val firstSection = findRequired(2131362360) as ConstraintLayout
        val fifthText = findRequired(2131362361) as TextView
        // The result is discarded; the lookup only enforces that the view is present.
        findRequired(2131362539)
        val secondSection = findRequired(2131362634) as ConstraintLayout
        val sixthText = findRequired(2131362821) as TextView
        val firstProgress = findRequired(2131362888) as ProgressBar
        findRequired(2131363015)
        findRequired(2131363016)
        val secondProgress = findRequired(2131363017) as ProgressBar
        val stack = findRequired(2131363218) as LinearLayout
        val root = view as ConstraintLayout
        // The binding constructor is positional, so the argument order must match its parameters.
        binding = GameScreenBinding(
            root, firstText, secondText, badgeImage, thirdText, fourthText, firstSection,
            fifthText, secondSection, sixthText, firstProgress, secondProgress, stack
        )
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view references; every binding!! access after this point throws.
        binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // When the flag is set, the dialog closes without posting any result.
        if (suppressDismissResult) return
        FragmentResultBus.setFragmentResult(
            this,
            "BadgeDetailFrag",
            BundleUtils.bundleOf("newlyEarned" to newlyEarned, "badgeId" to badgeId)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.infoText.visibility = View.VISIBLE

        // The handler tag is 1 here. The badge read below uses TaskResultHandler with tag 0, and
        // the earlier-badge reads use tag 1, so the handler can tell the two kinds of result
        // apart.
        PlayerPhotoSource.instance.loadBitmap("badges/" + badgeId, ProfileDataHandler(this, 1))

        // Load badge data
        FirestoreProvider.firestore()
            .b("badges/" + badgeId)
            .e()
            .addOnCompleteListener(TaskResultHandler(this, 0))

        // Load the preceding badges of the same group
        if (badgeId < 1000 && badgeId % 10 > 1 && !newlyEarned) {
            // Reached only for ids under 1000 whose last digit is 2 or more, and only when
            // newlyEarned is false. Badges at position 0 or 1 have no predecessors to show.
            pendingBadges.clear()
            binding!!.titleText.visibility = View.VISIBLE
            binding!!.progressBar.visibility = View.VISIBLE
            // 30dp: density 2.75 gives 82 px.
            val padding = (requireContext().resources.displayMetrics.density * 30).toInt()
            stackView.setPadding(
                stackView.paddingLeft, stackView.paddingTop,
                stackView.paddingRight, padding
            )
            val firestore = FirestoreProvider.firestore()
            // One read per earlier position in the group. For badgeId 253, badgeId % 10 is 3, so
            // counts 1 and 2 request badges/251 and badges/252. All of them share tag 1, and they
            // may complete in any order.
            for (count in 1 until badgeId % 10) {
                firestore
                    .b("badges/" + (badgeId - badgeId % 10 + count))
                    .e()
                    .addOnCompleteListener(TaskResultHandler(this, 1))
            }
        }
    }

    companion object {
        /**
         * Shows the count label and progress bar and replaces the bottom padding with 25dp. The
         * percentage uses float division: count 2 of total 5 gives 40. With total 0, the division
         * gives NaN (count 0) or infinity, which toInt turns into 0 or Int.MAX_VALUE.
         */
        fun updateProgress(fragment: BadgeDetailFragment, count: Int, total: Int) {
            fragment.binding!!.countText.visibility = View.VISIBLE
            fragment.binding!!.contentView.visibility = View.VISIBLE

            val padding = (fragment.requireContext().resources.displayMetrics.density * 25).toInt()
            fragment.stackView.setPadding(
                fragment.stackView.paddingLeft, fragment.stackView.paddingTop,
                fragment.stackView.paddingRight, padding
            )

            (fragment.binding!!.contentView as ProgressBar).setProgress((count.toFloat() / total * 100f).toInt(), true)
            (fragment.binding!!.countText as TextView).text =
                Strings.concat("Next badge progress (", count, " of ", total, "):")
        }
    }

}
