/*
 * Reads the current OrganizationUiState from stateSource and passes its name to consumer; a null
 * state throws NullPointerException.
 */
package app.events.ui

import Y.b0_2
import kotlinx.coroutines.CoroutineScope

class StateValueConsumer(private val consumer: (String) -> Unit, private val stateSource: b0_2<OrganizationUiState?>) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        val scrollState = stateSource.value!!
        consumer(scrollState.name)
    }
}
