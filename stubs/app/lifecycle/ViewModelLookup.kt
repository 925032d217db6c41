// Names androidx ViewModelProvider as the email-entry screen builds it (store, factory, extras).
package app.lifecycle

typealias ViewModelLookup = androidx.lifecycle.ViewModelProvider
