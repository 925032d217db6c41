// Stand-in for a renamed overview section state; nothing reads its members.
package overview

open class OverviewState
