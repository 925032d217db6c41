package app.auth.emaillink

import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import app.auth.data.FlowResult
import app.auth.data.Users

/**
 * Ends the provider lookup of an email picked from the hint picker: success publishes the user with
 * the found provider (null for a new email) and the credential's name and photo; failure publishes
 * the error.
 */
class UnsetMarker(
    private val viewModel: EmailEntryViewModel,
    private val email: String?,
    private val credential: Credential,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : OnCompleteListener<Any?> {
    override fun onComplete(task: Task<Any?>) {
        viewModel.emit(
            if (task.isSuccessful) {
                FlowResult.success(
                    Users.create(task.result as String?, email, null, credential.name, credential.profilePictureUri)
                )
            } else {
                FlowResult.failure(task.exception)
            }
        )
    }
}
