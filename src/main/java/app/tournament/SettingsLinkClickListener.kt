/*
 * Maps each link of the error dialog to one action, picked by the constructor mode: composing a
 * feedback mail, opening the store listing, copying the app link, or opening one of three fixed
 * web pages. The mail and store actions first clear the dialog's error label, then write into it
 * any failure they detect. Analytics events are logged only when analytics is enabled.
 */
package app.tournament

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import app.dispatch.AnalyticsConfig
import app.text.StringUtils

/**
 * Click listener for the links of ErrorDialogFragment; the mode selects the action.
 */
class SettingsLinkClickListener(
    private val fragment: ErrorDialogFragment,
    private val mode: Int
) : View.OnClickListener {

    /**
     * Any mode above 4, or a negative one, opens the contribute page.
     */
    override fun onClick(v: View) {
        when (mode) {
            0 -> sendFeedbackMail()
            1 -> openPlayStore()
            2 -> copyAppLink()
            3 -> openInstagram()
            4 -> openPrivacyPolicy()
            else -> openContributePage()
        }
    }

    private fun sendFeedbackMail() {
        fragment.errorLabel.text = null
        // ACTION_SENDTO with a bare mailto scheme limits handlers to mail apps; the recipient is
        // passed through EXTRA_EMAIL.
        val emailIntent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:")
            putExtra(Intent.EXTRA_EMAIL, arrayOf("feedback@app.example"))
            putExtra(Intent.EXTRA_SUBJECT, "Beach Volleyball Feedback")
        }
        // The handler is resolved first, so when no mail app exists or the fragment is detached, a
        // fallback message is shown instead of starting the intent.
        if (fragment.activity != null && emailIntent.resolveActivity(fragment.requireActivity().packageManager) != null) {
            fragment.startActivity(emailIntent)
            if (AnalyticsConfig.isEnabled) {
                AnalyticsConfig.firebaseAnalytics.logEvent(StringUtils.replace("Feedback Mail", ' ', '_'), null)
            }
        } else {
            fragment.errorLabel.text = "Please send to feedback@app.example"
            if (AnalyticsConfig.isEnabled) {
                AnalyticsConfig.firebaseAnalytics.logEvent(StringUtils.replace("Feedback Fail", ' ', '_'), null)
            }
        }
    }

    private fun openPlayStore() {
        fragment.errorLabel.text = null
        // A detached fragment has no context, so the package name is null and only the error
        // message is shown.
        val packageName = fragment.context?.packageName
        if (packageName == null) {
            fragment.errorLabel.text = "Unable to open Play Store."
        } else {
            try {
                // The market scheme targets the store app; if no activity handles it, the web
                // listing for the same package is opened instead. The rate event is logged after
                // either one starts.
                fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
            } catch (e: ActivityNotFoundException) {
                fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
            }
            if (AnalyticsConfig.isEnabled) {
                AnalyticsConfig.firebaseAnalytics.logEvent(StringUtils.replace("Rate Button", ' ', '_'), null)
            }
        }
    }

    private fun copyAppLink() {
        // requireActivity throws IllegalStateException when the fragment is not attached to an
        // activity.
        val clipboard = fragment.requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("app link", "https://app-link.example/")
        clipboard.setPrimaryClip(clip)
        Toast.makeText(fragment.requireActivity(), "App link copied", Toast.LENGTH_SHORT).show()
    }

    private fun openInstagram() {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.instagram.com/example.app/"))
        fragment.startActivity(intent)
    }

    private fun openPrivacyPolicy() {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://developer.example/app/privacy/"))
        fragment.startActivity(intent)
    }

    private fun openContributePage() {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://app-site.example/contribute"))
        fragment.startActivity(intent)
    }

}
