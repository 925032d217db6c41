// Stand-in for the obfuscated Compose SemanticsPropertyReceiver.
package Q0

typealias j_2 = androidx.compose.ui.semantics.SemanticsPropertyReceiver
