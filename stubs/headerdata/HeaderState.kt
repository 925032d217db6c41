// Stand-in for a renamed header state; nothing reads its members.
package headerdata

open class HeaderState
