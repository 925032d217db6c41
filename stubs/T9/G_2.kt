// Stand-in for the obfuscated financial-connections networking sign-up view model: c its screen
// state, m its companion; the actions (open a clickable text's link, save the account, skip)
// need the Stripe session, so they start nothing (each returns a finished job).
package T9

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.Job

class G_2(@JvmField val c: zd.k0_2<Any?>) : ViewModel() {
    fun onClickableTextClick(uri: String): Job = Job().apply { complete() }

    fun onSaveAccount() {}

    fun onSkipClick(): Job = Job().apply { complete() }

    companion object {
        @JvmField val m: Companion = this
    }
}
