/*
 * Stores one of three composable calls and its arguments, chosen by kind, and runs that call when
 * invoked during composition. The first public constructor takes kind explicitly, with lambda
 * content and a Modifier action; the second fixes kind to 2, with text content and a plain
 * callback.
 */
package app.badge

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.dispatch.AnalyticsConfig
import io.ktor.utils.io.z_2

/**
 * The fields are typed Any so that both argument shapes fit in one class, and invoke casts them
 * back according to kind.
 */
class ComposableAction private constructor(
    val kind: Int,
    val weight: Float,
    val enabled: Boolean,
    val selected: Boolean,
    val content: Any,
    val action: Any,
    val changedFlags: Int
) {
    constructor(
        weight: Float,
        enabled: Boolean,
        selected: Boolean,
        content: (Any) -> Unit,
        action: Modifier,
        changedFlags: Int,
        kind: Int
    ) : this(kind, weight, enabled, selected, content, action, changedFlags)

    constructor(
        content: String,
        enabled: Boolean,
        selected: Boolean,
        weight: Float,
        action: () -> Unit,
        changedFlags: Int
    ) : this(2, weight, enabled, selected, content, action, changedFlags)

    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> z_2.d(weight, enabled, selected, content as (Any) -> Unit, action as Modifier)
            1 -> z_2.e(weight, enabled, selected, content as (Any) -> Unit, action as Modifier)
            else -> AnalyticsConfig.LabeledItem(
                content as String,
                enabled,
                selected,
                weight,
                action as () -> Unit
            )
        }
    }
}
