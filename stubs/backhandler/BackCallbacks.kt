// Stands in for the renamed back-press callbacks of the two back handlers (handed on to androidx).
package backhandler

typealias Callback = androidx.activity.OnBackPressedCallback
typealias SecondaryCallback = androidx.activity.OnBackPressedCallback
