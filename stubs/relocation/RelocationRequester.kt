// Stands in for a renamed bring-into-view requester (the served one is an experimental API): it
// brings its target into view.
package relocation

interface RelocationRequester {
    suspend fun bringIntoView()
}
