// Stand-in for the renamed androidx.loader CursorLoader: queries all rows and columns of uri.
package j2

import android.content.Context
import android.database.Cursor
import android.net.Uri

class CursorLoader(context: Context, private val uri: Uri) : Loader<Cursor?>(context) {
    override fun loadInBackground(): Cursor? = context.contentResolver.query(uri, null, null, null, null)
}
