// Stands in for Financial Connections' load state under its newer name: the served 20.32.0 keeps it in Mavericks.
package com.stripe.android.financialconnections.presentation

typealias Async<T> = com.airbnb.mvrx.Async<T>
