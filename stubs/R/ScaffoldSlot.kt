// Stand-in for the renamed Material scaffold layout slots (subcompose slot ids).
package R

enum class ScaffoldSlot { TopBar, MainContent, Snackbar, Fab, BottomBar }
