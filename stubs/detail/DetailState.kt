// Stand-in for a renamed detail panel state; nothing reads its members.
package detail

open class DetailState
