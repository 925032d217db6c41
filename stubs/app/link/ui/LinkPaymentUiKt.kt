// Stand-in for the composer-passing (lowered) entry points of the Link UI's clickable text and
// icon that the payment sheet's lowered screens call: renderer stand-ins that draw nothing.
package app.link.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle

object LinkPaymentUiKt {
    @JvmStatic
    fun annotatedText(text: ja.v_2, onClick: (String) -> Unit, style: TextStyle, modifier: Modifier?,
                      spanStyles: Map<*, *>?, maxLines: Int, overflow: Int, composer: Composer?, changed: Int, defaults: Int) {
    }

    @JvmStatic
    fun icon(painter: Any, contentDescription: String?, alignment: Alignment, modifier: Modifier,
             composer: Composer?, changed: Int) {
    }
}
