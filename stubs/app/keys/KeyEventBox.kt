// Stands in for Compose's renamed key event box (the platform key event inside) and hands the key
// event type helper on under app.keys.
package app.keys

typealias KeyEvents = app.input.KeyEvents

class KeyEventBox(@JvmField val nativeEvent: android.view.KeyEvent)
