// Stand-in for an obfuscated broadcast receiver of a merged class (owner, kind); a plain
// stand-in that ignores the broadcasts.
package R2

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class d_2(private val owner: Any?, private val kind: Int) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {}
}
