/*
 * Shows a list of id and label rows in a RecyclerView with two touch helpers attached, and a Done
 * menu item that finishes the screen. Items come from updateItems, which may run before or after
 * the view exists, or from the arguments bundle read in onCreate. onSaveInstanceState writes the
 * current lists back into those same arguments, so a recreated fragment can reload them.
 * viewCreated and the reorderRequested and deleteRequested flags join the two paths: whichever
 * path sees both items and a view sets the flags. binding exists only between onCreateView and
 * onDestroyView.
 */
package app.tournament

import com.kg.torvevik.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.SimpleContainerBinding
import app.util2.copyToArrayList
import app.util2.copyToList

class ReorderableListFragment : BaseMenuFragment() {

    override fun actionBarTitle(): String = this.title
    var tableTag = ""
    var deleteRequested = false
    var canReorder = false
    var canDelete = false

    /**
     * Can be read only while binding is set. It is the binding's footer view cast to RecyclerView.
     */
    val tableView: RecyclerView
        get() {
            return binding!!.footerView as RecyclerView
        }

    /**
     * Before the view exists, this only stores the lists, and onViewCreated picks them up later.
     * After the view exists, it also hides the binding's content view and sets the request flags
     * that match canReorder and canDelete.
     */
    fun updateItems(itemIds: List<String>, itemLabels: ArrayList<String>) {
        this.itemIds = itemIds.copyToArrayList()
        this.itemLabels = itemLabels.copyToArrayList()
        if (viewCreated) {
            (binding!!.contentView as ConstraintLayout).visibility = View.GONE
            // The whole data set is reported as changed because both lists are replaced at once.
            tableView.adapter?.notifyDataSetChanged()
            if (canReorder) {
                reorderRequested = true
            }
            if (canDelete) {
                deleteRequested = true
            }
        }
    }
    var includeNumbers = false

    var dataLoaded = false
    /** A moved row changes the list as a removed one does: Done then posts the new order. */
    var orderChanged by this::dataLoaded
    /**
     * Set in onViewCreated and never cleared here, so updateItems treats the view as present after
     * a view has been destroyed and recreated.
     */
    var viewCreated = false
    var reorderRequested = false

    var itemIds = ArrayList<String>()
    var itemLabels = ArrayList<String>()
    var immovableIds: List<String> = listOf()
    var nonDeletableIds: List<String> = listOf()
    /**
     * Read only through actionBarTitle; it is set from BV_VTIT in onCreate.
     */
    private var title = ""
    var binding: SimpleContainerBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Missing arguments give an empty tag and the title "Error".
        tableTag = arguments?.getString("BV_TAG", "") ?: ""
        title = arguments?.getString("BV_VTIT", "Error") ?: "Error"
        // Lists already filled before onCreate, by updateItems or by direct assignment, are kept.
        // Only empty ones are loaded from arguments, and a missing key gives an empty list.
        if (itemLabels.isEmpty()) {
            itemIds = arguments?.getStringArrayList("BV_ITEM_IDS")?.copyToArrayList() ?: arrayListOf()
            itemLabels =
                arguments?.getStringArrayList("BV_ITEM_LABELS")?.copyToArrayList() ?: arrayListOf()
        }
        if (immovableIds.isEmpty()) {
            immovableIds = arguments?.getStringArrayList("BV_IMMOVABLES")?.copyToList() ?: listOf()
        }
        if (nonDeletableIds.isEmpty()) {
            nonDeletableIds = arguments?.getStringArrayList("BV_NDELETABLES")?.copyToList() ?: listOf()
        }
        // The three flags are always re-read from arguments and default to false when the key is
        // absent.
        includeNumbers = arguments?.getBoolean("BV_INCLUDE_NMBR", false) ?: false
        canReorder = arguments?.getBoolean("BV_CAN_REORDER", false) ?: false
        canDelete = arguments?.getBoolean("BV_CAN_DELETE", false) ?: false

    }

    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater)

        menu.add("Done").apply {
            setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            // Done is handled by MenuItemHandler on this fragment with code 7.
            setOnMenuItemClickListener(MenuItemHandler(this@ReorderableListFragment, 7))
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    )
            : View {
        setHasOptionsMenu(true)
        val itemView =
            inflater.inflate(R.layout.list_outer_reorder, container, false)

        // id of the first required child view that could not be found
        var missingId = R.id.list_outer_reorder_cover
        // Each required child is looked up in turn, and missingId moves forward before each
        // lookup, so the exception names the first view that is absent. The middle view is looked
        // up by a raw numeric id.
        val coverView = itemView.findViewById<ConstraintLayout>(R.id.list_outer_reorder_cover)
        if (coverView != null) {
            missingId = 2131363014
            if (itemView.findViewById<ProgressBar>(2131363014) != null) {
                missingId = R.id.list_reorder_items
                val footerView = itemView.findViewById<RecyclerView>(R.id.list_reorder_items)
                if (footerView != null) {
                    binding = SimpleContainerBinding(
                        itemView as ConstraintLayout, coverView,
                        footerView, 4
                    )
                    return binding!!.root
                }
            }
        }
        val resourceName = itemView.resources.getResourceName(missingId)
        // Reached when any one of the three views is missing; the fragment then has no binding.
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, tableView and binding!! throw until onCreateView runs again.
        binding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only arguments that exist are written; if arguments is null, nothing is saved here.
        arguments?.putStringArrayList("BV_ITEM_IDS", ArrayList(itemIds))
        arguments?.putStringArrayList("BV_ITEM_LABELS", ArrayList(itemLabels))
        arguments?.putStringArrayList("BV_IMMOVABLES", ArrayList(immovableIds))
        arguments?.putStringArrayList("BV_NDELETABLES", ArrayList(nonDeletableIds))
        arguments?.putBoolean("BV_INCLUDE_NMBR", includeNumbers)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewCreated = true
        // The adapter is created with this fragment and code 9.
        tableView.adapter = TournamentListAdapter(this, 9)
        tableView.layoutManager = LinearLayoutManager(activity)

        val dividerItemDecoration =
            DividerItemDecoration(tableView.context, DividerItemDecoration.VERTICAL)
        tableView.addItemDecoration(dividerItemDecoration)

        // Two separate ItemTouchHelpers are attached to the same list, one with
        // ReorderItemTouchCallback and one with SwipeCallback.
        val callback: ItemTouchHelper.Callback = ReorderItemTouchCallback(this, requireContext(), 1)
        val touchHelper = ItemTouchHelper(callback)
        touchHelper.attachToRecyclerView(tableView)

        val swipeCallback: ItemTouchHelper.Callback = SwipeCallback(this, requireContext(), 2)
        val swipeHelper = ItemTouchHelper(swipeCallback)
        swipeHelper.attachToRecyclerView(tableView)

        // With no items yet, the content view is shown. Otherwise the request flags are set here,
        // which covers items that arrived before the view.
        if (itemLabels.isEmpty()) {
            (binding!!.contentView as ConstraintLayout).visibility = View.VISIBLE
        } else {
            if (canReorder) {
                reorderRequested = true
            }
            if (canDelete) {
                deleteRequested = true
            }
        }
    }


}
