// Stands in for the renamed resume task a handler dispatcher posts: a plain Runnable.
package scheduling

typealias ResumeTask = Runnable
