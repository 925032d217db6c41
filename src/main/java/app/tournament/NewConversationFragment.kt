/*
 * Fills the inherited text input dialog's arguments at construction with the labels "New
 * Conversation", "Subject" and "Create".
 */
package app.tournament

import bundles.BundleUtils as MapBuilder2

open class NewConversationFragment : TextInputDialogFragment() {
    init {
        arguments = MapBuilder2.bundleOf(Pair("BV_TTXT", "New Conversation"), Pair("BV_INPUTLBL", "Subject"), Pair("BV_ACTIONLBL", "Create"))
    }
}
