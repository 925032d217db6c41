// Names the served javax.inject Provider as the app's dispatchers implement it.
package app.utils

typealias DispatchListener<T> = javax.inject.Provider<T>
