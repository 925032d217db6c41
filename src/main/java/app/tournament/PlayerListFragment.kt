package app.tournament

import android.os.Bundle

/**
 * A member list that also opens with bare player paths under "BV_PLAYERS" (a match team's
 * players, from the match score screen): they are listed as a PlayerGroup of those paths.
 */
open class PlayerListFragment : MemberListFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        arguments?.getStringArrayList("BV_PLAYERS")?.let { paths ->
            arguments = Bundle(arguments).apply {
                putParcelable(PLAYER_GROUP, PlayerGroup(null, paths))
                putString(TITLE, "Players")
            }
        }
        super.onCreate(savedInstanceState)
    }
}
