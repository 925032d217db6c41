// Stand-in for the obfuscated saved-state handle (androidx.lifecycle.SavedStateHandle).
package androidx.lifecycle

typealias r0_2 = SavedStateHandle
