/*
 * Packs many unrelated one-argument callbacks into one Function1 class. Each constructor stores an
 * integer kind, a flag and two values, and invoke switches on kind to cast those values and its
 * input to the types that branch needs. The branches register page scroll actions, open a link,
 * attach a lifecycle observer, push tournament fragments, put a loaded bitmap into a
 * PlayerImageView, and react to bracket or stage seeding choices. Each call site must pair a kind
 * with the argument types its branch casts to, or invoke throws a ClassCastException.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
package app.torvevik.ui

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.model2.BracketPlay
import app.model2.Event
import app.model2.PlayerProfile
import app.model2.Stage
import app.model2.newMessageDialog
import app.tournament.CallbackLambda
import app.tournament.NavigationActivity
import app.tournament.SeedingFragment
import app.tournament.TournamentPoolsFragment
import app.tournament.TournamentStatusFragment
import com.kg.torvevik.MainActivity
import com.kg.torvevik.PlayerImageView

// One-argument callback shared by several call sites; kind selects the behavior.
class ActionLambda private constructor(
    private val kind: Int,
    private val flag: Boolean,
    private val first: Any?,
    private val second: Any?
) : Function1<Any?, Any> {

    /**
     * The public four-argument constructors differ only in argument order and all fill the same
     * four fields.
     */
    constructor(first: Any?, parcelable: Parcelable?, flag: Boolean, kind: Int) : this(kind, flag, first, parcelable)

    constructor(first: Any?, flag: Boolean, second: Any?, kind: Int) : this(kind, flag, first, second)

    /**
     * Fixes kind to 8, which no branch names, so invoke falls through to the else branch;
     * requester is stored as first and scope as second.
     */
    constructor(flag: Boolean, scope: Bd.f_2?, requester: J.c_2?) : this(8, flag, requester, scope)

    constructor(flag: Boolean, first: Any?, second: Any?, kind: Int) : this(kind, flag, first, second)

    /**
     * Returns Unit for every kind except 2.
     */
    override operator fun invoke(input: Any?): Any {
        when (kind) {
            0 -> {
                val receiver = input as Q0.j_2
                val scope = second as Bd.f_2
                val state = first as PageState
                // flag chooses which pair of codes is registered: 0 and 1 when set, 2 and 3
                // otherwise, all bound to the same state and scope.
                if (flag) {
                    receiver.h(Q0.i_2.w, Q0.a_2(null, PageScrollAction(state, scope, 0)))
                    receiver.h(Q0.i_2.y, Q0.a_2(null, PageScrollAction(state, scope, 1)))
                } else {
                    receiver.h(Q0.i_2.x, Q0.a_2(null, PageScrollAction(state, scope, 2)))
                    receiver.h(Q0.i_2.z, Q0.a_2(null, PageScrollAction(state, scope, 3)))
                }
            }
            1 -> {
                val ranges = input as List<*>
                // Nothing happens when flag is false; otherwise the stored function runs first,
                // even when no link is found afterwards.
                if (flag) {
                    (first as () -> Unit)()
                    val b = cd.f_2.N0(ranges) as S0.d_2<*>?
                    if (b != null) {
                        val viewUrl = Intent(Intent.ACTION_VIEW)
                        viewUrl.data = Uri.parse(b.a as String)
                        (second as Context).startActivity(viewUrl)
                    }
                }
            }
            2 -> {
                val host = first as m2.k_2
                val state = second as i0.p_2
                // The object from n2.l is added as an observer of host's lifecycle and is also
                // passed to F.o0_2, whose result becomes the return value.
                val pg = n2.l(flag, state, host)
                host.lifecycle.addObserver(pg)
                return F.o0_2(10, host, pg)
            }
            3 -> {
                var currentGame = input as Event
                var activity = second as MainActivity
                var fragments = arrayListOf<Fragment>()
                val stf: Fragment = TournamentStatusFragment()
                var divisionId = first as Int?
                stf.arguments = F8.f_2.e0(
                    Pair("BV_GAME", currentGame),
                    Pair("BV_DID", divisionId))
                // The status fragment is always pushed; the pools fragment follows it only when
                // flag is set and the division has exactly one pool play.
                fragments.add(stf)
                var showPools = false
                val dState = currentGame.getDivision(divisionId)
                if(dState != null ) {
                    // A missing division or null poolPlays leaves showPools false, and so do two
                    // pool plays; in those cases only the status fragment is pushed.
                    showPools = dState.poolPlays?.size == 1
                }
                if(flag && showPools){
                    // The !! holds because showPools can only be true when the division was found
                    // above.
                    val poolPlay = (cd.f_2.M0(currentGame.getDivision(divisionId)!!.poolPlays) as Stage).stageNumber
                    val fragment: Fragment = TournamentPoolsFragment()
                    fragment.arguments = F8.f_2.e0(
                        Pair("BV_GAME", currentGame),
                        Pair("BV_DID", divisionId),
                        Pair("BV_PLPID", poolPlay))
                    fragments.add(fragment)
                }
                activity.pushFragments(fragments )
            }
            4 -> {
                val o = input as Bitmap
                val  p = first as PlayerImageView
                // The bitmap is applied only while the view has a drawable and its playerPath
                // equals the empty string; otherwise it is dropped.
                if( p.drawable != null) {
                    val playerPath = p.playerPath
                    if (playerPath == "") {
                        // flag picks between the x1.a_2 result, on which b() is called first, and
                        // the raw bitmap.
                        if (flag) {
                            var roundedDrawable = x1.a_2(p.resources, o)
                            roundedDrawable.b()
                            p.setImageDrawable(roundedDrawable)
                        } else {
                            p.setImageBitmap(o)
                        }
                    }
                }
            }
            5 -> {
                val o = input as Bitmap
                val p = first as PlayerImageView
                // Unlike kind 4, the view's playerPath must equal the stored profile's path, so a
                // bitmap arriving after the view moved to another profile is ignored.
                if( p.drawable != null &&  p.playerPath == (second as PlayerProfile).path) {
                    if (flag) {
                        var roundedDrawable = x1.a_2(p.resources, o)
                        roundedDrawable.b()
                        p.setImageDrawable(roundedDrawable)
                    } else {
                        p.setImageBitmap(o)
                    }
                }
            }
            6 -> {
                val stf = first as TournamentStatusFragment
                val bp = second as BracketPlay
                val hsBracket = stf.getDivisionState()?.findBracketPlay(bp.id)
                // The division's copy of the bracket with the same id supplies isPublished before
                // either path runs; with no copy the value is left unchanged.
                if ( hsBracket != null ) { bp.isPublished = hsBracket.isPublished }
                if ( flag ) {
                    stf.setSeedingPanelVisible(false)
                    TournamentStatusFragment.openBracketSeeding(stf, bp)
                } else {
                    stf.scheduleRefresh()
                    // The prompt appears only when the division's copy already has matches and is
                    // not seeded; confirming runs CallbackLambda kind 19 with the same fragment
                    // and bracket.
                    if ( hsBracket != null && hsBracket.matches != null && hsBracket.matches!!.isNotEmpty() && !hsBracket.isSeeded ) {
                        newMessageDialog("Adjusting bracket parameters may require regenerating the bracket. Would you like to do so now?", btnTxt = "Yes", confirmAction = CallbackLambda(19, stf, bp)::invoke).show(stf.parentFragmentManager, "tsf_pgpg")
                    }
                }
            }
            7 -> {
                val stf = first as TournamentStatusFragment
                if ( flag ) {
                    stf.setSeedingPanelVisible(false)
                    val stage = second as Stage
                    val ps = stf.pendingSeeds
                    // A stage with a cutoff opens a SeedingFragment that edits seeds from the
                    // cutoff stage into this one. A stage without a cutoff applies the pending
                    // seeds stored under its stage number right away.
                    if ( stage.hasCutoff()) {
                        val dataLoader = stf.game
                        val divId = stf.divisionId
                        // cutoff is still nullable after hasCutoff, so -1000 is passed when it is
                        // null.
                        val cutoff = stage.cutoff?:-1000
                        val sf = SeedingFragment()
                        sf.arguments = F8.f_2.e0(
                            Pair("BV_GAME", dataLoader),
                            Pair("BV_DID", divId),
                            Pair("BV_SRC_PLPID", cutoff),
                            Pair("BV_PLPID", stage.stageNumber),
                            Pair("BV_SEED_EDIT_TYPE", 1))
                        val activity = stf.activity
                        // The seeding fragment is pushed only when the host activity is a
                        // NavigationActivity; otherwise nothing is shown.
                        if ( activity is NavigationActivity) {
                            activity.pushFragment(sf)
                        }
                    } else {
                        stf.updateSeeding(stage.stageNumber, ps.getValue(stage.stageNumber))
                    }
                } else {
                    stf.scheduleRefresh()
                }
            }

            else -> {
                val p = input as p0.t_2
                // Runs for kind 8 and for any other unnamed kind; the stored values are used only
                // when p.a() is true and flag is set.
                if ( p.a() && flag ) {
                    val cs = first as J.c_2
                    val sc = za.B_2(cs, null)
                    wd.Q_2.r(second as Bd.f_2, null , null, sc, 3)
                }
            }
        }
        return Unit
    }
}
