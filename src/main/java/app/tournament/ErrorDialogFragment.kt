package app.tournament

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.kg.torvevik.R

/**
 * The App Info dialog: feedback mail, Play Store rating, app link, Instagram, privacy and
 * contribute links, each handled by SettingsLinkClickListener with its mode; failures of those
 * links show in the error label.
 */
open class ErrorDialogFragment : LoadingCoverFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_app_info, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val links = intArrayOf(R.id.feedbackButton, R.id.rateButton, R.id.copyLinkButton, R.id.instagramButton, R.id.privacyButton, R.id.contributeButton)
        links.forEachIndexed { mode, id -> view.findViewById<View>(id).setOnClickListener(SettingsLinkClickListener(this, mode)) }
    }
}
