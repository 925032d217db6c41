// Stands in for renamed card composables of a bank-linking list (an item card and an event card);
// renderers that draw nothing.
package app.widgets

import androidx.compose.runtime.Composer

@Suppress("UNUSED_PARAMETER")
object ComposeUtils {
    @JvmStatic
    fun ItemCard(
        enabled: Boolean, state: app.model.ScreenState, entry: app.items.ItemEntry, first: Function0<*>, second: Function0<*>,
        onChange: Function1<*, *>, composer: Composer, changed: Int,
    ) {}

    @JvmStatic
    fun EventCard(
        enabled: Boolean, event: app.notice.ComposeEvent, state: app.model.ScreenState, first: Function0<*>, second: Function0<*>,
        onChange: Function1<*, *>, composer: Composer, changed: Int,
    ) {}
}
