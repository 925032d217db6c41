// Stands in for the payment sheet's internal view models and their dependencies as the tree's
// view-model factory builds them (the served ones are internal): the args suppliers, the state
// holder, customer store, intent loader and confirmation handler it wires together, the two sheet
// view models, the wallet and sheet models its tasks close or track on, the native sheet's UI
// state, the button label config and the holder of a call's extras. They
// keep what they are given; the confirmation itself runs on Stripe's servers.
package sheet

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import com.stripe.android.paymentsheet.PaymentSheet
import kotlin.coroutines.CoroutineContext

/** The financial-connections sheet configuration a pane's view model keeps. */
typealias SessionConfig = com.stripe.android.financialconnections.FinancialConnectionsSheet.Configuration

/** The payment-options sheet's args: the product usage tokens among them. */
open class SheetArgs(val productUsage: Set<String>)

/** The payment sheet's args: its configuration among them. */
open class StarterArgs(val config: PaymentSheet.Configuration)

fun interface SheetArgsSupplier {
    fun invoke(): SheetArgs
}

fun interface StarterArgsSupplier {
    fun invoke(): StarterArgs
}

/** Holds the selection state of a sheet, restored through the saved-state handle. */
class SheetStateHolder(
    val prefsRepository: Any?,
    val selectionSaver: Any?,
    val savedStateHandle: SavedStateHandle,
    val selectionConverter: Any?,
    val componentFactory: Any?,
)

/** The customer's saved preferences, kept per customer id. */
class SheetCustomerStore(val application: Application, val customerId: String?, val workContext: CoroutineContext)

/** Loads the intent of a sheet from the API repository. */
class SheetIntentLoader(
    val apiRepository: Any?,
    val flagEnabled: Boolean,
    val keyProvider: Any?,
    val configProvider: Any?,
)

/** Confirms the sheet's intent through the launchers it is given. */
class SheetConfirmationHandler(
    val intentLoader: SheetIntentLoader,
    val paymentConfigurationProvider: Any?,
    val bacsLauncherFactory: Any?,
    val paymentLauncherFactory: Any?,
    val googlePayLauncherFactory: Any?,
    val savedStateHandle: SavedStateHandle,
    val argsProvider: Any?,
    val eventDispatcher: Any?,
    val linkStore: Any?,
)

/** The payment-options sheet's view model. */
class SheetViewModel(
    val args: SheetArgs,
    val eventReporter: Any?,
    val customerFetcher: Any?,
    val workContext: CoroutineContext,
    val application: Application,
    val savedStateHandle: SavedStateHandle,
    val stateHolder: SheetStateHolder,
    val selectionSaver: Any?,
    val errorHandler: Any?,
) : ViewModel()

/** The payment sheet's view model. */
class MainSheetViewModel(
    val application: Application,
    val args: StarterArgs,
    val eventReporter: Any?,
    val sheetLoader: Any?,
    val customerFetcher: Any?,
    val customerStore: SheetCustomerStore,
    val logger: Any?,
    val workContext: CoroutineContext,
    val savedStateHandle: SavedStateHandle,
    val stateHolder: SheetStateHolder,
    val selectionSaver: Any?,
    val confirmationHandler: SheetConfirmationHandler,
    val errorHandler: Any?,
    val eventDispatcher: Any?,
    val editHandler: Any?,
) : ViewModel()

/** Something the sheet's tasks can close. */
open class PaymentSheetModel {
    var isClosed: Boolean = false
        private set

    open fun close() {
        isClosed = true
    }
}

/** The sheet events a wallet model tracks. */
enum class SheetEvent { SheetTopWallet, SheetBottomWallet }

/** A wallet sheet: closed by its tasks, tracking the events they report with their source. */
open class WalletSheetModel : PaymentSheetModel() {
    val trackedEvents = ArrayList<Pair<Any?, SheetEvent>>()

    fun track(source: Any?, event: SheetEvent) {
        trackedEvents.add(source to event)
    }
}

/** The native sheet's UI state: its content and overlay. */
data class SheetUiState(val content: Any?, val overlay: Any?)

/** Maps a view-model state flow (kind 1: to its UI state). */
/** The primary button's configured label. */
open class StringResources(val label: String?)

/** Keeps one call's creation extras. */
class ExtrasHolder(val kind: Int, val flag: Boolean) {
    var extras: CreationExtras? = null
}
