/*
 * Returns one of three composable bodies as a two-argument function that takes a Composer and an
 * integer of flags, with the kind field choosing the body. Kind 0 passes its fields to
 * CheckboxUi.checkbox and kind 2 passes them to PaymentUiKt.paymentOptionContent. Kind 1 builds a
 * layout node itself: it starts groups and a node, sets the measure policy, locals and key hash,
 * then draws an icon inside it, tinted when a colour is given. All three constructors store their
 * arguments in the same generic fields, so invoke casts tag, onClick and payload back to a
 * different type for each kind.
 */
package R

import android.graphics.PorterDuffColorFilter
import android.os.Build
import androidx.compose.foundation.layout.c_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.a_2
import com.stripe.android.uicore.image.StripeImageLoader
import app.fragments.DordeVikUtils
import format.StringFormatter
import app.forms.PaymentUiKt
import graphics.BlendModeFilters
import graphics.ColorConversions
import graphics.ColorValue
import graphics.TintFilter
import image.ImageUi
import interaction.InteractionHandle
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2
import layout.Arrangements
import layout.ColumnPolicies
import measure.LayoutMaterializer
import node.NodeSetters
import payment.PaymentOptionItem
import app.tagged.PainterResourcesKt
import runtime.ComposeUtils
import runtime.*
import runtime.UpdaterScope
import ui.Alignments
import ui.EmptyModifier
import app.fenvotro.MapUtils

/**
 * Each public constructor fixes kind and stores its arguments by position, not by name. In the
 * kind 1 constructor, the Boolean named testTag becomes enabled, onClickEnabled becomes selected
 * and the Int named onClickCallback becomes changedFlags. In the kind 0 constructor, the Modifier
 * named enabled becomes tag.
 */
class PaymentCardLambda private constructor(
    private val kind: Int,
    private val enabled: Boolean,
    private val selected: Boolean,
    private val changedFlags: Int,
    private val tag: Any?,
    private val onClick: Any?,
    private val payload: Any?
) : Function2<Any?, Any?, Unit> {

    // Kind 1: saved payment method card with an optionally tinted icon
    constructor(
        savedPmDrawable: String,
        testTag: Boolean,
        onClickEnabled: Boolean,
        isSelected: Function0<Unit>,
        onClickCallback: Int,
        iconRes: ColorValue?
    ) : this(1, testTag, onClickEnabled, onClickCallback, savedPmDrawable, isSelected, iconRes)

    // Kind 0: checkbox content
    constructor(
        testTag: Boolean,
        enabled: Modifier,
        onClickEnabled: Boolean,
        isSelected: InteractionHandle,
        onClickCallback: CheckboxStyle,
        onDeleteCallback: Int
    ) : this(0, testTag, onClickEnabled, onDeleteCallback, enabled, isSelected, onClickCallback)

    // Kind 2: payment option content loaded through the image loader
    constructor(
        testTag: Boolean,
        enabled: Boolean,
        loadImage: PaymentOptionItem,
        imageLoader: StripeImageLoader,
        modifier: Modifier,
        changedFlags: Int
    ) : this(2, testTag, enabled, changedFlags, modifier, loadImage, imageLoader)

    override fun invoke(p1: Any?, p2: Any?) {
        // Both casts are unchecked, so a first argument that is not a Composer, or a second that
        // is not a Number, throws ClassCastException; only kind 1 reads the flags.
        val composer = p1 as Composer
        val flags = (p2 as Number).toInt()

        when (kind) {
            0 -> {
                // Kinds 0 and 2 ignore the incoming flags and pass the stored changedFlags with
                // bit 0 forced on, so 6 becomes 7 and 7 stays 7.
                CheckboxUi.checkbox(
                    enabled,
                    tag as Modifier,
                    selected,
                    onClick as InteractionHandle,
                    payload as CheckboxStyle,
                    composer,
                    ComposeUtils.updateChangedFlags(changedFlags or 1)
                )
            }

            1 -> {
                val composer = composer as ComposerEngine
                // The body is skipped only when bits 0, 1 and 3 of flags read exactly 2 and the
                // composer reports skipping, so flags 2 or 6 can skip (6 and 0xb is 2), while 3 or
                // 10 always run the body.
                if ((flags and 0xb) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val paymentIcon = tag as String
                    val onClickIcon = onClick as Function0<Unit>

                    val centerVertical = Arrangements.center
                    val centerStart = Alignments.centerHorizontally
                    val modifier = EmptyModifier.instance
                    // The tag string is built from the icon string, so "card" gives
                    // SAVED_PAYMENT_METHOD_CARD_TEST_TAG_card, and the row is made selectable from
                    // the stored enabled and selected values and the click callback.
                    val rowModifier = DordeVikUtils.selectable(a_2.a(c_2.c, "SAVED_PAYMENT_METHOD_CARD_TEST_TAG_$paymentIcon"), enabled, selected, onClickIcon)

                    // Column node holding the icon
                    composer.startGroup(-483455358)
                    val policy = ColumnPolicies.columnPolicy(centerVertical, centerStart, composer, 54)
                    composer.startGroup(-1323940314)
                    val density = composer.compoundKeyHash
                    val layoutDirection = composer.currentLocals()
                    val hClickable = NodeSetters.nodeFactory
                    val materialized = LayoutMaterializer.materialize(rowModifier)

                    composer.startNode()
                    // The composer is inserting on first composition, so the node is created from
                    // NodeSetters.nodeFactory; otherwise the existing node is reused, and the
                    // setters below act on whichever node is current.
                    if (composer.inserting) composer.createNode(hClickable) else composer.useNode()
                    ComposeUtils.update(composer, policy, NodeSetters.setMeasurePolicy)
                    ComposeUtils.update(composer, layoutDirection, NodeSetters.setLocals)

                    // The hash held in density, read from compoundKeyHash, is written only for a
                    // new node or when the remembered value differs, so an unchanged hash causes
                    // no update.
                    if (composer.inserting || composer.rememberedValue() != density) {
                        MapUtils.applyKeyHash(density, composer, density, NodeSetters.setKeyHash)
                    }

                    // The content takes the materialized row modifier, so the selectable behaviour
                    // and the tag belong to this node and not to the image inside it.
                    StringFormatter.startContent(0, materialized, UpdaterScope(composer), composer, 2058660585)

                    // For kind 1, changedFlags is not used as change flags; it is the value
                    // loadPainter receives, while this kind takes its flags from invoke.
                    val painter = PainterResourcesKt.loadPainter(changedFlags, composer, 0)
                    val colorFilter = payload as ColorValue?
                    val filter = if (colorFilter != null) {
                        // A non-null payload tints the icon with mode 5, using BlendModeFilters on
                        // SDK 29 and above and a PorterDuffColorFilter built from the ARGB colour
                        // below that; a null payload leaves the icon untinted.
                        TintFilter(
                            colorFilter.value, 5,
                            if (Build.VERSION.SDK_INT >= 29) BlendModeFilters.instance.create(colorFilter.value, 5)
                            else PorterDuffColorFilter(ColorConversions.toArgb(colorFilter.value), ColorConversions.toPorterDuffMode(5))
                        )
                    } else null

                    ImageUi.image(
                        painter,
                        null,
                        c_2.n(c_2.e(modifier, 40), 56),
                        null,
                        null,
                        0f,
                        filter,
                        composer,
                        440,
                        56
                    )

                    StringFormatter.endContent(composer, false, true, false, false)
                }
            }

            else -> {
                // Any kind other than 0 or 1 reaches this branch, and only the kind 2 constructor
                // sets such a kind, so tag is a Modifier, onClick a PaymentOptionItem and payload
                // a StripeImageLoader.
                val modifier = tag as Modifier
                val item = onClick as PaymentOptionItem
                PaymentUiKt.paymentOptionContent(
                    enabled,
                    selected,
                    item,
                    payload as StripeImageLoader,
                    modifier,
                    composer,
                    ComposeUtils.updateChangedFlags(changedFlags or 1)
                )
            }
        }
    }
}
