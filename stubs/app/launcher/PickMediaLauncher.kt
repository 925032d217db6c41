// Stands in for the Google Pay launcher's result launcher under app.launcher (the served
// ActivityResultLauncher taking the payment-data task).
package app.launcher

import com.google.android.gms.tasks.Task

typealias PickMediaLauncher = androidx.activity.result.ActivityResultLauncher<Task<*>>
