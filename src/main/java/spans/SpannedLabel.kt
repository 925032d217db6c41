package spans

/** A label's text with its spans (a SpannableString when built by the app). */
class SpannedLabel(val spannable: CharSequence)
