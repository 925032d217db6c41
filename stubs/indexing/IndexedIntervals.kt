// Names the lazy list's key-to-index map (app.store.Snapshot) as its item provider takes it.
package indexing

typealias IndexedIntervals = app.store.Snapshot
