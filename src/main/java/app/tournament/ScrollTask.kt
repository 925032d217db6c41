/*
 * A Runnable posted for a team randomizer screen. Options 0 and 1 both rebuild the teams and show
 * them with the resting players, and any other option scrolls the content to its bottom.
 */
package app.tournament

class ScrollTask(val self: TeamRandomizerFragment, val option: Int) : Runnable
{
    override fun run()
    {
        when (option)
        {
            0 ->
            {
                val teams = self.teamBuilder!!.buildTeams()
                self.showTeams(0, self.teamBuilder!!.getRestingPlayers(), teams)
            }
            1 ->
            {
                val partners = self.teamBuilder!!.buildTeams()
                self.showTeams(0, self.teamBuilder!!.getRestingPlayers(), partners)
            }
            else ->
            {
                val v = self.scrollView
                val x = 0 - v.scrollX
                // The vertical offset is the gap to the lowest scroll position. For example,
                // content 1500, view 1000 and scrollY 200 give 300, while x brings the view back
                // to the left edge.
                val y = self.verticalLayout.getHeight() - self.scrollView.getHeight() - v.scrollY
                v.smoothScrollBy(x, y)
            }
        }
    }
}
