// Stands in for renamed kotlinx.coroutines state flows (the served ones).
package flows

typealias MutableFlow<T> = kotlinx.coroutines.flow.MutableStateFlow<T>
typealias ScreenConfig<T> = kotlinx.coroutines.flow.StateFlow<T>
