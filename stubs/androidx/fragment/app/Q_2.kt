// Stand-in for the obfuscated FragmentActivity.
package androidx.fragment.app

typealias Q_2 = FragmentActivity
