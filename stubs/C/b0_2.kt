// Stand-in for the obfuscated Compose gesture Orientation: the served enum.
package C

typealias b0_2 = androidx.compose.foundation.gestures.Orientation
