// Stand-in helper for the Firebase SDKs that are not served (Firestore, Auth, Functions, Storage):
// the Task they hand back. It runs on a play-services Task and also takes listeners and
// continuations typed for a supertype of the result (the form the app's listeners are written in).
package com.google.firebase

import android.app.Activity
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.Executor

/**
 * Wraps a play-services Task and passes each status query, listener and continuation on to it, so
 * results, failures and callback timing are the wrapped task's own. Each chained task that comes
 * back is wrapped again, and forResult and forException wrap already finished tasks.
 */
class FirebaseTask<T>(private val task: Task<T>) : Task<T>() {
    override fun isComplete() = task.isComplete
    override fun isSuccessful() = task.isSuccessful
    override fun isCanceled() = task.isCanceled
    override fun getResult(): T = task.result
    override fun <X : Throwable> getResult(type: Class<X>): T = task.getResult(type)
    override fun getException(): Exception? = task.exception

    override fun addOnSuccessListener(listener: OnSuccessListener<in T>) = apply { task.addOnSuccessListener(listener) }
    override fun addOnSuccessListener(activity: Activity, listener: OnSuccessListener<in T>) = apply { task.addOnSuccessListener(activity, listener) }
    override fun addOnSuccessListener(executor: Executor, listener: OnSuccessListener<in T>) = apply { task.addOnSuccessListener(executor, listener) }
    override fun addOnFailureListener(listener: OnFailureListener) = apply { task.addOnFailureListener(listener) }
    override fun addOnFailureListener(activity: Activity, listener: OnFailureListener) = apply { task.addOnFailureListener(activity, listener) }
    override fun addOnFailureListener(executor: Executor, listener: OnFailureListener) = apply { task.addOnFailureListener(executor, listener) }
    override fun addOnCanceledListener(listener: OnCanceledListener) = apply { task.addOnCanceledListener(listener) }
    override fun addOnCanceledListener(activity: Activity, listener: OnCanceledListener) = apply { task.addOnCanceledListener(activity, listener) }
    override fun addOnCanceledListener(executor: Executor, listener: OnCanceledListener) = apply { task.addOnCanceledListener(executor, listener) }
    override fun addOnCompleteListener(listener: OnCompleteListener<T>) = apply { task.addOnCompleteListener(listener) }
    override fun addOnCompleteListener(activity: Activity, listener: OnCompleteListener<T>) = apply { task.addOnCompleteListener(activity, listener) }
    override fun addOnCompleteListener(executor: Executor, listener: OnCompleteListener<T>) = apply { task.addOnCompleteListener(executor, listener) }

    /**
     * Unlike Task, whose addOnCompleteListener and continueWith take the result type exactly, this
     * overload and the continueWith one below also take a listener or continuation typed for a
     * supertype, and cast it through to the wrapped task.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmName("addOnCompleteListenerOfSupertype")
    fun addOnCompleteListener(listener: OnCompleteListener<in T>) = apply { task.addOnCompleteListener(listener as OnCompleteListener<T>) }

    override fun <R> continueWith(continuation: Continuation<T, R>): FirebaseTask<R> = FirebaseTask(task.continueWith(continuation))
    override fun <R> continueWith(executor: Executor, continuation: Continuation<T, R>): FirebaseTask<R> = FirebaseTask(task.continueWith(executor, continuation))

    @Suppress("UNCHECKED_CAST")
    @JvmName("continueWithOfSupertype")
    fun <R> continueWith(continuation: Continuation<in T, R>): FirebaseTask<R> = FirebaseTask(task.continueWith(continuation as Continuation<T, R>))

    override fun <R> continueWithTask(continuation: Continuation<T, Task<R>>): FirebaseTask<R> = FirebaseTask(task.continueWithTask(continuation))
    override fun <R> continueWithTask(executor: Executor, continuation: Continuation<T, Task<R>>): FirebaseTask<R> = FirebaseTask(task.continueWithTask(executor, continuation))
    override fun <R> onSuccessTask(continuation: SuccessContinuation<T, R>): FirebaseTask<R> = FirebaseTask(task.onSuccessTask(continuation))
    override fun <R> onSuccessTask(executor: Executor, continuation: SuccessContinuation<T, R>): FirebaseTask<R> = FirebaseTask(task.onSuccessTask(executor, continuation))

    companion object {
        /** Runs [action] on the main thread later, as Firebase delivers its callbacks; at once when there is no main looper. */
        @JvmStatic fun runOnMain(action: Runnable) {
            val looper = android.os.Looper.getMainLooper()
            if (looper == null) action.run() else android.os.Handler(looper).post(action)
        }

        @JvmStatic fun <T> forResult(result: T): FirebaseTask<T> = FirebaseTask(Tasks.forResult(result))
        @JvmStatic fun <T> forException(e: Exception): FirebaseTask<T> = FirebaseTask(Tasks.forException(e))
    }
}
