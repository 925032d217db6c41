// Stand-in for the obfuscated fields of the served Firebase Component and Dependency: a component's
// b (provided interfaces), c (dependencies) and e (0 for a value, 1 for a set); a dependency's a (its
// interface), b (2 for a set) and c (0 for direct injection).
package app.dispatch

import com.google.firebase.components.Component
import com.google.firebase.components.Dependency
import com.google.firebase.components.Qualified

val Component<*>.b: Set<Qualified<*>>
    get() = providedInterfaces

val Component<*>.c: Set<Dependency>
    get() = dependencies

val Component<*>.e: Int
    get() = if (isValue) 0 else 1

val Dependency.a: Qualified<*>
    get() = `interface`

val Dependency.b: Int
    get() = if (isSet) 2 else if (isRequired) 1 else 0

val Dependency.c: Int
    get() = if (isDirectInjection) 0 else if (isDeferred) 2 else 1
