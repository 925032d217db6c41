/*
 * Shows a share-link dialog for one event. onCreate reads the event and an edit flag from the
 * arguments. onCreateView inflates the layout and builds a ListPanelBinding only when every
 * required view is present, and onViewCreated relabels the views for edit mode and attaches the
 * two click listeners. The binding exists only from onCreateView until onDestroyView clears it, so
 * setBusy and onViewCreated, which both dereference it with !!, must run in that window. While
 * busy, the header and footer views are hidden and cannot be tapped.
 */
package app.tournament

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Switch
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.ListPanelBinding
import app.model2.Event
import app.ui.util.ComposeUtils
import com.kg.torvevik.R

class GameEditFragment2 : LoadingCoverFragment() {
    /**
     * Null before onCreateView and after onDestroyView; the !! accesses below throw
     * NullPointerException outside that window.
     */
    var binding: ListPanelBinding? = null
    /**
     * Read from the "G_EDIT_MODE" argument; stays false when that argument or the whole arguments
     * bundle is absent.
     */
    var editMode: Boolean = false
    /**
     * Set in onCreate from the "BV_GAME" argument; reading it before onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var game: Event
    var shareLinkState: DynamicLinkCreator? = null

    override fun setBusy(isBusy: Boolean) {
        // INVISIBLE rather than GONE keeps the hidden views' space in the layout, so the dialog
        // does not shift while busy.
        binding!!.footerView.setVisibility(if (isBusy) View.INVISIBLE else View.VISIBLE)
        binding!!.headerView.setVisibility(if (isBusy) View.INVISIBLE else View.VISIBLE)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! makes a missing "BV_GAME" argument, or a missing arguments bundle, fail here with
        // NullPointerException.
        game = arguments?.getParcelable<Event>("BV_GAME")!!
        editMode = arguments?.getBoolean("G_EDIT_MODE", false) ?: false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.event_link_dialog, container, false)
        // missingId always holds the ID of the view about to be looked up, so a null lookup falls
        // out of the nested checks with that ID; e.g. if footer_bar is absent, missingId is
        // R.id.footer_bar and the thrown message names it.
        var missingId = R.id.bivalve_shio
        // Each lookup searches the whole inflated tree recursively; the views that are checked but
        // not passed into the binding must still exist, or onCreateView throws.
        val rBivalve_shio = ComposeUtils.findViewByIdRecursive<View>(root, R.id.bivalve_shio)
        if (rBivalve_shio != null) {
            // This ID is written as a raw number instead of an R.id constant but goes through the
            // same check.
            missingId = 2131361928
            val rSwitch_label = ComposeUtils.findViewByIdRecursive<View>(root, 2131361928)
            if (rSwitch_label != null) {
                missingId = R.id.footer_bar
                val rFooter_bar = ComposeUtils.findViewByIdRecursive<View>(root, R.id.footer_bar)
                if (rFooter_bar != null) {
                    missingId = R.id.header_button
                    val rHeader_button = ComposeUtils.findViewByIdRecursive<View>(root, R.id.header_button)
                    if (rHeader_button != null) {
                        missingId = R.id.jingle_menu
                        val rJingle_menu = ComposeUtils.findViewByIdRecursive<View>(root, R.id.jingle_menu)
                        if (rJingle_menu != null) {
                            missingId = R.id.list_header_text
                            val rList_header_text = ComposeUtils.findViewByIdRecursive<View>(root, R.id.list_header_text)
                            if (rList_header_text != null) {
                                missingId = R.id.list_scroll_view
                                val rList_scroll_view = ComposeUtils.findViewByIdRecursive<View>(root, R.id.list_scroll_view)
                                if (rList_scroll_view != null) {
                                    missingId = R.id.main_chip_section
                                    val rMain_chip_section = ComposeUtils.findViewByIdRecursive<View>(root, R.id.main_chip_section)
                                    if (rMain_chip_section != null) {
                                        missingId = R.id.scroll_board
                                        val rScroll_board = ComposeUtils.findViewByIdRecursive<View>(root, R.id.scroll_board)
                                        if (rScroll_board != null) {
                                            missingId = R.id.scroll_progress_bar
                                            val rScroll_progress_bar = ComposeUtils.findViewByIdRecursive<View>(root, R.id.scroll_progress_bar)
                                            if (rScroll_progress_bar != null) {
                                                missingId = R.id.secondary_constraint
                                                val rSecondary_constraint = ComposeUtils.findViewByIdRecursive<View>(root, R.id.secondary_constraint)
                                                if (rSecondary_constraint != null) {
                                                    missingId = R.id.secondary_text
                                                    val rSecondary_text = ComposeUtils.findViewByIdRecursive<View>(root, R.id.secondary_text)
                                                    if (rSecondary_text != null) {
                                                        // Only six of the found views are kept; each cast
                                                        // throws ClassCastException if the layout gives that
                                                        // view a different widget type.
                                                        binding = ListPanelBinding(
                                                            root as ConstraintLayout,
                                                            rBivalve_shio as Switch,
                                                            rFooter_bar as Button,
                                                            rHeader_button as Button,
                                                            rJingle_menu as TextView,
                                                            rSecondary_text as TextView
                                                        )
                                                        return root
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; the resource name turns the numeric ID into
        // a readable name for the exception message.
        val resourceName = root.getResources().getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the destroyed view hierarchy; a setBusy call before the
        // next onCreateView would then throw.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (editMode) {
            (binding!!.secondaryView as TextView).setText("Edit Share Link")
            (binding!!.tertiaryView as TextView).setText("A share link for this event has already been generated.\n")
            (binding!!.footerView as Button).setText("Save")
            (binding!!.primaryView as Switch).setChecked(game.allowAnyShareEventLink)
        }
        // Both buttons get the same listener class, told apart only by the second argument, 0 or
        // 1.
        binding!!.footerView.setOnClickListener(GameClickListener(this, 0))
        binding!!.headerView.setOnClickListener(GameClickListener(this, 1))
    }
}
