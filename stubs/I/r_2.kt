// Stand-in for the obfuscated click handler of a clickable text: it receives the annotations at
// the clicked offset.
package I

typealias r_2 = Function1<Any?, Any?>
