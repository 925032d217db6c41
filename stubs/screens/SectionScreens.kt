// Stands in for renamed bank-linking section screens (a list, a connection and a detail screen);
// renderers that draw nothing.
package screens

import androidx.compose.runtime.Composer

@Suppress("UNUSED_PARAMETER")
object SectionScreens {
    @JvmStatic
    fun listScreen(list: sections.SectionList, invoker: Any?, callback: Any?, dispatcher: Any?, composer: Composer, changed: Int) {}

    @JvmStatic
    fun connectionScreen(content: content.ComposeContent, params: Any?, callback: Any?, invoker: Any?, composer: Composer, changed: Int) {}

    @JvmStatic
    fun detailScreen(detail: sections.SectionDetail, content: content.ComposeContent, callback: Any?, invoker: Any?, composer: Composer, changed: Int) {}
}
