// Stands in for the renamed androidx.core menu host (MenuHostHelper) and its MenuProvider; unregister
// is removeMenuProvider.
package app.ui.views

typealias EventRegistry = androidx.core.view.MenuHostHelper
typealias ScoreUpdateListener = androidx.core.view.MenuProvider

fun EventRegistry.unregister(listener: ScoreUpdateListener) = removeMenuProvider(listener)
