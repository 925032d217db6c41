// Stands in for the renamed executor the work scheduler runs its jobs on: a plain Executor.
package executors

typealias JobExecutor = java.util.concurrent.Executor
