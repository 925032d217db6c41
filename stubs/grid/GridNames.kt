// Stands in for renamed Compose lazy grid pieces as the tree reads them: a visible item (index,
// main-axis size with spacing, offset), the layout info, the scroll position's index and offset
// holders, and the grid state.
package grid

interface GridItem {
    val index: Int
    val sizeWithSpacing: Int
    val offset: Int
}

interface GridLayoutInfo {
    val visibleItemsInfo: List<*>
    val mainAxisItemSpacing: Int
}

interface GridScrollPosition {
    val index: Any?
    val scrollOffset: Any?
}

interface ProgressState {
    val scrollPosition: GridScrollPosition
    fun layoutInfo(): GridLayoutInfo
    fun snapToItemIndex(index: Int, scrollOffset: Int)
}
