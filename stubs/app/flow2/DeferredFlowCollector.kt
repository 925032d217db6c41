// Stands in for the payment sheet's observable value of a form or customer state (a flow of its values).
package app.flow2

import kotlinx.coroutines.flow.Flow

interface DeferredFlowCollector<T> : Flow<T>
