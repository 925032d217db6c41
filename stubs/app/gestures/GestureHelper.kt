// Stands in for the renamed gesture detector: the platform GestureDetector.
package app.gestures

typealias GestureHelper = android.view.GestureDetector
