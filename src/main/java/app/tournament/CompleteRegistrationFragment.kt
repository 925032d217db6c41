/*
 * Shows a registration screen for the organization whose path arrives as the BV_ORGPATH argument.
 * When the view is ready, it turns loading on, starts OrgInfoLoader in the fragment's coroutine
 * scope and sends primary button clicks to a ClickDispatcher. buildProfilePath then derives the
 * signed-in user's profile path under that organization.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.tournament

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.auth.AuthManager
import app.binding.MessageDisplayBinding
import app.clicks.ClickDispatcher
import app.dialogs.MessageDialog
import app.firebase.FirestoreProvider
import app.model2.ClubInfo
import app.model2.UserProfile
import app.dispatch.SignInHelpers as UserSession
import kotlinx.coroutines.launch

class CompleteRegistrationFragment : BaseMenuFragment() {

    override fun actionBarTitle(): String {
        return "Complete Registration"
    }

    lateinit var organizationPath: String
    lateinit var profileForm: ClubInfo
    lateinit var profileStore: UserProfile

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // BV_ORGPATH is required: if the argument is missing, the !! throws here before any view
        // is built.
        organizationPath = arguments?.getString("BV_ORGPATH")!!
    }

    /**
     * Non-null only from onCreateView until onDestroyView, and clearing it there drops the
     * references to destroyed views.
     */
    var binding: MessageDisplayBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = MessageDisplayBinding.inflateCompleteRegistration(inflater, container, false).also { binding = it }
        return view.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loading is switched on first. The launched load switches it off again (also after its
        // early returns).
        setLoading(true)

        lifecycleScope.launch {
            OrgInfoLoader(this@CompleteRegistrationFragment).load()
        }

        binding!!.primaryButton.setOnClickListener(ClickDispatcher(this, 27))
    }

    /**
     * Shows bodyView while loading and hides it otherwise. It uses binding with !!, so it throws
     * if called after onDestroyView.
     */
    fun setLoading(isLoading: Boolean) {
        binding!!.bodyView.isVisible = isLoading
    }

    fun showError(e: String) {
        MessageDialog.newMessageDialog(e, "Error").show(parentFragmentManager, "oupff_error")
    }

    /**
     * Returns null after showing an error dialog when nobody is signed in, when UserSession has no
     * user document path, or when the resulting reference has no id.
     */
    fun buildProfilePath(): String? {
        val user = if (AuthManager.getInstance().currentUser != null && UserSession.userDocPath != null) {
            FirestoreProvider.firestore().b(UserSession.userDocPath!!)
        } else {
            null
        }
        val uid = user?.id

        if (uid == null) {
            showError("Could not verify user. Check connection or restart app.")
            return null
        }

        // For example, organizationPath "orgs/club1" and uid "u42" give "orgs/club1/profiles/u42".
        val profilePath = "$organizationPath/profiles/$uid"
        return profilePath
    }

}
