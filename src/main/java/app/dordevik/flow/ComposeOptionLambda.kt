/*
 * Replays a composable chosen by kind while holding only an integer value and the kind code, so
 * one class stands for many small composable lambdas. Most branches pass value, with its lowest
 * bit set, through updateChangedFlags as the only argument besides the composer, and they ignore
 * the caller's changedFlags. Kind 8 returns the label that a.a_2.N produces for a context-menu
 * string resource, and it is the only branch whose result is not Unit. Kind 12 draws text from a
 * resource id with the themed style and colour. Any kind above 28 or below 0 falls to the final
 * else branch.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.dordevik.flow

import R.I2_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.updateChangedFlags
import app.auth.AuthFooter
import app.auth.AuthHeader
import app.banner.BannerContent
import app.common.BottomBarContent
import app.common.TopBarContent
import app.consent.ConsentFooter
import app.consent.ConsentHeader
import app.errors.ErrorContent
import app.listing.ListPlaceholder
import app.loading.LoadingContent
import app.manualentry.ManualEntryFooter
import app.manualentry.ManualEntryForm
import app.manualentry.ManualEntryHeader
import app.optionlist.OptionListDivider
import app.optionlist.OptionListFooter
import app.optionlist.OptionListHeader
import app.optionlist.OptionListPlaceholder
import app.picker.PickerDivider
import app.picker.PickerFooter
import app.picker.PickerHeader
import app.search.SearchContent
import app.sheet.SheetHandle
import app.spacing.SectionSpacer
import app.success.SuccessContent
import app.theme.AppColors
import app.theme.AppTypography
import app.theme.ThemeLocals

/**
 * Re-invokes a composable selected by [kind]. For most kinds [value] holds the change flags;
 * kind 8 reads it as a context menu item ordinal and kind 12 as a string resource id.
 */
class ComposeOptionLambda(
    val value: Int,
    val kind: Int,
) : Function2<Composer, Int, Any?> {
    /**
     * Returns Any? so that kind 8 can hand back its label; every other branch reaches the final
     * return of Unit.
     */
    @OptIn(InternalComposeApi::class)
    override operator fun invoke(composer: Composer, changedFlags: Int): Any? {
        when (kind) {
            // value or 1 sets the lowest bit, so value 0 reaches updateChangedFlags as 1 and value
            // 5 stays 5.
            0 -> PickerHeader(updateChangedFlags(value or 1), composer)
            1 -> PickerFooter(updateChangedFlags(value or 1), composer)
            2 -> OptionListHeader(updateChangedFlags(value or 1), composer)
            3 -> LoadingContent(updateChangedFlags(value or 1), composer)
            4 -> OptionListFooter(updateChangedFlags(value or 1), composer)
            5 -> OptionListPlaceholder(updateChangedFlags(value or 1), composer)
            6 -> BannerContent(updateChangedFlags(value or 1), composer)
            7 -> SectionSpacer(updateChangedFlags(value or 1), composer)
            8 -> {
                // The fixed key opens a replaceable group that is closed before the return, which
                // keeps the composer's group starts and ends balanced.
                composer.startReplaceableGroup(-1451087197)
                // Maps value to an android.R string id; for example 2 gives android.R.string.copy,
                // and any value outside 1 to 4 throws NullPointerException.
                val id = when (value) {
                    1 -> android.R.string.cut
                    2 -> android.R.string.copy
                    3 -> android.R.string.paste
                    4 -> android.R.string.selectAll
                    else -> throw NullPointerException()
                }
                val label = a.a_2.N(id, composer)
                composer.endReplaceableGroup()
                return label
            }
            9 -> ConsentHeader(updateChangedFlags(value or 1), composer)
            10 -> SuccessContent(updateChangedFlags(value or 1), composer)
            11 -> PickerDivider(updateChangedFlags(value or 1), composer)
            12 -> {
                // This is the only branch that reads changedFlags. It skips when changedFlags and
                // 0xb equals 2 while the composer is skipping, so changedFlags 2 may skip and 3
                // never does.
                if ((changedFlags and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val text = a.a_2.N(value, composer)
                    // Typography and colours are read from the ThemeLocals composition locals,
                    // each inside its own replace group opened and closed around the consume call.
                    composer.startReplaceGroup(1649734758)
                    val typography = composer.consume(ThemeLocals.LocalTypography) as AppTypography
                    composer.endReplaceGroup()
                    val style = typography.body
                    composer.startReplaceGroup(-2124194779)
                    val colors = composer.consume(ThemeLocals.LocalColors) as AppColors
                    composer.endReplaceGroup()
                    // Passes the resolved text, colors.textPrimary and typography.body; the other
                    // arguments are fixed literals.
                    I2_2.b(
                        text, null, colors.textPrimary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, style, composer, 0, 0, 65530
                    )
                }
            }
            13 -> TopBarContent(updateChangedFlags(value or 1), composer)
            14 -> BottomBarContent(updateChangedFlags(value or 1), composer)
            15 -> OptionListDivider(updateChangedFlags(value or 1), composer)
            16 -> AuthHeader(updateChangedFlags(value or 1), composer)
            17 -> SheetHandle(updateChangedFlags(value or 1), composer)
            18 -> AuthFooter(updateChangedFlags(value or 1), composer)
            19 -> ErrorContent(updateChangedFlags(value or 1), composer)
            20 -> a.a_2.q(updateChangedFlags(value or 1), composer)
            21 -> ConsentFooter(updateChangedFlags(value or 1), composer)
            22 -> SearchContent(updateChangedFlags(value or 1), composer)
            23 -> ListPlaceholder(updateChangedFlags(value or 1), composer)
            24 -> j7.r_2.f(updateChangedFlags(value or 1), composer)
            25 -> j7.r_2.c(updateChangedFlags(value or 1), composer)
            26 -> ManualEntryHeader(updateChangedFlags(value or 1), composer)
            27 -> ManualEntryForm(updateChangedFlags(value or 1), composer)
            28 -> ManualEntryFooter(updateChangedFlags(value or 1), composer)
            else -> j7.q_2.g(updateChangedFlags(value or 1), composer)
        }
        return Unit
    }
}
