package app.tournament

import app.firebase.FirestoreProvider
import app.model2.ClubInfo
import app.model2.UserProfile
import app.store.DocumentResult
import app.tasks.PaneNavigator
import com.google.android.material.textfield.TextInputEditText

/** Loads the organization and its profile, then fills in the registration form. */
class OrgInfoLoader(private val owner: CompleteRegistrationFragment) {

    /**
     * Any failure lands in the catch and is shown as status. That includes a failed task, a failed
     * cast or a null binding.
     */
    suspend fun load() {
        val db = FirestoreProvider.firestore()
        try {
            val orgTask = db.document(owner.organizationPath).get()
            val orgDoc = PaneNavigator.awaitTask(orgTask, null) as DocumentResult
            val divis = ClubInfo(orgDoc)
            owner.profileForm = divis

            // Returning here still runs the setLoading(false) call in the finally block.
            if (!divis.hasProfiles) {
                owner.showError("No additional information needed.")
                return
            }

            // A null profile path ends the load quietly; setLoading(false) still runs.
            val profPath = owner.buildProfilePath() ?: return
            val profTask = db.document(profPath).get()
            val profDoc = PaneNavigator.awaitTask(profTask, null) as DocumentResult
            val profile = UserProfile(profDoc)
            owner.profileStore = profile

            // This throws if the binding is gone, and the catch below reports it.
            val binding = owner.binding!!
            (binding.inputField as TextInputEditText).setText(profile.email)
            (binding.extraButton as TextInputEditText).setText(profile.phone)
            (binding.titleText as TextInputEditText).setText(profile.firstName)
            (binding.iconView as TextInputEditText).setText(profile.lastName)
            (binding.detailText as TextInputEditText).setText(profile.experienceLevel)
            (binding.footerLayout as TextInputEditText).setText(profile.heardAboutUsVia)

            val msg = "Your spot is confirmed for this event, but @${divis.handle} would like some additional information. " +
                    "(This info will be shared with ${divis.name} and linked to your account.)"
            binding.subtitleText.setText(msg)
        } catch (e: Exception) {
            owner.showError("Could not load info. $e")
        } finally {
            // This is reached after a full load, a caught failure or an early return.
            owner.setLoading(false)
        }
    }
}
