/*
 * Hands the stored list of organization states to consumer, unchanged, when invoked from a
 * coroutine.
 */
package app.events.ui

import kotlinx.coroutines.CoroutineScope

class ListDeliverer(private val consumer: (ArrayList<OrganizationUiState>) -> Unit, private val items: ArrayList<OrganizationUiState>) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        consumer(items)
    }
}
