/*
 * Hosts a ComposableLambda in a form chosen by the integer kind, acting as a plain no-argument
 * composable that can be passed wherever `@Composable () -> Unit` is expected. Some kinds call the
 * lambda directly with different arguments, and others wrap it in providers or layouts. The
 * wrapping kinds then build another ContentLambda with an inner kind, so the work runs as a chain:
 * kind 10 sets the status bar and installs a MaterialTheme, passes to kind 9 for selection, text
 * and ripple locals, and ends at kind 8, a plain call. Kind 1 likewise ends at kind 0.
 */
package app.ui3

import Q.W_2
import U.z_2
import android.app.Activity
import android.content.ContextWrapper
import android.support.v4.media.session.a_2
import android.view.Window
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Colors
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.window.DialogWindowProvider
import androidx.core.view.WindowCompat
import app.support2.LocalColorTheme
import app.support2.ThemeRippleTheme
import app.support2.ThemeSelectionColors
import app.support2.themedTextStyle

/**
 * Composable content wrapper; [kind] selects how [content] is hosted.
 */
class ContentLambda(
    private val content: ComposableLambda,
    private val kind: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Kinds 0, 7 and 8 and any unknown kind all make the same plain call. The trailing integer
        // passed to each invocation is kept as written for that kind, so changing a kind's
        // arguments must match what the wrapped lambda expects.
        when (kind) {
            0 -> {
                content(currentComposer, 0)
            }

            1 -> {
                // Keeps the surrounding text style but resets its line height settings and turns
                // font padding on through withDefaultTextStyle, then runs content through kind 0.
                CompositionLocalProvider(
                    LocalTextStyle provides LocalTextStyle.current.withDefaultTextStyle(),
                    content = ContentLambda(content, 0),
                )
            }

            2 -> {
                val contentColor = LocalContentColor.current
                // Full alpha when the content color contrasts with the theme, reduced otherwise
                val highContrast = if (MaterialTheme.colors.isLight) {
                    contentColor.luminance() > 0.5f
                } else {
                    contentColor.luminance() < 0.5f
                }
                @Suppress("UNCHECKED_CAST")
                val body = content as @Composable () -> Unit
                // With a light theme, a content color of luminance 0.8 gives alpha 1f and one of
                // 0.3 gives 0.87f; a dark theme reverses the comparison.
                CompositionLocalProvider(
                    LocalContentAlpha provides if (highContrast) 1f else 0.87f,
                    content = body,
                )
            }

            3 -> {
                a_2.f(content, currentComposer, 0)
            }

            4 -> {
                // Kind 4 passes the Column's scope as the lambda's first argument, while kind 6
                // calls it inside a Column without that scope.
                Column {
                    content(this, currentComposer, 6)
                }
            }

            5 -> {
                // The Modifier companion, an empty modifier, is passed as the lambda's first
                // argument.
                content(Modifier, currentComposer, 54)
            }

            6 -> {
                Column {
                    content(currentComposer, 0)
                }
            }

            7 -> {
                content(currentComposer, 0)
            }

            8 -> {
                content(currentComposer, 0)
            }

            9 -> {
                // The text style is derived from the one already in scope rather than replacing
                // it, and the nested ContentLambda with kind 8 performs the final plain call.
                CompositionLocalProvider(
                    W_2.a provides ThemeSelectionColors,
                    LocalTextStyle provides themedTextStyle(LocalTextStyle.current, true),
                    z_2.a provides ThemeRippleTheme,
                    content = ContentLambda(content, 8),
                )
            }

            10 -> {
                // The window lookup follows baseContext links for as long as the context is a
                // ContextWrapper and stops at the first Activity. If the chain ends without one
                // and the view is not in a dialog, window is null and the status bar is left
                // unchanged.
                val view = LocalView.current
                // Dialog window if hosted in a dialog, else the window of the enclosing activity
                val window: Window? = (view.parent as? DialogWindowProvider)?.window
                    ?: view.context.let { context ->
                        generateSequence(context) { ctx ->
                            (ctx as? ContextWrapper)?.baseContext
                        }.firstNotNullOfOrNull { ctx ->
                            ctx as? Activity
                        }?.window
                    }
                val backgroundColor = LocalColorTheme.current.primaryColor
                // Skipped in edit mode so layout previews never touch a window. SideEffect runs
                // after each successful composition, so the status bar follows primaryColor
                // whenever it changes.
                if (!view.isInEditMode) {
                    SideEffect {
                        if (window != null) {
                            window.statusBarColor = backgroundColor.toArgb()
                            // Light status bar appearance, meaning dark icons, is switched on only
                            // when isLightColor judges the background light.
                            WindowCompat.getInsetsController(window, view)
                                .isAppearanceLightStatusBars = backgroundColor.isLightColor()
                        }
                    }
                }
                val transparent = Color.Transparent
                // All twelve Material colors are transparent and the final argument marks the
                // palette as light, so any Material component reading MaterialTheme.colors here
                // gets transparent colors. Content then runs through kind 9 and kind 8.
                MaterialTheme(
                    colors = Colors(
                        transparent,
                        transparent,
                        transparent,
                        transparent,
                        transparent,
                        transparent,
                        transparent,
                        transparent,
                        transparent,
                        transparent,
                        transparent,
                        transparent,
                        true,
                    ),
                    content = ContentLambda(content, 9),
                )
            }

            else -> {
                // Unknown kinds fall back to calling the lambda with no extra arguments.
                content(currentComposer, 0)
            }
        }
    }
}
