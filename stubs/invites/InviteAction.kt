// Stand-in for a renamed invite flow that performs actions (dispatch.DismissAction closes it).
package invites

fun interface InviteAction {
    fun perform(action: Any)
}
