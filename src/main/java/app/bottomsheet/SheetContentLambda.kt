/*
 * Composable callback that captures BottomSheetHost's arguments and calls the host with them when
 * invoked. It ignores the incoming changed value and instead passes the stored flags, with bit 1
 * set, through ComposeUtils.updateChangedFlags.
 */
package app.bottomsheet

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

import app.persistentmap.ComposableLambda
import sheethost.BottomSheetHost
import state.ComposeUtils
import theme.SheetColors

internal class SheetContentLambda(
    val navigator: BottomSheetNavigator,
    val modifier: Modifier,
    val colors: SheetColors,
    val elevation: Float,
    val background: Long,
    val contentColor: Long,
    val borderColor: Long,
    val shape: ComposableLambda,
    val flags: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        BottomSheetHost(navigator, modifier, colors, elevation, background, contentColor, borderColor, shape, composer, ComposeUtils.updateChangedFlags(flags or 1))
    }
}
