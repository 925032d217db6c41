// Stand-ins for renamed payment-sheet pieces under app.tagged: the application context the address
// form's options are built with, and the item a session event belongs to.
package app.tagged

import android.content.Context

class TaggedContext(@JvmField val context: Context)

interface TaggedItem
