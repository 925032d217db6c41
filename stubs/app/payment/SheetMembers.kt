@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
// Stands in for members of the served payment-sheet, Google Pay launcher and bottom-sheet classes
// as the lowered payment collector calls them under their short names: the sheet's view model with
// its back stack, the sheet result, the launcher's view model, the navigator's signal, the
// offset check; and the key and event of a titled state bundle.
package app.payment

import androidx.lifecycle.ViewModelProvider
import app.bottomsheet.BottomSheetNavigator
import app.paymentsheet.PaymentResult
import app.ui.helpers.AppComposeHelpers
import com.stripe.android.googlepaylauncher.GooglePayLauncherActivity
import com.stripe.android.googlepaylauncher.GooglePayLauncherViewModel
import com.stripe.android.paymentsheet.PaymentSheetActivity
import com.stripe.android.paymentsheet.navigation.PaymentSheetScreen
import com.stripe.android.paymentsheet.ui.BaseSheetActivity
import com.stripe.android.paymentsheet.viewmodels.BaseSheetViewModel
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.flow.StateFlow

/** The sheet's view model as the collector reads it: the navigation over its back stack. */
internal class SheetModel(@JvmField val navigationHandler: Navigation) {
    class Navigation(@JvmField val backStack: StateFlow<List<PaymentSheetScreen>>)
}

/** The sheet activity's view model; the served back stack is protected, so it is read reflectively. */
@Suppress("UNCHECKED_CAST")
internal fun BaseSheetActivity<*>.m(): SheetModel {
    val getter = BaseSheetViewModel::class.java.getDeclaredMethod("getBackStack")
    getter.isAccessible = true
    return SheetModel(SheetModel.Navigation(getter.invoke(viewModel) as StateFlow<List<PaymentSheetScreen>>))
}

/** Sets the sheet's result. */
internal fun PaymentSheetActivity.t(result: PaymentResult) = setActivityResult(result)

/** The Google Pay launcher's view model as the collector reads it: its saved state and launch. */
internal class LaunchModel(private val viewModel: GooglePayLauncherViewModel) {
    @JvmField val savedState = SavedState()
    @JvmField val launchResult = LaunchResult()

    inner class SavedState {
        /** Storing true under "has_launched" marks the payment-data task as launched. */
        fun put(value: Any?, key: String) {
            if (key == "has_launched" && value == true) viewModel.markTaskAsLaunched()
        }
    }

    inner class LaunchResult {
        /** The served launcher clears its pending task when it is marked launched. */
        fun update(value: Any?) {}
    }
}

/** The launcher activity's view model, the instance its view model store already holds. */
internal fun GooglePayLauncherActivity.q(): LaunchModel =
    LaunchModel(ViewModelProvider(this)[GooglePayLauncherViewModel::class.java])

/** Completed: the stand-in navigator has no sheet transition to wait for. */
val BottomSheetNavigator.signal: Deferred<Unit>
    get() = CompletableDeferred(Unit)

/** True when both halves of the packed offset are finite. */
fun AppComposeHelpers.isNotInfinite(packed: Long): Boolean =
    Float.fromBits((packed shr 32).toInt()).isFinite() && Float.fromBits(packed.toInt()).isFinite()

/** The key of the title in a state bundle. */
object PoolKeys {
    const val key = "title"
}

/** An event carrying a title, null when none. */
class StringEvent(@JvmField val title: String?)
