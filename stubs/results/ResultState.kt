// Stand-in for a renamed result list state; nothing reads its members.
package results

open class ResultState
