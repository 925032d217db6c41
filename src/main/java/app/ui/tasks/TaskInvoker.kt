/*
 * Runs one of many no-argument tasks, picked by the id given at construction, against a receiver
 * cast to the type that task needs. The tasks cover thread-name checks, navigation to pane routes,
 * launching view-model coroutines and loaders, content-capture setup, focus handling, filling test
 * values and closing sheets. Most branches return Unit. The thread checks return a Boolean, and
 * ids 10 and 12 return their own results.
 */
package app.ui.tasks

import android.os.Build
import android.view.View
import androidx.lifecycle.viewModelScope
import app.dordevik.flow.AccountSelectionViewModel
import app.dordevik.flow.AccountsLoader
import app.dordevik.flow.AccountsProperty
import app.dordevik.flow.PaneClickLogger
import app.dordevik.flow.SelectionReducers
import attachpane.AttachLauncher
import attachpane.AttachViewModel
import bankpane.BankViewModel
import codeentry.CodeEntryController
import codeentry.EntryLambda
import app.lambdas.ViewModelHolder
import contentcapture.ContentCaptureApi29
import contentcapture.ContentCaptureApi30
import contentcapture.ContentCaptureSessionWrapper
import destinations.FallbackDestination
import destinations.PrimaryDestination
import destinations.SecondaryDestination
import infopane.InfoPaneViewModel
import kotlin.jvm.functions.Function0
import kotlinx.coroutines.launch
import linkstep.LinkStepViewModel
import manualentry.ManualEntryPayloadProperty
import manualentry.ManualEntrySubmitter
import manualentry.ManualEntryViewModel
import navigation.Navigator
import networkingpane.NetworkingReducer
import networkingpane.NetworkingViewModel
import partnerpane.PartnerLauncher
import partnerpane.PartnerViewModel
import app.callbacks.DispatchLambda
import platform.FocusableHostView
import resetpane.ResetViewModel
import reviewpane.ReviewViewModel
import savepane.SaveReducers
import savepane.SaveViewModel
import sheet.PaymentSheetModel
import sheet.SheetEvent
import sheet.WalletSheetModel
import sheetsource.WalletSource
import summary.SummaryLoader
import summary.SummaryPayloadProperty
import summary.SummaryViewModel
import verifypane.VerifyLoader
import verifypane.VerifyPayloadProperty
import verifypane.VerifyViewModel
import viewmodel.StateViewModel

class TaskInvoker(
    val id: Int,
    val receiver: Any,
) : Function0<Any?> {

    /**
     * Each branch casts the receiver first, even when it never uses it, so a receiver of the wrong
     * type throws ClassCastException.
     */
    override fun invoke(): Any? = when (id) {
        0 -> {
            receiver as ThreadChecks
            // True only on threads whose name starts with this prefix. The match is case-sensitive
            // because ignoreCase is false.
            Thread.currentThread().name.startsWith("Firebase Background Thread #", false)
        }

        1 -> {
            receiver as ThreadChecks
            // Same check as id 0, but with the blocking-thread prefix.
            Thread.currentThread().name.startsWith("Firebase Blocking Thread #", false)
        }

        2 -> {
            val viewModel = receiver as AccountSelectionViewModel
            // The logger is launched in viewModelScope and not awaited, so withState runs without
            // waiting for it, and the launched work is cancelled along with the view model.
            viewModel.viewModelScope.launch(block = PaneClickLogger(viewModel))
            viewModel.withState(ViewModelHolder(viewModel, 13))
            Unit
        }

        3 -> {
            receiver as AccountSelectionViewModel
            // Ids 3 and 4 differ only in using the primary or secondary destination for the same
            // pane; ids 6 and 7 pair the same way for the link step pane.
            Navigator.navigate(null, PrimaryDestination.instance.routeFor(AccountSelectionViewModel.PANE), null, 6)
            Unit
        }

        4 -> {
            receiver as AccountSelectionViewModel
            Navigator.navigate(null, SecondaryDestination.instance.routeFor(AccountSelectionViewModel.PANE), null, 6)
            Unit
        }

        5 -> {
            val viewModel = receiver as AccountSelectionViewModel
            // The CLEAR reducer is issued before the accounts loader is executed.
            viewModel.setState(SelectionReducers.CLEAR)
            StateViewModel.execute(viewModel, AccountsLoader(viewModel, null), AccountsProperty.INSTANCE)
            Unit
        }

        6 -> {
            receiver as LinkStepViewModel
            Navigator.navigate(null, PrimaryDestination.instance.routeFor(LinkStepViewModel.PANE), null, 6)
            Unit
        }

        7 -> {
            receiver as LinkStepViewModel
            Navigator.navigate(null, SecondaryDestination.instance.routeFor(LinkStepViewModel.PANE), null, 6)
            Unit
        }

        8 -> {
            // Types the code one digit at a time.
            val controller = receiver as CodeEntryController
            // This makes six type calls, each with a one-character string.
            for (digit in "000000") {
                controller.field.type(digit.toString())
            }
            Unit
        }

        9 -> {
            val viewModel = receiver as SummaryViewModel
            StateViewModel.execute(viewModel, SummaryLoader(viewModel, null), SummaryPayloadProperty.INSTANCE)
            Unit
        }

        10 -> {
            val view = receiver as View
            var wrapper: ContentCaptureSessionWrapper? = null
            val sdk = Build.VERSION.SDK_INT
            // Setting content-capture importance needs API 30 and reading the session needs API
            // 29. On older devices neither runs and null is returned.
            if (sdk >= 30) {
                ContentCaptureApi30.setImportantForContentCapture(view, 1)
            }
            if (sdk >= 29) {
                val session = ContentCaptureApi29.getContentCaptureSession(view)
                // Without a session, null is returned even on API 29 and above.
                if (session != null) {
                    wrapper = ContentCaptureSessionWrapper(session, view)
                }
            }
            wrapper
        }

        11 -> {
            val view = receiver as FocusableHostView
            // Focus is cleared when the view itself is focused or holds a focused descendant;
            // otherwise nothing changes.
            if (view.isFocused || view.hasFocus()) {
                view.clearFocus()
            }
            Unit
        }

        12 -> (receiver as FocusableHostView).snapshot()

        13 -> {
            receiver as InfoPaneViewModel
            Navigator.navigate(null, SecondaryDestination.instance.routeFor(InfoPaneViewModel.PANE), null, 6)
            Unit
        }

        14 -> {
            receiver as ReviewViewModel
            throw NullPointerException()
        }

        15 -> {
            receiver as PartnerViewModel
            Navigator.navigate(null, SecondaryDestination.instance.routeFor(PartnerViewModel.PANE), null, 6)
            Unit
        }

        16 -> {
            val viewModel = receiver as PartnerViewModel
            // PartnerLauncher is launched in viewModelScope and not awaited, so Unit is returned
            // without waiting for it. Ids 16 and 19 share this pattern.
            viewModel.viewModelScope.launch(block = PartnerLauncher(viewModel, null))
            Unit
        }

        17 -> {
            val viewModel = receiver as ManualEntryViewModel
            StateViewModel.execute(viewModel, ManualEntrySubmitter(viewModel, null), ManualEntryPayloadProperty.INSTANCE)
            Unit
        }

        18 -> {
            // Fills the form with test values, then submits it.
            val viewModel = receiver as ManualEntryViewModel
            // All three fields are set before execute is called, with the account number and its
            // confirmation set to the same string.
            viewModel.routingNumber.value = "110000000"
            viewModel.accountNumber.value = "000123456789"
            viewModel.accountNumberConfirmation.value = "000123456789"
            StateViewModel.execute(viewModel, ManualEntrySubmitter(viewModel, null), ManualEntryPayloadProperty.INSTANCE)
            Unit
        }

        19 -> {
            val viewModel = receiver as AttachViewModel
            viewModel.viewModelScope.launch(block = AttachLauncher(viewModel, null))
            Unit
        }

        20 -> {
            val viewModel = receiver as VerifyViewModel
            StateViewModel.execute(viewModel, VerifyLoader(viewModel, null), VerifyPayloadProperty.INSTANCE)
            Unit
        }

        21 -> {
            val viewModel = receiver as BankViewModel
            viewModel.withState(DispatchLambda(viewModel, 26))
            Unit
        }

        22 -> {
            receiver as ResetViewModel
            // This is the only branch that routes through the fallback destination.
            Navigator.navigate(null, FallbackDestination.instance.routeFor(ResetViewModel.PANE), null, 6)
            Unit
        }

        23 -> {
            receiver as NetworkingViewModel
            throw NullPointerException()
        }

        24 -> {
            (receiver as NetworkingViewModel).setState(NetworkingReducer.INSTANCE)
            Unit
        }

        25 -> {
            val viewModel = receiver as SaveViewModel
            // Ids 25 and 26 apply the START and FINISH reducers to the same SaveViewModel. Here
            // START is issued before EntryLambda is passed to withState.
            viewModel.setState(SaveReducers.START)
            viewModel.withState(EntryLambda(viewModel, 11))
            Unit
        }

        26 -> {
            (receiver as SaveViewModel).setState(SaveReducers.FINISH)
            Unit
        }

        27 -> {
            (receiver as PaymentSheetModel).close()
            Unit
        }

        28 -> {
            (receiver as WalletSheetModel).close()
            Unit
        }

        else -> {
            // Every id not matched above ends here, including negative ids and ids above 28.
            val model = receiver as WalletSheetModel
            model.track(WalletSource.INSTANCE, SheetEvent.SheetTopWallet)
            Unit
        }
    }
}
