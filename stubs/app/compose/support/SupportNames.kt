// Stand in for renamed Compose runtime pieces: the changed-flags helper (the same object as
// app.runtime.ComposeUtils) and an Int snapshot state (handed on to Compose).
package app.compose.support

typealias ComposeUtils = app.runtime.ComposeUtils

typealias IndexState = androidx.compose.runtime.MutableIntState
