// Stand-in for the obfuscated Fragment.
package androidx.fragment.app

typealias L_2 = Fragment
