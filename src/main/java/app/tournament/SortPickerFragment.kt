package app.tournament

import com.kg.torvevik.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.google.android.material.textfield.TextInputLayout
import app.checkout.ItemClickListener
import app.binding.SimpleContainerBinding
import app.model2.Game
import app.model2.PoolPlayConfig
import app.model2.SortType

/**
 * Picks the sort type for one pool play's tie rule, found through game, divisionId and playPoolId
 * from the arguments.
 */
class SortPickerFragment : LoadingCoverFragment() {

    lateinit var game: Game
    var divisionId: Int? = null
    var binding: SimpleContainerBinding? = null
    var sortIndex: Int = 0
    var playPoolId = -10

    /**
     * While busy, the action button is hidden so it cannot be pressed again.
     */
    override fun setBusy(state : Boolean)
    {
        (binding!!.contentView as Button).visibility = if(state) View.GONE else View.VISIBLE
    }

    override fun showError(err : String)
    {
        super.showError(err)
        (binding!!.contentView as Button).text = "OK"
    }

    fun getPoolEntry() : PoolPlayConfig
    {
        // Both lookups are forced non-null, so a missing division or pool throws
        // NullPointerException.
        return game.getDivision(divisionId)!!.findPoolPlayById(playPoolId)!!
    }

    fun getSortTypePicker() : TextInputLayout {
        return binding!!.footerView as TextInputLayout
    }

    override fun onCreate(savedInstanceState : Bundle?)
    {
        super.onCreate(savedInstanceState)
        game = arguments?.getParcelable<Game>("BV_GAME") as Game
        // A stored -1 and absent arguments both leave divisionId null.
        divisionId = arguments?.getInt("BV_DID", -1).let { if(it == -1) null else it }
        // -10 is kept when no pool id argument was passed.
        playPoolId = arguments?.getInt("BV_PLPID", -10) ?: -10
    }


    override fun onCreateView(inflater : LayoutInflater, container : ViewGroup?, savedInstanceState : Bundle?) : View
    {
        val view = inflater.inflate(R.layout.fragment_container_actionbtn, container, false)
        // Each required child is checked in turn; the last id tried is the one reported as missing
        var missingId = 2131362361
        if (ViewBindings.findChildViewById<TextView>(view, 2131362361) != null) {
            missingId = 2131362362
            if (ViewBindings.findChildViewById<ConstraintLayout>(view, 2131362362) != null) {
                missingId = 2131362393
                if (ViewBindings.findChildViewById<TextView>(view, 2131362393) != null) {
                    missingId = 2131362639
                    if (ViewBindings.findChildViewById<ConstraintLayout>(view, 2131362639) != null) {
                        missingId = 2131363015
                        if (ViewBindings.findChildViewById<ProgressBar>(view, 2131363015) != null) {
                            missingId = 2131363085
                            val button = ViewBindings.findChildViewById<Button>(view, 2131363085)
                            if (button != null) {
                                missingId = 2131363195
                                val layout = ViewBindings.findChildViewById<TextInputLayout>(view, 2131363195)
                                if (layout != null) {
                                    missingId = 2131363233
                                    if (ViewBindings.findChildViewById<TextView>(view, 2131363233) != null) {
                                        missingId = 2131363379
                                        if (ViewBindings.findChildViewById<View>(view, 2131363379) != null) {
                                            missingId = 2131363383
                                            if (ViewBindings.findChildViewById<TextView>(view, 2131363383) != null) {
                                                // Reached only when every child above was found; the
                                                // root must itself be a ConstraintLayout or this
                                                // cast throws.
                                                val root = view as ConstraintLayout
                                                binding = SimpleContainerBinding(root, button, layout, 3)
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
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }


    override fun onDestroyView()
    {
        super.onDestroyView()
        // Dropped so the destroyed view is not held; any binding!! access after this throws.
        binding = null
    }


    override fun onViewCreated(view : View, savedInstanceState : Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)

        // Used below as a position in the filtered list, not as a SortType ordinal.
        sortIndex = getPoolEntry().tieRule.sortIndex


        val tr = getSortTypePicker().editText
        val acv = if(tr is AutoCompleteTextView) tr else null
        acv?.onItemClickListener = ItemClickListener(this, 6)

        // Unless the pool is archived, archived-only sort types are removed, so adapter positions
        // can differ from SortType ordinals.
        val adapt = HighlightArrayAdapter(requireContext(), SortType.values().toMutableList().apply { if(!getPoolEntry().archived) removeAll { MultiLambda.lambda9(it) as Boolean } } .toTypedArray().map{it.toString()})
        adapt.selectedPosition = sortIndex

        val txt = getSortTypePicker().editText
        (if(txt is AutoCompleteTextView) txt else null)?.setText(adapt.getItem(sortIndex) as CharSequence, false)

        val tb = getSortTypePicker().editText
        (if(tb is AutoCompleteTextView) tb else null)?.setAdapter(adapt)

        getSortTypePicker().requestFocus()

        (binding!!.contentView as Button).setOnClickListener(ActionClickListener(this, 1))
    }
}
