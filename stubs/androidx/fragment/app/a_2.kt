// Stand-in for the obfuscated fragment back-stack record (a FragmentTransaction of fm):
// k = remove, f = commit (allowing state loss when asked).
package androidx.fragment.app

class a_2(fragmentManager: FragmentManager) {
    private val transaction = fragmentManager.beginTransaction()

    fun k(fragment: Fragment) = transaction.remove(fragment)

    fun f(allowStateLoss: Boolean, reordering: Boolean): Int =
        if (allowStateLoss) transaction.commitAllowingStateLoss() else transaction.commit()
}
