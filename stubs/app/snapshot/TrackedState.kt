// Stands in for a renamed Compose snapshot state object under app.snapshot: whether it was read in
// the given kinds of reader (a bit mask).
package app.snapshot

interface TrackedState {
    fun isReadIn(readerKinds: Int): Boolean
}
