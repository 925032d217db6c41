package app.selection

/** Called with the index of the emoji category tab that was tapped. */
typealias SlicingStrategySelector = (Int) -> Unit
