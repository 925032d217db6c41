/*
 * Handles a player-list result only when holder.index still equals expectedId, ignoring the list
 * itself. It marks the holder ready and schedules a refresh only while that holder is the owner's
 * selected tab state.
 */
package app.tournament

class ResultCallbackLambda(val holder: PlayerState, val expectedId: Int, val owner: PlayerAttendeesFragment, val clearOnFail: Boolean) : kotlin.Function1<List<*>, Unit>
{
    override fun invoke(it: List<*>)
    {
        if (holder.index == expectedId) {
            holder.resultCallback = 0
            run {
                if (owner.getSelectedTabState() === holder && owner.getSelectedTabState()!!.playerType === this.holder.playerType) {
                    // Force refresh
                    owner.scheduleRefresh()
                    holder.isReady = true
                } else {
                    // Nothing to do.
                    return
                }
            }

            // Reached only after a refresh was scheduled.
            if (clearOnFail) {
                holder.resultCallback = -1
            }
        }
        return
    }
}
