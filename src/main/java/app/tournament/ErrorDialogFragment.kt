package app.tournament

/**
 * The dialog whose links SettingsLinkClickListener opens; failures of those links show in the
 * error label of its loading cover.
 */
open class ErrorDialogFragment : LoadingCoverFragment()
