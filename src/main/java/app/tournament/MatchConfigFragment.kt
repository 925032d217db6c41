package app.tournament

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.model2.Event

/**
 * The bracket's default match configuration step (BV_GAME, BV_DID, BV_BPID; BV_INIT_CONFIG and
 * BV_CONTINUE in the first setup, BV_POP_ON_DONE from the bracket setup's menu): opens the match
 * configuration dialog for the bracket, which saves it (tournaments-editBracketPlay); once the
 * dialog is closed, this step leaves the stack.
 */
class MatchConfigFragment : BaseMenuFragment() {
    lateinit var game: Event
    var divisionId: Int? = null
    var bracketId: Int? = null
    var continuing = false

    override fun actionBarTitle(): String = if (continuing) "Generate Bracket Prep" else "Match Configuration"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        game = arguments?.getParcelable<Event>("BV_GAME") as Event
        divisionId = arguments?.getInt("BV_DID", -1)?.takeIf { it != -1 }
        bracketId = arguments?.getInt("BV_BPID", -1)?.takeIf { it != -1 }
        continuing = arguments?.getBoolean("BV_CONTINUE", false) ?: false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        childFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
                if (f is MatchConfigDialogFragment && activity?.isChangingConfigurations == false && !isRemoving) {
                    notifyDivisionChanged()
                    popBackStack()
                }
            }
        }, false)
        if (savedInstanceState != null) return
        val bracket = game.getDivision(divisionId)?.findBracketPlay(bracketId)
        if (bracket == null) {
            popBackStack()
            return
        }
        val dialog = MatchConfigDialogFragment()
        dialog.arguments = bundleOf(
            "BV_GAME" to game,
            "BV_DID" to (divisionId ?: -1),
            "BV_CFG_TYPE" to BracketConfigType.BracketPlay,
            "BV_BRCKT" to bracket
        )
        dialog.show(childFragmentManager, "mcf_bracket_config")
    }
}
