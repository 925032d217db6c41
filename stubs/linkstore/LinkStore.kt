// Stands in for Link's local store of the signed-in state.
package linkstore

import android.content.Context

class LinkStore(@JvmField val context: Context)
