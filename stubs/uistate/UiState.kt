// Stands in for the UI state value a lazy list screen keeps in a snapshot state.
package uistate

interface UiState
