// Stand-in for the obfuscated Compose TextStyle.
package Y0

typealias H_2 = androidx.compose.ui.text.TextStyle
