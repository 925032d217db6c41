// Stand-in for the obfuscated Firebase components Qualified (a qualifier annotation and a type).
package y6

typealias p_2<T> = com.google.firebase.components.Qualified<T>
