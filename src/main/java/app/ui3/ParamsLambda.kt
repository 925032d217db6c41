/*
 * Stores three untyped arguments plus a ComposableLambda and, on invoke, casts them to the types
 * needed by the call that kind selects. Kind 0 hands them to xAppTheme, kind 1 to MaterialTheme,
 * and any other value to Popup, always with content as the body.
 */
package app.ui3

import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Shapes
import androidx.compose.material.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupPositionProvider
import androidx.compose.ui.window.PopupProperties

class ParamsLambda(
    private val target: Any?,
    private val params: Any?,
    private val options: Any?,
    private val content: ComposableLambda,
    private val kind: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        @Suppress("UNCHECKED_CAST")
        val body = content as @Composable () -> Unit
        when (kind) {
            0 -> {
                xAppTheme(
                    target as ThemeColors,
                    params as ThemeDimensions,
                    options as ThemeSpec,
                    body
                )
            }

            1 -> {
                MaterialTheme(
                    target as Colors,
                    params as Typography,
                    options as Shapes,
                    body
                )
            }

            else -> {
                // Only the dismiss callback is cast to a nullable type, so it may be null. A null
                // or wrongly typed target or options makes the cast throw during composition.
                @Suppress("UNCHECKED_CAST")
                Popup(
                    target as PopupPositionProvider,
                    params as (() -> Unit)?,
                    options as PopupProperties,
                    body
                )
            }
        }
    }
}
