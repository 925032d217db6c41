// Stand-in for the obfuscated Firebase components Component.
package y6

typealias a_2 = com.google.firebase.components.Component<*>
