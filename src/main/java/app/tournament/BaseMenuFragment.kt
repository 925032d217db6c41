/*
 * Base fragment that gives screens overridable hooks plus shared helpers for the options menu, the
 * action bar title, message dialogs and location permission. The lifecycle drives the hooks:
 * onCreate calls loadData, and the first onResume calls onFirstResume once, guarded by
 * initialized. onCreateOptionsMenu stores the menu so that addToCurrentMenu can append to it
 * later. A location picked on another screen comes back as an activity result with request code 5
 * and goes to onLocationResult. Fragments that implement ResultListener are removed from
 * ObserverRegistry when they are destroyed.
 */
package app.tournament

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.jalrivik.ObserverRegistry
import app.jalrivik.OnShownListener
import app.jalrivik.ResumeAware
import app.jalrivik.ResultListener
import app.dialogs.MessageDialog
import app.model2.Place2

open class BaseMenuFragment : Fragment() {

    val locationPermission = "android.permission.ACCESS_FINE_LOCATION"

    /**
     * Set on the first onResume so onFirstResume runs once per instance; refreshAll does not check
     * or change it.
     */
    var initialized = false

    fun isDetachedFromHost(): Boolean = !isAdded

    /**
     * Reruns the first-resume hook and then the load hook on demand, in the same order the
     * lifecycle first ran them.
     */
    fun refreshAll() {
        onFirstResume()
        loadData()
    }

    open fun onFirstResume() {}
    open fun onDataReady() {}
    open fun onContentReady() {}
    open fun onLocationGranted() {}
    open fun onLocationResult(location: Place2?) {}
    open fun actionBarTitle(): String? = null

    open fun loadData() {}

    fun showMessageDialog(title: String?, message: String) {
        // The tag joins the title and the message's hash, so a repeated title and message pair
        // reuses the same tag.
        MessageDialog.newMessageDialog(message, title).show(parentFragmentManager, title + message.hashCode())
    }

    fun setActionBarTitle(newTitle: String) {
        (activity as? AppCompatActivity)?.supportActionBar?.setTitle(newTitle)
    }

    /** Called by the host when this screen's tab or stack entry is hidden. */
    open fun pausePlayanDUnsubscribe() {}

    /** Called by the host when this screen is shown again; passes it on to the screen's own hooks. */
    open fun resumeCallbackPlayAndSubscribe() {
        (this as? OnShownListener)?.onShown()
        (this as? ResumeAware)?.onResumeChat()
    }

    /** Called by the host when this screen is popped off its tab's stack for good. */
    open fun onRemovedFromStack() {}

    /** Shows this screen's title and menu again, e.g. after an overlay above it is gone. */
    open fun showTopView() {
        actionBarTitle()?.let { setActionBarTitle(it) }
        activity?.invalidateOptionsMenu()
    }

    /**
     * Holds the menu last passed to onCreateOptionsMenu; while it is null, addToCurrentMenu and
     * clearMenu do nothing.
     */
    var menu: Menu? = null

    companion object {
        @JvmStatic
        fun addMenuItem(menu: Menu?, title: String, action: () -> Unit) {
            menu?.add(title)?.apply {
                // 0 is MenuItem.SHOW_AS_ACTION_NEVER, so the item stays in the overflow menu
                // instead of the action bar.
                setShowAsAction(0)
                setOnMenuItemClickListener(MenuItemHandler(action, 2))
            }
        }
    }
    fun addToCurrentMenu(title: String, action: () -> Unit) {
        addMenuItem(menu, title, action)
    }

    fun hasLocationPermission(): Boolean {
        // Returns true if either fine or coarse location is granted; requireContext throws if the
        // fragment is not attached.
        return ContextCompat.checkSelfPermission(requireContext(), locationPermission) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 5 carries a picked location back
        if (requestCode == 5 && resultCode == Activity.RESULT_OK) {
            val location = data?.getParcelableExtra<Place2>("BV_LOC_LOC")
            onLocationResult(location)
        }
    }

    open fun clearMenu() {
        menu?.clear()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadData()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        this.menu = menu
        actionBarTitle()?.let { setActionBarTitle(it) }
        // Clearing happens after the menu is stored, so each build starts empty and items are
        // added afterwards through addToCurrentMenu.
        clearMenu()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only fragments that implement ResultListener are unregistered; others are never touched
        // here.
        if (this is ResultListener) {
            ObserverRegistry.unregisterAll(this)
        }
    }

    override fun onResume() {
        super.onResume()
        if (!initialized) {
            initialized = true
            onFirstResume()
        }
    }

}
