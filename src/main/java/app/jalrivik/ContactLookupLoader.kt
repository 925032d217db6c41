/*
 * Loads every contact's display name and phone number through two cursor loaders and merges them
 * into one map keyed by contact id. initLoaders starts loader 0 (contacts table) and loader 1
 * (phone table) on the host activity. Each finished cursor fills the shared map, sets its own flag
 * and calls deliverIfReady, which passes the map to the listener only after both flags are set,
 * then resets. Each loader is destroyed once its result arrives, and destroyLoaders drops the map
 * and both loaders.
 */
package app.jalrivik

import android.database.Cursor
import android.provider.ContactsContract
import i2.LoaderCallbacks
import i2.LoaderManager
import j.HostActivity
import j2.CursorLoader
import j2.Loader
import java.lang.ref.WeakReference
import java.util.HashMap

class ContactLookupLoader : LoaderCallbacks<Cursor?> {

    /**
     * Held weakly so this object does not keep the activity or listener alive; once cleared,
     * loader calls and delivery are skipped.
     */
    var activityRef: WeakReference<HostActivity>? = null
    var callbackRef: WeakReference<MapListener>? = null

    /**
     * Set when loader 0 finishes; both this and phoneLoaded must be true before delivery, and both
     * reset afterwards.
     */
    var nameLoaded = false

    var phoneLoaded = false

    /**
     * Shared by both loaders and created by whichever cursor first has rows, so results can arrive
     * in either order; null after delivery or destroyLoaders.
     */
    var contacts: HashMap<Int, PickerState>? = null

    // Activity kept until the loaders are created, in case the weak reference is cleared
    var pendingActivity: HostActivity? = null

    constructor() {
        phoneLoaded = false
    }

    constructor(k: HostActivity, y: MapListener) {
        activityRef = WeakReference(k)
        callbackRef = WeakReference(y)
    }

    // Hands the collected contacts over once both names and phone numbers are loaded
    fun deliverIfReady() {
        if (nameLoaded && phoneLoaded) {
            callbackRef?.get()?.onValues(contacts)
            // Clearing the map and flags lets the next pair of loads start from an empty map.
            contacts = null
            nameLoaded = false
            phoneLoaded = false
        }
    }

    override fun onCreateLoader(id: Int): Loader<Cursor?> {
        // The !! requires either the weakly held activity or the one stashed by initLoaders.
        val activity = activityRef?.get() ?: pendingActivity!!
        pendingActivity = null
        // Id 0 queries the contacts table; any other id queries phone data.
        return if (id == 0) {
            CursorLoader(activity, ContactsContract.Contacts.CONTENT_URI)
        } else {
            CursorLoader(
                activity, ContactsContract.CommonDataKinds.Phone.CONTENT_URI
            )
        }
    }

    override fun onLoadFinished(loader: Loader<Cursor?>, data: Cursor?) {
        val cursor = data ?: return
        if (cursor.isClosed) return

        if (loader.id == 0)
        {
            if (cursor.getCount() > 0) {
                if (contacts == null) {
                    contacts = HashMap(300)
                }
                cursor.moveToFirst()
                do {
                    val cnid =
                        cursor.getColumnIndex("display_name")
                    val cid = cursor.getColumnIndex("_id")
                    if (cnid != -1 && cid != -1) {
                        val iid = cursor.getInt(cid)
                        // An entry may already exist if the phone cursor arrived first; only the
                        // title is filled here.
                        if (!contacts!!.containsKey(iid)) {
                            contacts?.put(iid, PickerState())
                        }
                        contacts?.get(iid)?.let { state ->
                            state.title = cursor.getString(cnid)
                        }
                    }
                } while (cursor.moveToNext())
            }
            // The flag is set even for an empty cursor, so if neither cursor had rows the listener
            // receives null.
            cursor.close()
            nameLoaded = true
            deliverIfReady()
        }
        else
        {
            if (cursor.getCount() > 0) {
                if (contacts == null) {
                    contacts = HashMap(300)
                }
                cursor.moveToFirst()
                do {
                    val cid = cursor.getColumnIndex("contact_id")
                    if (cid != -1) {
                        val iid = cursor.getInt(cid)
                        val cti =
                            cursor.getColumnIndex("data2")
                        // Stays null when the type column is missing, which counts as a non-mobile
                        // number.
                        var ctd: Int? = null
                        if (cti != -1) {
                            ctd = cursor.getInt(cti)
                        }
                        val cni = cursor.getColumnIndex("data1")
                        var cn: String? = null
                        if (cni != -1) {
                            cn = cursor.getString(cni)
                        }
                        // Rows without a number add no entry here.
                        if (cn != null) {
                            if (!contacts!!.containsKey(iid)) {
                                contacts?.put(iid, PickerState())
                                }
                                contacts?.get(iid)?.let { state ->
                                    // Mobile numbers take precedence over other phone types
                                    val level = if (ctd != null && ctd == ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE) 1 else 0
                                    // A number replaces the stored one only at a strictly higher
                                    // level: with stored level 0, a mobile row (1) overwrites, but
                                    // a later non-mobile row (0) does not.
                                    if (level > state.selectedIndex) {
                                        state.subtitle = cn
                                        state.selectedIndex = level
                                    }
                                }
                            }
                        }
                } while (cursor.moveToNext())
            }
            cursor.close()
            phoneLoaded = true
            deliverIfReady()
        }

        // Removing the finished loader stops it from delivering again; a fresh load needs
        // initLoaders.
        val activity = activityRef?.get()
        if (activity != null) {
            LoaderManager.getInstance(activity).destroyLoader(loader.id)
        }
    }

    override fun onLoaderReset(loader: Loader<Cursor?>) {}

    fun destroyLoaders() {
        contacts = null
        val activity = activityRef?.get()
        if (activity != null) {
            LoaderManager.getInstance(activity).destroyLoader(0)
            LoaderManager.getInstance(activity).destroyLoader(1)
        }
    }

    fun initLoaders() {
        val activity = activityRef?.get()
        if (activity != null) {
            pendingActivity = activity
            // Both loaders report to this object; ids 0 and 1 choose the branches in
            // onCreateLoader and onLoadFinished.
            LoaderManager.getInstance(activity).initLoader(0, this)
            LoaderManager.getInstance(activity).initLoader(1, this)
        }
    }
}
