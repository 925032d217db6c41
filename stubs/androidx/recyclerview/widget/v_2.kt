// Stand-in for the obfuscated DividerItemDecoration built from a context alone (vertical list).
package androidx.recyclerview.widget

import android.content.Context

class v_2(context: Context) : DividerItemDecoration(context, VERTICAL)
