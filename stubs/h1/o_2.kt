// Stand-in for the obfuscated Compose AndroidViewHolder: the view group an embedded Android view
// sits in.
package h1

import android.content.Context
import android.view.ViewGroup

abstract class o_2(context: Context) : ViewGroup(context)
