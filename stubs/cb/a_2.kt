// Stand-in for the obfuscated primary-button container binding: the root and its primary button.
@file:Suppress("INVISIBLE_REFERENCE")

package cb

import android.widget.FrameLayout
import com.stripe.android.paymentsheet.ui.PrimaryButton

internal class a_2(@JvmField val a: FrameLayout, @JvmField val b: PrimaryButton)
