// Stand-in for an obfuscated composable that the organization page's preview samples show as their
// plain content; a renderer stand-in that draws nothing.
package io.ktor.utils.io.internal

import androidx.compose.runtime.Composable

@Composable
fun PlainContent() {
}
