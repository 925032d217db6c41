// Stands in for the obfuscated view-model accessor (u) of Financial Connections' native sheet activity.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_RECEIVER_TYPE")

package app.handlers

import com.airbnb.mvrx.MavericksViewModel
import com.stripe.android.financialconnections.ui.FinancialConnectionsSheetNativeActivity

internal fun FinancialConnectionsSheetNativeActivity.u(): MavericksViewModel<*> = viewModel
