// Stand-in for the obfuscated lifecycle state (androidx.lifecycle.Lifecycle.State).
package androidx.lifecycle

typealias u_2 = Lifecycle.State
