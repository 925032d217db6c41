/*
 * Applies system window insets as view padding, supplies a time source that counts from boot,
 * keeps a card's rounded background and shadow padding in step with a radius and the CardView's
 * settings, and builds configured fragments. Each fragment factory writes its inputs into an
 * arguments bundle under BV_ keys. The picker factories also set the listener directly on the new
 * instance, because a lambda is not stored in the bundle.
 */
package app.ui4

import android.os.SystemClock
import android.view.View
import androidx.cardview.widget.CardView
import app.model2.Event
import app.model2.SkillLevel
import app.tournament.ChoiceFragment
import app.tournament.PoolPlaySetupFragment
import bundles.BundleUtils
import cardhost.CardHost
import insetlisteners.OnApplyWindowInsetsListener
import padding.InitialPadding
import timing.TimeProvider
import viewinsets.WindowInsetsSnapshot

class FragmentFactory : TimeProvider, OnApplyWindowInsetsListener {

    /**
     * Adds the system window insets to the initial padding: the bottom inset to the bottom, and the
     * left/right insets to start/end depending on the layout direction.
     */
    override fun onApplyWindowInsets(
        view: View,
        insets: WindowInsetsSnapshot,
        initialPadding: InitialPadding
    ): WindowInsetsSnapshot {
        // The insets are added to the stored padding object, which is changed in place; the top
        // padding gets no inset.
        initialPadding.bottom += insets.bottomInset()

        // Start and end follow the layout direction.
        val isRtl = view.layoutDirection == View.LAYOUT_DIRECTION_RTL
        val leftInset = insets.leftInset()
        val rightInset = insets.rightInset()
        // For example, with a left inset of 0 and a right inset of 24, RTL adds 24 to start and 0
        // to end, and LTR does the reverse.
        initialPadding.start += if (isRtl) rightInset else leftInset
        initialPadding.end += if (isRtl) leftInset else rightInset

        view.setPaddingRelative(initialPadding.start, initialPadding.top, initialPadding.end, initialPadding.bottom)
        return insets
    }

    override fun currentTimeMillis(): Long {
        // elapsedRealtime counts milliseconds since boot, including deep sleep, so it does not
        // jump when the wall clock is changed.
        return SystemClock.elapsedRealtime()
    }

    /**
     * Sets the card's corner radius and recomputes its shadow padding from the drawable and the
     * CardView's compat-padding and corner-overlap flags.
     */
    fun setRadius(cardHost: CardHost, radius: Float) {
        val drawable = cardHost.background as RoundedCardDrawable
        val cardView = cardHost.cardView as CardView
        val useCompatPadding = cardView.useCompatPadding
        val preventCornerOverlap = cardView.preventCornerOverlap

        // The drawable is rebuilt and redrawn only when the radius or either flag has changed; a
        // call with identical values skips this step.
        if (radius != drawable.radius
                || drawable.compatPadding != useCompatPadding || drawable.preventCornerOverlap != preventCornerOverlap) {
            drawable.radius = radius
            drawable.compatPadding = useCompatPadding
            drawable.preventCornerOverlap = preventCornerOverlap
            // Bounds are recomputed before the invalidate, so the redraw uses the new radius and
            // flags.
            drawable.updateBounds(null)
            drawable.invalidateSelf()
        }

        // Without compat padding the card reserves no room for the shadow, so all four sides are
        // set to 0.
        if (!cardView.useCompatPadding) {
            cardHost.setShadowPadding(0, 0, 0, 0)
        } else {
            // Both paddings are rounded up to whole pixels, so 7.2 becomes 8. They are read from
            // the drawable after the update above, so they reflect the new radius.
            val horizontalPadding = Math.ceil(CardPaddingCalculator.radiusHorizontalPadding(drawable.radius, drawable.shadowSize, cardView.preventCornerOverlap).toDouble()).toInt()
            val verticalPadding = Math.ceil(CardPaddingCalculator.verticalPadding(drawable.radius, drawable.shadowSize, cardView.preventCornerOverlap).toDouble()).toInt()
            cardHost.setShadowPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
        }
    }

    companion object {

        @JvmStatic
        fun skillLevelAt(index: Int): SkillLevel {
            // Positions follow the enum's declaration order; an out-of-range index throws
            // IndexOutOfBoundsException.
            return SkillLevel.entries[index]
        }

        @JvmStatic
        fun newItemPickerDialog(
            itemIds: List<Int>,
            itemLabels: List<String>,
            initialSelect: String?,
            title: String?,
            infoText: String,
            onSelection: ((selectedId: Int?, selectedLabel: String) -> Unit)?
        ): ChoiceFragment {
            return ChoiceFragment().apply {
                // The lists are copied into ArrayLists so the bundle holds list types it can
                // store. BV_OSH records only whether a handler exists, since the handler itself
                // lives on the instance.
                arguments = BundleUtils.bundleOf(
                    "BV_ITEM_IDS" to ArrayList(itemIds),
                    "BV_ITEM_LABELS" to ArrayList(itemLabels),
                    "BV_INITIAL_SELECT" to initialSelect,
                    "BV_TITLE" to title,
                    "BV_INFO_TEXT" to infoText,
                    // Whether a selection handler was supplied.
                    "BV_OSH" to (onSelection != null)
                )
                listener = onSelection
            }
        }

        /**
         * The same picker answering with a map: the chosen id under "selected" (the picker's
         * listener gets the picker and the chosen id).
         */
        @JvmStatic
        fun newItemPickerDialog(
            itemIds: List<Int>,
            itemLabels: List<String>,
            initialSelect: String?,
            title: String?,
            infoText: String,
            onResult: (MutableMap<String, String?>) -> Unit
        ): ChoiceFragment = newItemPickerDialog(itemIds, itemLabels, initialSelect, title, infoText, null).apply {
            // The base factory was given null and wrote false for BV_OSH, so the flag is forced to
            // true here to match the adapting listener set next.
            arguments?.putBoolean("BV_OSH", true)
            // The chosen id is cast to String?, so a non-null id of any other type throws
            // ClassCastException when the listener runs.
            listener = { _: Any?, id: Any? -> onResult(mutableMapOf("selected" to id as String?)) }
        }

        /**
         * An item picker over string ids (the team and player pickers of the team dialog); its
         * listener gets the picker and the chosen id.
         */
        @JvmStatic
        fun freshPosRequiredPicker(
            itemIds: List<String>,
            itemLabels: List<String>,
            initialSelect: String?,
            title: String?,
            infoText: String,
            onSelection: Any?
        ): ChoiceFragment = ChoiceFragment().apply {
            // Unlike newItemPickerDialog, this factory writes no BV_OSH flag.
            arguments = BundleUtils.bundleOf(
                "BV_ITEM_IDS" to ArrayList(itemIds),
                "BV_ITEM_LABELS" to ArrayList(itemLabels),
                "BV_INITIAL_SELECT" to initialSelect,
                "BV_TITLE" to title,
                "BV_INFO_TEXT" to infoText
            )
            // onSelection must be a two-argument function or null; any other value throws
            // ClassCastException here.
            listener = onSelection as Function2<*, *, *>?
        }

        @JvmStatic
        fun newGameFragment(
            game: Event,
            did: Int?,
            plpid: Int,
            initConfig: Boolean = false,
            continueMode: Boolean = false
        ): PoolPlaySetupFragment {
            return PoolPlaySetupFragment().apply {
                // When initConfig and continueMode are omitted, they are written to the bundle as
                // false; did may be stored as null.
                arguments = BundleUtils.bundleOf(
                    "BV_GAME" to game,
                    "BV_DID" to did,
                    "BV_PLPID" to plpid,
                    "BV_INIT_CONFIG" to initConfig,
                    "BV_CONTINUE" to continueMode
                )
            }
        }
    }

}
