package app.backend

import app.jalrivik.GameMessageCache
import com.kg.torvevik.MainActivity

/** The running main activity, as MainActivity registers it while it is alive. */
object ActivityHolder {
    val mainActivity: MainActivity? get() = GameMessageCache.activity
}
