// Stand-ins for the renamed bank-account (Financial Connections) consent pane state (nothing reads
// its members) and its actions composable (modifier, two flags, click and two toggle actions,
// composer, changed flags): a renderer stand-in that draws nothing.
package app.consent

open class ConsentState

fun ConsentActions(
    modifier: Any?, enabled: Boolean, loading: Boolean, onClick: Any?, onToggle: Any?, onOtherToggle: Any?, composer: Any?,
    changed: Int,
) {}
