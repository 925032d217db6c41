// Names androidx.concurrent's CallbackToFutureAdapter resolver and completer (served) as the
// app's future adapter imports them.
package app.forms

typealias FormListener<T> = androidx.concurrent.futures.CallbackToFutureAdapter.Resolver<T>

typealias FormTask<T> = androidx.concurrent.futures.CallbackToFutureAdapter.Completer<T>
