// Stand-in for a renamed dialog state; nothing reads its members.
package dialogdata

open class DialogState
