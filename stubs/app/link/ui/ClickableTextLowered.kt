// Stands in for ClickableText in the lowered form that compiled callers use (text, click callback,
// style, modifier, span styles, max lines, overflow, composer, changed flags, default mask), as a
// plain call outside a composable: a renderer stand-in that draws nothing.
package app.link.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

fun ClickableText(
    text: ja.v_2,
    onClickableTextClick: Any?,
    style: Any?,
    modifier: Modifier,
    spanStyles: Any?,
    maxLines: Int,
    overflow: Int,
    composer: Composer?,
    changed: Int,
    default: Int,
) {}
