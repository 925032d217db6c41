// Stand-in for a renamed history section state; nothing reads its members.
package history

open class HistoryState
