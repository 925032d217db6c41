/*
 * Checks that ContactLookupLoader, started with initLoaders, calls its callback exactly once with
 * a HashMap from contact id to PickerState built from both queries. The nested provider,
 * registered under the contacts authority, answers the contacts URI with id and name rows and
 * every other URI with phone rows. The test pumps the main looper until a delivery arrives or five
 * seconds pass. It then expects each title to be the display name and each subtitle to be the
 * contact's first mobile number, or its first listed number when it has none.
 */
package app.jalrivik

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.ContactsContract
import j.HostActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// Invite from phone contacts (J23): names and numbers come from two loaders and are merged by contact id.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ContactLookupLoaderTest {
    /**
     * Projection, selection, arguments and sort order are ignored, so each query gets every row.
     */
    class Contacts : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor =
            if (uri == ContactsContract.Contacts.CONTENT_URI) {
                MatrixCursor(arrayOf("_id", "display_name")).apply { addRow(arrayOf<Any>(1, "Ana")); addRow(arrayOf<Any>(2, "Bo")) }
            } else {
                // Column names are the raw values of Phone.CONTACT_ID, Phone.TYPE and
                // Phone.NUMBER; contact 1 lists a home number before two mobiles, and contact 2
                // has no mobile.
                MatrixCursor(arrayOf("contact_id", "data2", "data1")).apply {
                    addRow(arrayOf<Any>(1, ContactsContract.CommonDataKinds.Phone.TYPE_HOME, "111"))
                    addRow(arrayOf<Any>(1, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE, "222"))
                    addRow(arrayOf<Any>(1, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE, "333"))
                    addRow(arrayOf<Any>(2, ContactsContract.CommonDataKinds.Phone.TYPE_WORK, "444"))
                    addRow(arrayOf<Any>(2, ContactsContract.CommonDataKinds.Phone.TYPE_HOME, "555"))
                }
            }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
    }

    @Test
    fun contactsAreDeliveredOnceBothLoadsEndWithTheFirstMobileNumber() {
        Robolectric.buildContentProvider(Contacts::class.java).create(ContactsContract.AUTHORITY)
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        var delivered: HashMap<*, *>? = null
        var deliveries = 0
        val loader = ContactLookupLoader(activity) { values -> delivered = values; deliveries++ }
        loader.initLoaders()
        // The loop sleeps, then drains the main looper, and stops at the first delivery; if none
        // comes within five seconds, deliveries stays 0 and the assert below fails.
        val deadline = System.currentTimeMillis() + 5000
        while (deliveries == 0 && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // One delivery, not one per loader, shows the two results were merged before the callback
        // ran.
        assertEquals(1, deliveries)
        val contacts = delivered!!
        val ana = contacts[1] as PickerState
        assertEquals("Ana", ana.title)
        assertEquals("222", ana.subtitle)
        val bo = contacts[2] as PickerState
        assertEquals("Bo", bo.title)
        assertEquals("444", bo.subtitle)
    }
}
