// Stands in for the renamed androidx OnBackPressedCallback (a back handler switched on and off through isEnabled).
package navigation

typealias BackCallback = androidx.activity.OnBackPressedCallback
