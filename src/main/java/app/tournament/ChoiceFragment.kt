/*
 * Shows a titled dropdown of labelled options and keeps the chosen option's id in initialSelect.
 * Items come from setItems or addItems, or from the arguments read in onCreate; populateAdapter
 * pairs ids with labels, installs a HighlightArrayAdapter on the select field and applies the
 * initial choice. viewReady records whether the views are bound: item updates made without views
 * are only stored and are shown by onViewCreated. The item lists are written back into the
 * arguments on save, so a recreated fragment reads them again in onCreate.
 */
package app.tournament

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.SearchListBinding
import app.views.ViewLookup
import com.google.android.material.textfield.TextInputLayout
import com.kg.torvevik.R

class ChoiceFragment : LoadingCoverFragment() {

    var listener: Function2<*, *, *>? = null
    var openOnStart = false
    var showIcon = false
    var initialSelect: String? = null

    var binding: SearchListBinding? = null
    /**
     * True only between onViewCreated and onDestroyView; it decides whether setItems touches the
     * views.
     */
    var viewReady = false

    override fun setBusy(busy: Boolean) {
        // The view is made invisible rather than gone while busy, so the layout keeps its space.
        binding!!.emptyView.visibility = if (busy) View.INVISIBLE else View.VISIBLE
    }

    fun getSelectField(): TextInputLayout {
        return binding!!.secondaryView as TextInputLayout
    }

    var title = ""
    var infoText = ""
    var itemIds = ArrayList<String>()
    var itemLabels = ArrayList<String>()

    val labelById = LinkedHashMap<String, String>()

    /**
     * Both lists are copied, so later changes to the caller's lists do not affect the options.
     */
    fun setItems(itemIds: List<String>, labels: ArrayList<String>) {
        this.itemIds = ArrayList(itemIds)
        itemLabels = ArrayList(labels)
        // Without views the items are only stored; onViewCreated populates them later.
        if (viewReady) {
            hideLoading()
            populateAdapter()
        }
    }

    fun populateAdapter() {
        labelById.clear()
        // itemLabels must be at least as long as itemIds or this throws. A repeated id keeps its
        // last label: ids [a, a] with labels [x, y] give options [y, y].
        for ((i, id) in itemIds.withIndex()) {
            labelById[id] = itemLabels[i]
        }
        val options = ArrayList(itemIds.map { id -> labelById[id] ?: "???" })
        // With no options an error is shown and no adapter is set, so the field keeps whatever
        // adapter it had.
        if (options.isEmpty()) {
            showError("No options supplied.")
            return
        }
        val adapter = HighlightArrayAdapter(
            requireContext(),
            options
        )
        val et = getSelectField().editText as? AutoCompleteTextView
        et?.setAdapter(adapter)
        // When initialSelect is not one of itemIds, indexOf returns -1 and the first item is
        // chosen instead. With no initialSelect, the first item is chosen.
        initialSelect?.let { initial ->
            val index = itemIds.indexOf(initial)
            selectIndex(if (index >= 0) index else 0)
        } ?: selectIndex(0)
        getSelectField().requestFocus()
        // showIcon is read only here, so a change to it takes effect at the next populateAdapter.
        if (showIcon) {
            binding!!.contentView.visibility = View.VISIBLE
        }
    }

    fun selectIndex(index: Int) {
        // index must be valid for itemIds, otherwise this throws before any view changes.
        initialSelect = itemIds[index]
        val et = getSelectField().editText as? AutoCompleteTextView
        val adapter = et?.adapter as? HighlightArrayAdapter
        adapter?.let {
            // Passing false to setText fills the field without running the adapter's filter, so
            // the dropdown is not narrowed to the chosen text.
            val item = adapter.getItem(index) as String?
            if (item != null) {
                (getSelectField().editText as? AutoCompleteTextView)?.setText(item, false)
            }
            // The adapter also records the position, kept in step with initialSelect.
            adapter.selectedPosition = index
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are read only when no labels were supplied yet, so items given by setItems
        // before creation win over the saved ones.
        if (itemLabels.isEmpty()) {
            itemIds = arguments?.getStringArrayList("BV_ITEM_IDS")?.let { ArrayList(it) } ?: ArrayList()
            itemLabels = arguments?.getStringArrayList("BV_ITEM_LABELS")?.let { ArrayList(it) } ?: ArrayList()
        }
        // initialSelect is always replaced from the arguments, becoming null when none was passed.
        initialSelect = arguments?.getString("BV_INITIAL_SELECT")
        title = arguments?.getString("BV_TITLE") ?: ""
        infoText = arguments?.getString("BV_INFO_TEXT") ?: ""
        openOnStart = arguments?.getBoolean("BV_OSH") ?: false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_search_list, container, false)
        // each required child is looked up in turn; the first one missing is reported
        var missingId = 2131362114
        val iconView = ViewLookup.findChildViewById(view, 2131362114) as ImageView?
        if (iconView != null) {
            missingId = 2131362140
            val titleButton = ViewLookup.findChildViewById(view, 2131362140) as Button?
            if (titleButton != null) {
                missingId = 2131362361
                if ((ViewLookup.findChildViewById(view, 2131362361) as TextView?) != null) {
                    missingId = 2131362362
                    if ((ViewLookup.findChildViewById(view, 2131362362) as ConstraintLayout?) != null) {
                        missingId = 2131362363
                        val actionButton = ViewLookup.findChildViewById(view, 2131362363) as Button?
                        if (actionButton != null) {
                            missingId = 2131362558
                            val infoView = ViewLookup.findChildViewById(view, 2131362558) as TextView?
                            if (infoView != null) {
                                missingId = 2131362639
                                if ((ViewLookup.findChildViewById(view, 2131362639) as ConstraintLayout?) != null) {
                                    missingId = 2131363015
                                    if ((ViewLookup.findChildViewById(view, 2131363015) as ProgressBar?) != null) {
                                        missingId = 2131363141
                                        val selectLayout = ViewLookup.findChildViewById(view, 2131363141) as TextInputLayout?
                                        if (selectLayout != null) {
                                            missingId = 2131363379
                                            if (ViewLookup.findChildViewById(view, 2131363379) != null) {
                                                missingId = 2131363383
                                                val labelView = ViewLookup.findChildViewById(view, 2131363383) as TextView?
                                                if (labelView != null) {
                                                    val root = view as ConstraintLayout
                                                    // Six of the eleven looked-up views are kept
                                                    // alongside the root; the rest are only checked for
                                                    // presence.
                                                    binding = SearchListBinding(root, iconView, titleButton,
                                                        actionButton, infoView, selectLayout, labelView)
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
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared first, so a later setItems only stores items instead of touching views that are
        // gone.
        viewReady = false
        binding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The lists go into the arguments bundle, not outState, so onCreate finds them under the
        // same keys after recreation.
        arguments?.putStringArrayList("BV_ITEM_IDS", ArrayList(itemIds))
        arguments?.putStringArrayList("BV_ITEM_LABELS", ArrayList(itemLabels))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewReady = true
        // When opened on start without a listener, setup stops here: title, info text, items and
        // click handlers are not applied.
        if (openOnStart && listener == null) {
            Handler(Looper.getMainLooper()).postDelayed({
            }, 500)
            return
        }

        (binding!!.swipeLayout as TextView).text = title
        binding!!.titleText.text = infoText

        // With no items yet the loading cover stays until setItems supplies them and calls
        // hideLoading.
        if (itemIds.isEmpty()) {
            showLoading()
        }
        else {
            populateAdapter()
        }
        run {
            val et = getSelectField().editText as? AutoCompleteTextView
            // A tapped row's position is passed straight to selectIndex as an index into itemIds.
            et?.setOnItemClickListener(android.widget.AdapterView.OnItemClickListener { _, _, pos, _ ->
                selectIndex(pos)
            })
        }
        binding!!.emptyView.setOnClickListener(OptionSelectListener(this, 0))
        binding!!.contentView.setOnClickListener(OptionSelectListener(this, 1))
        binding!!.progressView.setOnClickListener(OptionSelectListener(this, 2))
    }

    /** Appends items (an id without a label shows as itself) and repopulates once the view exists. */
    fun addItems(ids: List<String>, labels: List<String>) {
        // With itemIds [a], itemLabels [A], ids [b, c] and labels [B], the result is ids [a, b, c]
        // with labels [A, B, c].
        setItems(itemIds + ids, ArrayList(itemLabels + ids.mapIndexed { i, id -> labels.getOrElse(i) { id } }))
    }
}
