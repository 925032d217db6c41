// Stand-in for the renamed FirebaseApp lookup: getDefault is the default app.
package core

import com.google.firebase.FirebaseApp

object AppInstances {
    @JvmStatic fun getDefault(): FirebaseApp = FirebaseApp.getInstance()
}
