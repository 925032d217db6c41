// Stand-in for the renamed AndroidX touch-exploration listener: the served interface.
package app.util

typealias TouchConfig = androidx.core.view.accessibility.AccessibilityManagerCompat.TouchExplorationStateChangeListener
