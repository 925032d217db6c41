// Stand-ins for renamed FirebaseUI sign-out steps: VoidResultConverter turns a finished Play
// services result into no value; SignOutStep (kind 9) signs out of Firebase Auth once the steps
// before it succeeded (a failure of them is rethrown).
package tasks

import authui.AuthManager
import com.google.android.gms.common.api.Result
import com.google.android.gms.common.internal.u_2
import com.google.android.gms.tasks.Continuation

class VoidResultConverter : u_2 {
    override fun e(result: Result): Any? = null
}

class SignOutStep(private val authManager: AuthManager, private val kind: Int) : Continuation<Void, Any?> {
    override fun then(task: com.google.android.gms.tasks.Task<Void>): Any? {
        task.getResult()
        authManager.auth.signOut()
        return null
    }
}
