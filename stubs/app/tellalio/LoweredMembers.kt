// Stands in for obfuscated member names the lowered tellalio code calls on served classes: a on
// the Compose RowScope is its weight modifier; b of the payment-sheet view model is its
// configuration (d that configuration's primary button color); on the Stripe PrimaryButton, q is its view binding
// (e the lock icon), a its default tint, t/u the corner radius and border width (px), v the
// border color, w/x the finished background and on-background colors (its private fields, set
// as its own appearance setup sets them).
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.tellalio

import android.content.res.ColorStateList
import android.widget.ImageView
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.Modifier
import androidx.lifecycle.AndroidViewModel
import com.stripe.android.paymentsheet.PaymentSheet
import com.stripe.android.paymentsheet.databinding.StripePrimaryButtonBinding
import com.stripe.android.paymentsheet.ui.PrimaryButton
import com.stripe.android.paymentsheet.viewmodels.BaseSheetViewModel

fun RowScope.a(modifier: Modifier, weight: Float, fill: Boolean): Modifier = modifier.weight(weight, fill)

/** Declared on the view model's served base class: the payment-sheet view model's own type is hidden at call sites. */
val AndroidViewModel.b: PaymentSheet.Configuration get() = (this as BaseSheetViewModel).config

val PaymentSheet.Configuration.d: ColorStateList? get() = primaryButtonColor

internal val PrimaryButton.q: StripePrimaryButtonBinding get() = StripePrimaryButtonBinding.bind(this)

val StripePrimaryButtonBinding.e: ImageView get() = lockIcon

private fun PrimaryButton.field(name: String) =
    PrimaryButton::class.java.getDeclaredField(name).apply { isAccessible = true }

internal var PrimaryButton.a: ColorStateList?
    get() = field("defaultTintList").get(this) as ColorStateList?
    set(value) = field("defaultTintList").set(this, value)

internal var PrimaryButton.t: Float
    get() = field("cornerRadius").getFloat(this)
    set(value) = field("cornerRadius").setFloat(this, value)

internal var PrimaryButton.u: Float
    get() = field("borderStrokeWidth").getFloat(this)
    set(value) = field("borderStrokeWidth").setFloat(this, value)

internal var PrimaryButton.v: Int
    get() = field("borderStrokeColor").getInt(this)
    set(value) = field("borderStrokeColor").setInt(this, value)

internal var PrimaryButton.w: Int
    get() = field("finishedBackgroundColor").getInt(this)
    set(value) = field("finishedBackgroundColor").setInt(this, value)

internal var PrimaryButton.x: Int
    get() = field("finishedOnBackgroundColor").getInt(this)
    set(value) = field("finishedOnBackgroundColor").setInt(this, value)
