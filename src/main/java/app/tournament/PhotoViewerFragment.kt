/*
 * Full-screen photo viewer. The image comes from a player's picture or a set drawable, touches
 * feed a gesture detector and a scale detector, and scrolling pans the image over a fit-to-width
 * matrix. A single tap, a fast fling, or having neither a player nor a drawable pops back. binding
 * exists only between onCreateView and onDestroyView, and getPicView needs it to be non-null.
 */
package app.tournament

import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.MessageBinding
import app.dispatch.TaskRunnable
import android.view.GestureDetector as GestureHelper
import app.listeners2.ViewTouchHandler
import app.model2.PlayerProfile
import app.views.ViewLookup as ViewFinder
import com.kg.torvevik.PlayerImageView
import com.kg.torvevik.R
import kotlin.math.sqrt

class PhotoViewerFragment : BaseFragment3(), GestureDetector.OnGestureListener {

    var player: PlayerProfile? = null
    var drawable: Drawable? = null
    var binding: MessageBinding? = null
    var startScale = 0f
    var minScale = 0f
    var maxScale = 0f
    var gestureDetector: GestureHelper? = null
    var scaleDetector: ScaleGestureDetector? = null
    /**
     * Running pan offset in pixels, summed over scroll events and applied on top of a fresh fit
     * matrix each time.
     */
    var translateX = 0.0f
    var translateY = 0.0f

    val scaleListener = ZoomListener(this)

    override fun getScreenTitle(): String = "Photo Viewer"

    // Scales the image to the view's width and centres it vertically.
    fun createFitMatrix(): Matrix {
        val b = binding
        // Without a binding the identity matrix is returned.
        if (b == null) return Matrix()
        // Example: a 1080 px wide view showing a 540 px wide image gives a scale of 2.
        val imageScale = getPicView().width.toFloat()/getPicView().drawable.intrinsicWidth
        // The offset treats the scaled image as square. A 1080x1920 view gives (1920-1080)/2 = 420
        // px down, and integer division drops any half pixel.
        val offset = (getPicView().height - getPicView().width)/2
        return Matrix().also {
            it.setScale(imageScale, imageScale)
            it.postTranslate(0f, offset.toFloat())
        }
    }

    /**
     * Throws if called while binding is null, that is, before onCreateView or after onDestroyView.
     */
    fun getPicView(): PlayerImageView = binding!!.contentView as PlayerImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        player = arguments?.getParcelable("BV_PLYR")
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        setHasOptionsMenu(true)

        val retView = inflater.inflate(
            R.layout.photo_viewer_fragment,
            container, false
        )

        // A missing image view fails at once, with the resource name in the message.
        val picView = ViewFinder.findChildViewById(retView, R.id.displayImageSite) as PlayerImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                        retView.resources.getResourceName(R.id.displayImageSite))

        binding = MessageBinding(
            1, picView, retView as ConstraintLayout)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the view hierarchy is not held after the view is destroyed.
        binding = null
    }

    /**
     * Returning true here lets the detector go on to report scroll, fling and tap for this
     * gesture.
     */
    override fun onDown(e: MotionEvent): Boolean {
        return true
    }

    override fun onFling(
        e1: MotionEvent?,
        e2: MotionEvent,
        velocityX: Float,
        velocityY: Float): Boolean {
        // Speed is the vector length in px/s. For example, vx 6000 and vy 4500 give 7500, which is
        // not above the limit, so the viewer stays open.
        val velocity = sqrt((velocityX * velocityX + velocityY * velocityY).toDouble()).toFloat()
        if (velocity > 7500) {
            (activity as? RecyclerViewActivity)?.popBackTo(null)
        }
        return true
    }

    override fun onLongPress(e: MotionEvent) {}

    override fun onScroll(
        e1: MotionEvent?,
        e2: MotionEvent,
        distanceX: Float,
        distanceY: Float
    ): Boolean {
        val pic = getPicView()
        val matrix = createFitMatrix()
        // The distance values are the last move reversed, so subtracting them makes the image
        // follow the finger.
        translateX -= distanceX
        translateY -= distanceY
        // Rebuilding from the fit matrix each time keeps the offset absolute instead of
        // compounding earlier moves.
        matrix.postTranslate(translateX, translateY)
        pic.imageMatrix = matrix
        return true
    }

    override fun onShowPress(e: MotionEvent) {}

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        (activity as? RecyclerViewActivity)?.popBackTo(null)
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        gestureDetector = GestureHelper(requireContext(), this)
        scaleDetector = ScaleGestureDetector(requireContext(), scaleListener)
        view.setOnTouchListener(ViewTouchHandler(this, 1))
        // The player's image is bound first, and a set drawable then replaces it.
        player?.bindToImageView(getPicView(), false)
        drawable?.let {
            getPicView().setImageDrawable(it)
        }
        // With nothing to show, the viewer closes and skips posting the task.
        if (player == null && drawable == null) {
            (activity as? RecyclerViewActivity)?.popBackTo(null)
            return
        }
        // Posted to the main looper, so it runs after this method returns.
        Handler(Looper.getMainLooper()).post(TaskRunnable(this, 22))
    }
}
