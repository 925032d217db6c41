// Stand-ins for play-services sign-in pieces the holder of this package uses: the sign-in storage
// (its preferences with their lock, the saved account and options), the loader that waits on the
// API clients (a plain stand-in that loads nothing), and the result code and data of the served
// SignInHubActivity (private fields, read by reflection).
package app.crashlytics.settings

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

class SignInStorage private constructor(context: Context) {
    @JvmField val lock: Lock = ReentrantLock()
    @JvmField val preferences: SharedPreferences =
        context.getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE)

    fun getSavedAccount(): String? = preferences.getString("defaultGoogleSignInAccount", null)

    fun getSavedOptions(): String? = preferences.getString("defaultGoogleSignInOptions", null)

    companion object {
        private var instance: SignInStorage? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): SignInStorage =
            instance ?: SignInStorage(context.applicationContext).also { instance = it }
    }
}

class ApiClientLoader(context: Context, @JvmField val clients: Set<*>) : content.Loader(context)

private fun SignInHubActivity.field(name: String): Any? =
    SignInHubActivity::class.java.getDeclaredField(name).apply { isAccessible = true }.get(this)

val SignInHubActivity.e: Int get() = field("zbe") as Int

val SignInHubActivity.f: Intent? get() = field("zbf") as Intent?
