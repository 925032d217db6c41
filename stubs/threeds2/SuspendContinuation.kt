// Stands in for the renamed WorkManager one-time work request: the served class.
package threeds2

typealias SuspendContinuation = androidx.work.OneTimeWorkRequest
