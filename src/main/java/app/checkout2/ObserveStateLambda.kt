/*
 * Collects the owner's store states, passed through dropFirst with 1, into a ViewStateCollector
 * built with 0.
 */
package app.checkout2

import flow.dropFirst

suspend fun observeState(owner: BaseViewHolder) {
    dropFirst(owner.stateStore.states, 1).collect(ViewStateCollector(owner, 0))
}
