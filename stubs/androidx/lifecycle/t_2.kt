// Stand-in for the obfuscated lifecycle event (androidx.lifecycle.Lifecycle.Event).
package androidx.lifecycle

typealias t_2 = Lifecycle.Event
