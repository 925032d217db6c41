// Stands in for a renamed pane's view model, which the pane's composables hand on unchanged.
package viewmodel

interface PaneViewModel
