package app.tournament

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import kotlin.reflect.KClass

/** The arguments a popup hands to the screen it shows. */
class BundleParams(vararg pairs: Pair<String, Any?>) {
    val bundle: Bundle = bundleOf(*pairs)
}

/** A dialog that shows another screen (given by its class) with the given arguments. */
class PopupFragment : DialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { id = android.R.id.widget_frame }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A restored popup gets its screen back from the child fragment manager.
        if (savedInstanceState != null) return
        val args = requireArguments()
        val screen = childFragmentManager.fragmentFactory.instantiate(
            requireContext().classLoader, args.getString("BV_POPUP_CLASS")!!
        )
        screen.arguments = args.getBundle("BV_POPUP_ARGS")
        childFragmentManager.beginTransaction().add(view.id, screen).commit()
    }

    companion object {
        fun newInstance(screen: KClass<out Fragment>, params: BundleParams): PopupFragment =
            PopupFragment().apply {
                arguments = bundleOf("BV_POPUP_CLASS" to screen.java.name, "BV_POPUP_ARGS" to params.bundle)
            }
    }
}

/** The match's set editor under the name the match screen opens it by. */
typealias EditMatchSettingsFragment = MatchConfigDialogFragment
