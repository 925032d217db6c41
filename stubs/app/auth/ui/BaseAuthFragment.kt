// Stands in for firebase-ui-auth's FragmentBase under the progress names the email-entry screen
// overrides (showLoading / hideLoading for showProgress / hideProgress).
package app.auth.ui

import com.firebase.ui.auth.ui.FragmentBase

abstract class BaseAuthFragment : FragmentBase() {
    abstract fun showLoading(value: Int)

    abstract fun hideLoading()

    override fun showProgress(message: Int) = showLoading(message)

    override fun hideProgress() = hideLoading()
}
