/*
 * Shows one bracket of a tournament division as a drawing the user can pan and pinch-zoom, and
 * opens a match's details when its row is tapped. onCreate reads the game, the division id and the
 * bracket id from the arguments. onViewCreated sends every touch to a gesture detector and a scale
 * detector, registers for game snapshot updates and posts setupBracket. setupBracket has
 * BracketDrawer draw into the content FrameLayout, shrinks it once by bracket depth, then on a
 * later post shifts it so the center match sits mid-view. The bracket and division getters
 * re-resolve from game on every access, so replacing game in onResult changes what they return.
 */
package app.tournament

import android.graphics.Point
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.math.MathUtils.clamp
import androidx.core.view.GestureDetectorCompat
import androidx.viewbinding.ViewBindings

import app.jalrivik.GameMessageCache
import app.jalrivik.BracketDrawer
import app.jalrivik.ResultEvent as EventType
import app.jalrivik.ObserverRegistry
import app.jalrivik.ResultListener
import app.binding.SimpleContainerBinding
import app.model2.BracketPlay
import app.model2.Event
import app.model2.TournamentData
import com.kg.torvevik.R
import matchfragment.MatchFragmentFactory
import kotlin.math.max
import kotlin.math.pow

/**
 * Acts as its own gesture listener for panning and tapping, and as a result listener for game
 * snapshot updates.
 */
class BracketFragment : BaseMenuFragment(), GestureDetector.OnGestureListener, ResultListener {
    lateinit var game: Event
    var divisionId: Int? = null
    private var bracketPlayerId: Int? = null
    private lateinit var tournamentViewHelper: BracketDrawer
    /**
     * Makes the automatic shrink in setupBracket happen once per bracket, so a refresh from
     * onResult keeps the user's zoom; selectBracket clears it.
     */
    private var bracketScaled = false
    var binding:SimpleContainerBinding? = null
    /**
     * Taken from the container's size on the first setupBracket call and reused for later redraws;
     * selectBracket sets it back to null so the next bracket is measured again.
     */
    private var layoutSize: Dimensions? = null
    private lateinit var gestureHelper:GestureDetectorCompat
    private lateinit var scaleDetector:ScaleGestureDetector

    /** The detectors as the shared touch handler (ViewTouchHandler) reads them. */
    val mScaleGestureDetector: ScaleGestureDetector get() = scaleDetector
    val mGestureDetector: GestureDetectorCompat get() = gestureHelper

    /**
     * Set on every scale step; the next onScroll then only clears it and moves nothing, so a pinch
     * does not also pan.
     */
    var ignoreScroll = false
    private inner class ZoomScaleListener(val bracketFragment: BracketFragment) : ScaleGestureDetector.OnScaleGestureListener {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            ignoreScroll = true
            // The new scale is the current one times the gesture factor, limited to 0.1–4, e.g.
            // 3.5 × 1.2 = 4.2 becomes 4.
            val scaleX = getBracketContainer().scaleX * detector.scaleFactor
            getBracketContainer().scaleX = clamp(scaleX, 0.1f, 4f)
            getBracketContainer().scaleY = clamp(scaleX, 0.1f, 4f)
            return true
        }
        /**
         * Returning true lets the detector go on to deliver onScale calls.
         */
        override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
            return true
        }
        override fun onScaleEnd(detector: ScaleGestureDetector) {
        }
    }
    private val scaleListener = ZoomScaleListener(this)


    override fun actionBarTitle(): String? {
        return bracket.bracketName
    }

    override fun clearMenu() {
        super.clearMenu()
        // A missing division counts as having no brackets, so no items are added.
        val bracketPlays = division?.bracketPlays ?: emptyList()
        // With exactly two brackets and the first active, one swap action goes to the other
        // bracket; with more than one otherwise, each bracket gets its own item and the current
        // one is marked "<<".
        if (bracketPlays.size == 2 && bracketPlays.first().isActive) {
            val swapOptionsMenu = menu?.add("View Other Bracket")
            swapOptionsMenu?.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
            swapOptionsMenu?.setIcon(R.drawable.baseline_swap_horiz_black_24dp)
            swapOptionsMenu?.setOnMenuItemClickListener {
                for (bp in bracketPlays) {
                    // Picks the first bracket whose id differs from the current one.
                    if (bracketPlayerId != bp.id) {
                        selectBracket(bp.id)
                        break
                    }
                }
                return@setOnMenuItemClickListener true
            }
        } else if (bracketPlays.size > 1) {
            bracketPlays.forEach { bp ->
                var bracketName = bp.bracketName
                if (bp.id == bracketPlayerId) {
                    bracketName += "  <<"
                }
                addToCurrentMenu(bracketName) {
                    setActionBarTitle(bp.bracketName)
                    selectBracket(bp.id)
                }
            }
        }
    }

    fun setupBracket() {
        if (layoutSize == null) {
            layoutSize = Dimensions(getBracketContainer().width, getBracketContainer().height)
        }
        tournamentViewHelper = BracketDrawer(
            binding!!.contentView as FrameLayout,
            division!!,
            bracket,
            resources
        )
        tournamentViewHelper.draw(bracket.seedingList.size, bracket.matches, layoutSize!!, true)
        // Scale to match
        var depth = 0
        // Depth is the most "_"-separated parts in any match id, minus 2, then halved plus one if
        // seeded. For example, 6 parts gives 4, so the scale is 1/2^2 = 0.25; if seeded, 4 becomes
        // 3 and the scale is 0.5.
        bracket.matches.forEach { match ->
            val splits = match.matchId.split("_")
            depth = max(depth, splits.size)
        }
        depth -= 2
        if (bracket.isSeeded) {
            depth = depth/2 + 1
        }
        // A depth of 2 or less leaves the scale as it is.
        if (depth > 2) {
            if (!bracketScaled) {
                bracketScaled = true
                val scaleVal = 2.0.pow(depth - 2).toFloat()
                getBracketContainer().scaleX = 1 / scaleVal
                getBracketContainer().scaleY = 1 / scaleVal
            }
        }

        // Posted so the drawn views have been laid out and have window positions; the post does
        // nothing once the view is destroyed.
        Handler(Looper.getMainLooper()).post {
            if (binding == null) return@post
            var midpoint: Point? = null
            // The midpoint is the center of the line view for centerMatchId, measured from the
            // container's window position; if several line views match, the last one wins.
            for ((index, indexMatch) in tournamentViewHelper.lineViews.iterator().withIndex()) {
                if (indexMatch.second == bracket.centerMatchId) {
                    val coords = IntArray(2)
                    val view = indexMatch.first as View
                    val bounds = Rect(0, 0, view.getWidth(), view.getHeight())
                    //Find position
                    view.getLocationInWindow(coords)
                    val parentCoords = IntArray(2)
                    tournamentViewHelper.container.getLocationInWindow(parentCoords)
                    midpoint = Point(coords[0] - parentCoords[0] + bounds.width()/2,
                                                coords[1] - parentCoords[1] + bounds.height()/2)
                }
            }
            // Falls back to the container's own center when no line view matches.
            if (midpoint == null) {
                midpoint = Point(getBracketContainer().width/2, getBracketContainer().height/2)
            }
            val center = Point(
                (binding!!.contentView as View).width / 2,
                (binding!!.contentView as View).height / 2
            )
            // The translation moves the midpoint onto the view's center, e.g. center 500 and
            // midpoint 800 give −300.
            getBracketContainer().translationX = (center.x - midpoint.x).toFloat()
            getBracketContainer().translationY = (center.y - midpoint.y).toFloat()
        }
    }

    /**
     * Throws when called outside onCreateView to onDestroyView, because binding is null then.
     */
    fun getBracketContainer(): FrameLayout {
        return binding!!.contentView as FrameLayout
    }

    /**
     * Throws if the division or the bracket id cannot be found in the current game.
     */
    val bracket: BracketPlay
        get() = division!!.findBracketPlay(bracketPlayerId)!!

    private val division: TournamentData?
        get() = game.getDivision(divisionId)

    /**
     * Clears pan, zoom and layoutSize so the new bracket is measured and scaled afresh; the id
     * must be stored first because the bracket getter reads it.
     */
    fun selectBracket(bracketPlayerId: Int?) {
        this.bracketPlayerId = bracketPlayerId
        bracketScaled = false

        getBracketContainer().translationX = 0f
        getBracketContainer().translationY = 0f
        getBracketContainer().scaleX = 1f
        getBracketContainer().scaleY = 1f

        layoutSize = null
        setActionBarTitle(bracket.bracketName)
        clearMenu()
        setupBracket()
    }

    /**
     * Acts only on snapshot updates for the same document path while the view exists.
     */
    override fun onResult(type: EventType, result: Map<String, Any>?) {
        if (type == EventType.GAME_SNAP_UPDATE && binding != null && !isDetachedFromHost()) {
            val game = result?.get("game")
            if (game is Event) {
                if (game.docPath == this.game.docPath) {
                    this.game = game
                    // Writes the newer game back under the key onCreate reads, so a recreated
                    // fragment starts from it.
                    arguments?.putParcelable("BV_GAME", this.game)
                    // Refresh
                    setupBracket()
                    clearMenu()
                    setActionBarTitle(bracket.bracketName)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws if the game argument is missing.
        game = arguments?.getParcelable<Event>("BV_GAME") as Event
        // −1 marks a missing id and maps to null; the same local then carries the bracket id from
        // BV_BPID.
        var divisionId = arguments?.getInt("BV_DID", -1)
        this.divisionId = if (divisionId == -1) null else divisionId
        divisionId = arguments?.getInt("BV_BPID", -1)
        bracketPlayerId = if (divisionId == -1) null else divisionId
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        setHasOptionsMenu(true)
        val rootView = inflater.inflate(R.layout.frag_bracket, container, false)
        // Id reported when a required child view is missing
        var missingId = R.id.content_view
        val bracketContainer: FrameLayout? = ViewBindings.findChildViewById(rootView, R.id.content_view)
        if (bracketContainer != null) {
            missingId = R.id.footer_view
            val footerView: ConstraintLayout? = ViewBindings.findChildViewById(rootView, R.id.footer_view)
            if (footerView != null) {
                missingId = R.id.end_activity_progress
                if (ViewBindings.findChildViewById<ProgressBar>(rootView, R.id.end_activity_progress) != null) {
                    binding = SimpleContainerBinding(rootView as ConstraintLayout, bracketContainer, footerView, 5)
                    return rootView
                }
            }
        }
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // A null binding makes pending posts in setupBracket return early.
        binding = null
    }

    override fun onDown(event: MotionEvent): Boolean {
        return true
    }

    override fun onFling(event: MotionEvent?, event2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        return true
    }

    override fun onLongPress(event: MotionEvent) {

    }

    /**
     * Subtracting the scroll distance moves the bracket with the finger; toInt drops any
     * fractional pixels.
     */
    override fun onScroll(event: MotionEvent?, event2: MotionEvent, dx: Float, dy: Float): Boolean {
        if (!ignoreScroll) {
            getBracketContainer().translationX -= dx.toInt()
            getBracketContainer().translationY -= dy.toInt()
            return true
        } else {
            ignoreScroll = false
            return false
        }
    }

    override fun onShowPress(event: MotionEvent) {

    }

    /**
     * Hit-tests each line view against the raw screen point; the first hit pushes that match's
     * fragment and returns.
     */
    override fun onSingleTapUp(event: MotionEvent): Boolean {
        tournamentViewHelper.lineViews.forEach { (rowView, matchId) ->
            val rect = Rect()
            rowView.getGlobalVisibleRect(rect)
            val activity = GameMessageCache.activity
            // Skips rows under 10dp tall, e.g. 24px at density 3 is 8dp.
            if ((rect.height() / resources.displayMetrics.density).toInt() < 10) {
                return@forEach
            }
            // Enlarges the target by 20% of its height on each side, e.g. 30px tall gives 6px more
            // on each side.
            rect.inset(-(rect.height() * 0.2).toInt(), -(rect.height() * 0.2).toInt())
            if (rect.contains(event.getRawX().toInt(), event.getRawY().toInt())) {
                val detailsFragment = MatchFragmentFactory.newMatchFragment(
                    matchId,
                    game,
                    divisionId,
                    bpid = bracketPlayerId
                )

                (getActivity() as? NavigationActivity)?.pushFragment(detailsFragment)
                return true
            }
        }
        // Reports the tap as handled even when no row was hit.
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Gestures
        gestureHelper = GestureDetectorCompat(requireContext(), this)
        scaleDetector = ScaleGestureDetector(requireContext(), scaleListener)
        // Both detectors see every event, and the listener always consumes it.
        view.setOnTouchListener { v, event ->
            gestureHelper.onTouchEvent(event)
            scaleDetector.onTouchEvent(event)
            true
        }
        binding!!.footerView.visibility = View.VISIBLE

        // Posted so the container has its laid-out width and height when layoutSize is taken.
        Handler(Looper.getMainLooper()).post {
            setupBracket()
            setActionBarTitle(bracket.bracketName)
        }

        ObserverRegistry.register(this, EventType.GAME_SNAP_UPDATE)
        clearMenu()
        // Sets the title now; the posted block sets it again after drawing.
        setActionBarTitle(bracket.bracketName)
    }
}
