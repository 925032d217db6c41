// Stand-in for a renamed Compose lazy column (lazyColumn: modifier, list state, content padding,
// reverse layout, arrangement, alignment, fling behaviour, scroll enabled, content, composer,
// changed flags): a renderer stand-in that lays out nothing; and a status banner and form content
// (state, composer, changed flags), which draw nothing.
package widgets

object Widgets {
    @JvmStatic fun lazyColumn(vararg args: Any?) {}
    @JvmStatic fun statusBanner(state: banners.BannerState, composer: androidx.compose.runtime.Composer?, changed: Int) {}
    @JvmStatic fun formContent(state: form.FormState, composer: androidx.compose.runtime.Composer?, changed: Int) {}
}
