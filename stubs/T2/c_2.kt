// Stand-in for an obfuscated sheet state that a dialog composable (ka.x_2.d) is drawn with; its
// renderer reads it, nothing here does.
package T2

open class c_2
