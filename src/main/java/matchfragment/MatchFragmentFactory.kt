/*
 * Implements the SQLite open-helper factory interface by building a framework helper from each
 * configuration. The companion holds static helpers for match screens: gameOf picks a
 * TournamentStatus by ordinal, and newMatchFragment builds a MatchScoreFragment whose arguments
 * carry the match id, the game and the optional ids under fixed BV_ keys.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package matchfragment

import android.content.Context
import app.model2.Event
import app.model2.TournamentStatus
import app.tournament.MatchScoreFragment
import bundles.BundleUtils
import androidx.sqlite.db.SupportSQLiteOpenHelper.Factory as FragmentFactory
import androidx.sqlite.db.SupportSQLiteOpenHelper as FragmentInstance
import androidx.sqlite.db.SupportSQLiteOpenHelper.Callback as FactoryCallback
import androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration as FactoryConfig
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper as DefaultFragmentInstance

class MatchFragmentFactory : FragmentFactory {
    companion object {
        @JvmField
        var instance: MatchFragmentFactory? = null

        @JvmStatic
        fun gameOf(did: Int): TournamentStatus {
            // did is an ordinal, so 0 gives the first entry and any value outside the entry range
            // throws.
            return TournamentStatus.entries[did]
        }
        @JvmStatic
        fun newMatchFragment(matchId: String, game: Event, did: Int?, plpid: Int? = null, poolId: Int? = null, bpid: Int? = null): MatchScoreFragment {
            val fragment = MatchScoreFragment()
            fragment.arguments = BundleUtils.bundleOf(
                "BV_MATCH_ID" to matchId,
                "BV_GAME" to game,
                "BV_DID" to did,
                "BV_PLPID" to plpid,
                "BV_BPID" to bpid,
                "BV_POOL_ID" to poolId,

                )
            return fragment
        }
    }
    override fun create(config: FactoryConfig): FragmentInstance {
        // A null configuration name fails the String cast, so only named databases can be created.
        return DefaultFragmentInstance(config.context as Context, config.name as String, config.callback as FactoryCallback, config.useNoBackupDirectory, config.allowDataLossOnRecovery)
    }
}
