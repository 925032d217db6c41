// Stand-in for the obfuscated Compose SoftwareKeyboardController.
package K0

typealias Z0_2 = androidx.compose.ui.platform.SoftwareKeyboardController
