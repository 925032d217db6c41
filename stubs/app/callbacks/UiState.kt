// Stands in for the UI state of a library screen that its panels (app.screens.WarmConfig) draw;
// nothing reads its fields here.
package app.callbacks

class UiState
