/*
 * Hosts a hand-managed stack of BaseMenuFragment screens inside R.id.menu_content. pushFragment
 * detaches the primary fragment and adds the new one under a tag "fraggys_<n>" built from
 * nextFragmentId. popBackTo removes screens and reattaches the new top. Both keep fragmentStack in
 * step with the transaction and update the up button. The stack is saved as a list of tags
 * together with the counter, and onCreate rebuilds it by looking those tags up in the fragment
 * manager.
 */
package app.tournament

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.activity.HostActivity
import com.kg.torvevik.R
import kotlin.math.max

abstract class NavigationActivity : HostActivity() {
    var nextFragmentId = 1
    /**
     * Ordered bottom to top; the last entry is the visible screen, and getCurrentFragment throws
     * on an empty stack.
     */
    val fragmentStack = ArrayList<Fragment>()

    open fun onLocationSelected(loc: app.model2.Place2?) {}

    /**
     * When set, back presses call it instead of popping the stack; up navigation ignores it.
     */
    var backCallback: (() -> Unit)? = null

    /** The view a screen asked for (STATE_NONE or STATE_BRACKETS) before popping back. */
    var active = STATE_NONE

    fun updateNavigationUp(fragmentStack: List<Fragment>?) {
        // Matches popBackTo, which refuses to pop the last remaining screen.
        val showNavigateUp = fragmentStack != null && fragmentStack.size > 1
        val actionBar = supportActionBar

        actionBar?.apply {
            resetHomeAsUpIndicator()
            setDisplayHomeAsUpEnabled(showNavigateUp)
            setHomeButtonEnabled(showNavigateUp)
        }
    }

    open fun getCurrentFragment(): Fragment? {
        return fragmentStack.last()
    }

    override fun onActivityResult(requestCode : Int, resultCode : Int, data : Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 5 && resultCode == RESULT_OK)
            onLocationSelected(data?.getParcelableExtra("BV_LOC_LOC"))
    }

    override fun onBackPressed() {
        if (backCallback != null) {
            backCallback?.invoke()
            return
        }
        val popped = popBackTo(null)
        if (!popped)
            super.onBackPressed()
    }

    override fun onCreate(savedInstanceState : Bundle?) {
        super.onCreate(savedInstanceState)
        // Tags the fragment manager cannot resolve are skipped, so the restored stack can be
        // shorter than the saved one.
        savedInstanceState?.let { b ->
            restoreFragmentStack("singlenavback", fragmentStack, b)
            nextFragmentId = b.getInt("mnxtfrgid", 1)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("mnxtfrgid", nextFragmentId)
        saveFragmentStack("singlenavback", fragmentStack, outState)
    }

    override fun onSupportNavigateUp(): Boolean {
        val popped = popBackTo(null)
        return if (popped)
            true
        else
            super.onSupportNavigateUp()
    }

    open fun pushFragment(frag: BaseMenuFragment) {
        supportFragmentManager.beginTransaction().let { tx ->
            supportFragmentManager.primaryNavigationFragment?.let {
                tx.detach(it)
                (it as? BaseMenuFragment)?.onDataReady()
            }

            // The tag uses the counter before resetFragmentIdsIfOverflow increments it.
            tx.add(R.id.menu_content, frag, "fraggys_$nextFragmentId").setPrimaryNavigationFragment(frag)
            resetFragmentIdsIfOverflow()

            fragmentStack.add(frag)

            tx.commit()

            updateNavigationUp(fragmentStack)
        }
    }

    fun resetFragmentIdsIfOverflow() {
        // Once past 99999 the counter restarts at 100, or at the largest numeric tag suffix among
        // current fragments if that is higher: with live tags ending in 7 and 250 it becomes 250.
        nextFragmentId++
        if (nextFragmentId > 99999) {
            nextFragmentId = 100
            for (f in supportFragmentManager.fragments) {
                val tag = f.tag
                var maxId = 0
                if (tag != null) {
                    val parts = tag.split("_")
                    val last = parts.lastOrNull()
                    if (last != null)
                        maxId = last.toInt()
                }
                nextFragmentId = max(nextFragmentId, maxId)
            }
        }
    }

    open fun popBackTo(returnFragment: Fragment?): Boolean {
        if (fragmentStack.size <= 1)
            return false

        // With a null returnFragment only the top screen is removed; each removed BaseMenuFragment
        // gets onDataReady and onContentReady before it is removed.
        var lastFragment = fragmentStack.removeAt(fragmentStack.size - 1)
        (lastFragment as? BaseMenuFragment)?.onDataReady()
        (lastFragment as? BaseMenuFragment)?.onContentReady()
        val tx = supportFragmentManager.beginTransaction().remove(lastFragment)

        if (returnFragment != null) {
            // Pops up to and including returnFragment, stopping early at one screen: from A, B, C,
            // D, popBackTo(B) removes D, C and B and shows A.
            while (lastFragment != returnFragment && fragmentStack.size > 1) {
                lastFragment = fragmentStack.removeAt(fragmentStack.size - 1)
                (lastFragment as? BaseMenuFragment)?.onDataReady()
                (lastFragment as? BaseMenuFragment)?.onContentReady()
                tx.remove(lastFragment)
            }
        }
        val currentFragment = fragmentStack[fragmentStack.size - 1]
        tx.attach(currentFragment)
        (currentFragment as? BaseMenuFragment)?.refreshAll()
        tx.setPrimaryNavigationFragment(currentFragment)
        tx.commit()

        updateNavigationUp(fragmentStack)

        return true
    }

    companion object {
        const val STATE_NONE = 0
        const val STATE_BRACKETS = 1

        @JvmStatic
        fun saveFragmentStack(key: String, fragStack: List<Fragment>?, outState: Bundle) {
            if (fragStack == null)
                return
            val tags = ArrayList<String>()
            for (f in fragStack) {
                f.tag?.let { tags.add(it) }
            }
            // Nothing is written for an empty or untagged stack, so restore finds no list and
            // leaves the stack empty.
            if (!tags.isEmpty())
                outState.putStringArrayList(key, tags)
        }
    }

    fun restoreFragmentStack(key: String, fragStack: ArrayList<Fragment>, savedInstanceState: Bundle) {
        val tags = savedInstanceState.getStringArrayList(key)
        if (tags != null) {
            for (tag in tags) {
                supportFragmentManager.findFragmentByTag(tag).also {
                    if (it != null)
                        fragStack.add(it)
                }
            }
        }
    }
}
