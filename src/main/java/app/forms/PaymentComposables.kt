/*
 * A set of Compose helpers that build payment and player screens, plus a few non-UI utilities. The
 * screens are a themed Scaffold wrapper, a payment-method row that scrolls to the selected entry,
 * and a SEPA mandate sheet. They also include a player list and circular profile pictures, both
 * shown at once and then filled when background loaders write into remembered state. The utilities
 * map billing Colors to a DisplayConfig, wrap strings, render any Drawable to a Bitmap and rank
 * two standings. The abstract class itself leaves thread and item-equality hooks to subclasses,
 * and keeps one static SharedHandler that any caller can set.
 */
package app.forms

import com.kg.torvevik.R
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Text as Material3Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.badge.PaymentMethodsRow
import app.billing.Colors
import app.billing.Position
import app.billing.config.DisplayConfig
import app.billing.config.DisplayMode
import app.events.ui2.loadPlayerProfiles
import app.events.ui2.loadProfileBitmap
import app.model.Player
import app.model2.Standing
import app.model2.PlayerProfile
import app.players.PlayerListContent
import app.shared.SharedHandler
import app.text.StyledString
import app.text.TextWrapper
import app.theme.ColorTheme
import app.theme.LocalColorTheme
import app.theme.LocalThemeState
import app.theme.ThemeState
import com.stripe.android.uicore.stripeColors
import app.ui.helpers.AppComposeHelpers
import app.ui.title.AboutTitle
import com.stripe.android.uicore.image.StripeImageLoader

abstract class PaymentComposables {
    companion object {
        @JvmStatic
        @Composable
        fun ShowCardContainer(content: @Composable () -> Unit, innerContent: @Composable (PaddingValues) -> Unit) {
            // The top bar slot takes `content`, and the body receives Scaffold's inner padding so
            // it can avoid overlapping the bar; both colors come from whatever ColorTheme
            // LocalColorTheme provides at this point in the composition.
            Scaffold(
                topBar = content,
                backgroundColor = currentColors().background,
                contentColor = currentColors().contentColor,
                content = innerContent
            )
        }

        @JvmStatic
        @Composable
        fun ShowText(text: String) {
            // Always renders at a fixed 13 sp in the surface-variant color, regardless of the
            // surrounding theme's typography.
            Material3Text(
                text = text,
                color = colorResource(id = R.color.colorOnSurfaceVariant),
                fontSize = 13.sp
            )
        }

        @JvmStatic
        @Composable
        fun ShowPaymentMethods(
            paymentMethods: MutableList<PaymentMethod>,
            selectedIndex: Int,
            showAsDropdown: Boolean,
            onItemSelectedListener: (PaymentMethod?) -> Unit,
            imageLoader: StripeImageLoader,
            modifier: Modifier,
            displayMode: LazyListState
        ) {
            // The list is always driven by a freshly remembered state, not by the passed one.
            val state = rememberLazyListState()
            // Preview and inspection tooling skip the scroll animation. Keying the effect on
            // selectedIndex restarts it whenever the index changes, cancelling any scroll still
            // running: going from 0 to 3 brings item 3 to the start of the visible row.
            val isPreview = LocalInspectionMode.current
            LaunchedEffect(selectedIndex) {
                if (!isPreview) {
                    state.animateScrollToItem(selectedIndex)
                }
            }
            // The test tag lets UI tests find the row, which is driven by the same state the
            // effect above scrolls.
            BoxWithConstraints(modifier = modifier.testTag("PaymentMethodsUITestTag1")) {
                PaymentMethodsRow(paymentMethods, state, showAsDropdown, selectedIndex, imageLoader, onItemSelectedListener)
            }
        }

        @JvmStatic
        @Composable
        fun ShowPlayerList(
            playerPaths: MutableList<String>,
            playerPath: String?,
            onClick: (PlayerProfile) -> Unit
        ) {
            // Both holders outlive recompositions; PlayerListContent reads them while
            // loadPlayerProfiles writes the loading flag and the resulting profiles into them.
            val loading1 = remember { mutableStateOf(false) }
            val stateList1 = remember { mutableStateOf(emptyList<PlayerProfile>()) }
            AppComposeHelpers.ScreenContainer {
                PlayerListContent(playerPath, onClick, loading1, stateList1)
            }
            // The constant key runs the load once when this composable enters composition, using
            // playerPaths as they are at that moment.
            LaunchedEffect(true) {
                loadPlayerProfiles(playerPaths, stateList1, loading1)
            }
        }

        @JvmStatic
        @Composable
        fun ShowProfilePicture(playerPath: String) {
            // Stays null until loadProfileBitmap stores a bitmap, so the resource placeholder is
            // shown first and swapped in place once loading completes; both images share the 45 dp
            // circular clip.
            val imageBitmap1 = remember { mutableStateOf<Bitmap?>(null) }
            val mod = Modifier
                .size(45.dp)
                .clip(CircleShape)
            if (imageBitmap1.value != null) {
                Image(
                    bitmap = imageBitmap1.value!!.asImageBitmap(),
                    contentDescription = "profile picture",
                    modifier = mod
                )
            } else {
                Image(
                    painter = painterResource(id = 2131231211),
                    contentDescription = "profile picture",
                    modifier = mod
                )
            }
            // Keyed on a constant, so the load happens once per entry into composition, not on
            // each recomposition.
            LaunchedEffect(true) {
                loadProfileBitmap(playerPath, imageBitmap1)
            }
        }

        @JvmStatic
        @Composable
        fun ShowPlayerItem(
            player: Player,
            onClick: (Player?) -> Unit
        ) {
            // The whole full-width row is the click target and always passes this row's player to
            // the callback.
            val modifier = Modifier
                .clickable(onClick = { onClick(player) })
                .fillMaxWidth()
            Row(
                modifier = modifier,
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically,
                content = {
                    ShowProfilePicture(playerPath = player.path)
                    Column(content = {
                        Material3Text(text = player.name, fontSize = 18.sp)
                        Material3Text(text = "@" + player.username, fontSize = 16.sp, fontWeight = FontWeight.Light)
                    })
                }
            )
        }

        @JvmStatic
        @Composable
        fun ShowSepaMandate(s: String?, acknowledgedCallback: Function0<Unit>, closeCallback: Function0<Unit>) {
            // A close icon sits above a padded block holding the title, the mandate text and a
            // full-width OK button; each callback is wired straight to its button, so this sheet
            // keeps no state of its own.
            Column(modifier = Modifier.background(MaterialTheme.colors.surface)) {
                IconButton(onClick = closeCallback, modifier = Modifier.testTag("SEPA_MANDATE_CLOSE_BUTTON")) {
                    Icon(imageVector = Icons.Filled.Close, contentDescription = null)
                }
                Column(modifier = Modifier.padding(horizontal = 16.dp).padding(bottom = 16.dp)) {
                    AboutTitle(text = stringResource(2131952422))
                    // The mandate string is formatted with s.toString(), so a null argument is
                    // inserted as the text "null".
                    val string = stringResource(2131952466, s.toString())
                    val primaryColor = MaterialTheme.stripeColors.subtitle
                    Text(text = string, modifier = Modifier.padding(vertical = 16.dp), color = primaryColor, style = MaterialTheme.typography.body1)
                    Button(
                        onClick = acknowledgedCallback,
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(48.dp)
                            .testTag("SEPA_MANDATE_CONTINUE_BUTTON")
                    ) {
                        Text(text = stringResource(android.R.string.ok))
                    }
                }
            }
        }

        @JvmStatic
        inline fun Colors.toDisplayConfig(): DisplayConfig {
            // enabled and extended are copied unchanged; only position is translated, Min to
            // DisplayMode.Min and Full to DisplayMode.Full.
            return DisplayConfig(enabled, when (position) {
                Position.Min -> DisplayMode.Min
                Position.Full -> DisplayMode.Full
            }, extended)
        }

        @JvmStatic
        @ReadOnlyComposable
        @Composable
        fun currentColors(): ColorTheme {
            // Marked read-only because it only reads a composition local, which lets Compose skip
            // creating a restart group for it.
            return LocalColorTheme.current
        }

        @JvmStatic
        @ReadOnlyComposable
        @Composable
        fun currentTypography(): ThemeState {
            // Returns the ThemeState provided through LocalThemeState at the caller's position in
            // the tree.
            return LocalThemeState.current
        }

        @JvmStatic
        inline fun String.asTextWrapper(): TextWrapper {
            return TextWrapper(this)
        }

        @JvmStatic
        fun drawableToBitmap(drawable: Drawable): Bitmap {
            // Intrinsic sizes set the output size in both branches, so the result matches how the
            // drawable reports itself, not its current bounds.
            val x = drawable.intrinsicWidth
            val y = drawable.intrinsicHeight
            val left: Int
            val top: Int
            val right: Int
            val bottom: Int
            // A BitmapDrawable whose bitmap already matches its intrinsic size is returned as that
            // same bitmap; otherwise a filtered scaled copy is made, e.g. a 200x200 bitmap
            // reporting 100x100 becomes a new 100x100 bitmap. A null bitmap throws
            // IllegalArgumentException.
            if (drawable is BitmapDrawable) {
                val drawable = drawable.bitmap
                    ?: throw IllegalArgumentException("bitmap is null")
                return if (x == drawable.width && y == drawable.height) {
                    drawable
                } else {
                    Bitmap.createScaledBitmap(drawable, x, y, true)
                }
            } else {
                // Draw into a bitmap of the intrinsic size, then restore the original bounds.
                left = drawable.bounds.left
                top = drawable.bounds.top
                right = drawable.bounds.right
                bottom = drawable.bounds.bottom
                // Bitmap.createBitmap throws when either size is zero or negative, as it is for
                // drawables that report no intrinsic size.
                val ret = Bitmap.createBitmap(x, y, Bitmap.Config.ARGB_8888)
                // Drawing uses the current bounds, so they are set to the full bitmap area first;
                // the saved bounds are put back afterwards so later layout of the drawable is
                // unaffected.
                drawable.setBounds(0, 0, x, y)
                drawable.draw(Canvas(ret))
                drawable.setBounds(left, top, right, bottom)
                return ret
            }
        }

        @JvmStatic
        inline fun String.asStyledString(): StyledString {
            return StyledString(this)
        }

        // Higher score and secondary score come first, then lower penalty and order; null when all are equal.
        @JvmStatic
        fun compareSortOrder(psOne: Standing, psTwo: Standing): Int? {
            // Example: scores 10 and 8 give -1, so psOne ranks first. With equal scores and
            // secondary scores, penalties 1 and 3 also give -1, since the lower penalty wins. Only
            // when all four fields match is null returned, so a caller must turn null into a
            // number before using this as a sort comparator.
            if ((psOne.score) > (psTwo.score)) {
                return -1
            } else if ((psTwo.score) > (psOne.score)) {
                return 1
            } else {
                if ((psOne.secondaryScore) > (psTwo.secondaryScore)) {
                    return -1
                } else if ((psTwo.secondaryScore) > (psOne.secondaryScore)) {
                    return 1
                } else {
                    if ((psOne.penalty) > (psTwo.penalty)) {
                        return 1
                    } else if ((psTwo.penalty) > (psOne.penalty)) {
                        return -1
                    } else {
                        if ((psOne.order) > (psTwo.order)) {
                            return 1
                        } else if ((psTwo.order) > (psOne.order)) {
                            return -1
                        } else {
                            return null
                        }
                    }
                }
            }
        }

        /**
         * Static and mutable with no synchronization; it starts null and is shared by every caller
         * of this class.
         */
        @JvmField
        var sharedHandler: SharedHandler? = null

    }

    /**
     * Subclasses supply these callbacks: two thread attachment notifications and three equality
     * checks, each judged for a given ItemKind.
     */
    abstract fun onThreadStart(reference: ThreadNode, handler: Thread)

    abstract fun onAttach(reference: ThreadNode, handler: ThreadNode?)

    abstract fun isSameItem(reference: ItemKind, handler: CallbackNode?, s: CallbackNode?): Boolean

    abstract fun isSameValue(reference: ItemKind, handler: Any?, s: Any?): Boolean

    abstract fun isSameRange(reference: ItemKind, handler: ThreadNode?, s: ThreadNode?): Boolean
}
