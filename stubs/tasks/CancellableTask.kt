// Stands in for the renamed kotlinx.coroutines Job.
package tasks

typealias CancellableTask = kotlinx.coroutines.Job
