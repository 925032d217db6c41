/*
 * Acts as a single one-argument callback whose `kind`, fixed at construction, picks one of 30
 * unrelated bodies. `target` and `captured` are the two values bound when the instance is made,
 * and `p1` is the value supplied on each call. Each branch casts these three to the types it
 * expects, so a `kind` paired with the wrong values fails with a ClassCastException. Some branches
 * return Unit, while others return a built View, a DisposeLambda handle or whatever their delegate
 * call returns.
 */
package app.lambdas2

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.ui.Modifier
import androidx.fragment.app.L_2
import com.kg.torvevik.MainActivity
import com.kg.torvevik.PlayerClusterView
import com.kg.torvevik.R
import com.kg.torvevik.ui.UserSettingsActivity
import com.onesignal.k1_2
import com.stripe.android.view.CountryTextInputLayout
import com.stripe.android.view.N0
import com.stripe.android.view.`setSelectedCountryCode$payments_core_release`
import m2.a
import m2.b
import m2.f
import app.jalrivik.ResultEvent as EventType
import app.jalrivik.LocationStore
import app.jalrivik.MatchupRandomizer
import app.jalrivik.ObserverRegistry
import app.jalrivik.Refreshable
import app.jalrivik.BeachDataCache
import app.model2.PlayerProfile
import app.dispatch.SignInHelpers
import app.dispatch.AppUtils
import app.firebase.FirestoreProvider
import app.callbacks2.FailureDispatcher
import app.callbacks.ActionListener
import app.lambdas.TripleCaptureLambda
import app.payment.ui.ActionLambda
import app.effects.DisposeLambda
import kotlin.NoWhenBranchMatchedException
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Lambda
import kotlin.reflect.KProperty1
import java.util.Date
import java.util.Locale
import java.util.concurrent.CancellationException

/**
 * Arity 1 passed to Lambda matches the single `p1` parameter of Function1; neither bound value is
 * changed after construction.
 */
class DispatchLambda(
    val kind: Int,
    val target: Any?,
    val captured: Any?
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * The `when` is the return expression, so the chosen branch's last value becomes the result of
     * invoke.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val focusState = p1 as p0.t_2
            val focusable = target as l0.g_2
            // Nothing is sent unless both `focusable.b` and the `captured` value are non-null;
            // otherwise the branch just returns Unit.
            if (focusable.b != null) {
                val autofill = captured as l0.c_2?
                if (autofill != null) {
                    val id = focusable.d
                    // A true `focusState.b()` reports entry with on-screen bounds; false reports
                    // exit, which needs only the view and the id.
                    if (focusState.b()) {
                        val androidAutofill = autofill as l0.a_2
                        val u = focusable.b ?: throw IllegalStateException("requestAutofill called before onChildPositioned()")
                        // Each float edge is rounded to the nearest int before the Rect is built,
                        // e.g. 10.5 becomes 11 and 10.4 becomes 10.
                        val left = Math.round(u.a)
                        val top = Math.round(u.b)
                        val right = Math.round(u.c)
                        val bottom = Math.round(u.d)
                        val bounds = Rect(left, top, right, bottom)
                        val view = androidAutofill.a
                        androidAutofill.c.notifyViewEntered(view, id, bounds)
                    } else {
                        val androidAutofill = autofill as l0.a_2
                        val view = androidAutofill.a
                        androidAutofill.c.notifyViewExited(view, id)
                    }
                }
            }
            Unit
        }
        1 -> {
            val offset = (p1 as Number).toInt()
            // The same offset is passed as both leading arguments, so an offset of 5 becomes `d(5,
            // 5, "URL")`; the result goes straight to `target`.
            val p = (captured as S0.f_2).d(offset, offset, "URL")
            (target as I.r_2).invoke(p)
            Unit
        }
        2 -> {
            p1 as Throwable?
            val scope = target as A5.f_2
            val job = captured as wd.S0_2
            // Finds the first slot in `0 until scope.b` holding `job`; if no slot matches, `index`
            // is null and the slots are left untouched.
            val index = (0 until scope.b).firstOrNull { k ->
                ((scope.c as analytics.H_2).b as Array<vd.a_2>)[k].a == job
            }
            if (index != null) {
                // Cancel the jobs before the matching slot and shift the later ones to the front
                val size = scope.b
                // Example with four slots [A, B, C, D] and `job` == B (index 1): m=0 cancels A and
                // stores C, m=1 stores D, and m=2 and m=3 store null, leaving [C, D, null, null].
                for (m in 0 until size) {
                    val nextIndex = index + m + 1
                    // Slot m is cancelled before this iteration overwrites it, and later
                    // iterations only read slots above m, so every read sees an original value.
                    if (m < index) {
                        val earlier = ((scope.c as analytics.H_2).b as Array<vd.a_2>)[m].a
                        (earlier!! as wd.w0_2).cancel(null)
                    }
                    val slots = (scope.c as analytics.H_2).b as Array<vd.a_2>
                    val slot = slots[m]
                    // Positions past the end of the shifted range are filled with null rather than
                    // left holding stale jobs.
                    val next = if (nextIndex < scope.b) slots[nextIndex].a as wd.w0_2 else null
                    slot.a = next
                }
            }
            Unit
        }
        3 -> {
            val result = p1 as Xa.p1_2?
            val value: String?
            if (result == null) {
                value = null
            } else {
                value = result.a
            }
            // A null result passes null on; otherwise its `a` value is forwarded with the context
            // and coroutine context, and the branch returns what `Xa.h_2` returns.
            Xa.h_2(target as Context, value, captured as CoroutineContext)
        }
        4 -> {
            // With attachToRoot set to false, the parent supplies only layout parameters, so the
            // returned TextView is not yet added to it.
            val dimensionResId = p1 as ViewGroup
            val year = LayoutInflater.from(target as Context)
                    .inflate((captured as CountryTextInputLayout).N0, dimensionResId, false) as TextView
            year
        }
        5 -> {
            val m = p1 as k9.c_2?
            val b = m?.code
            val mVar = target as CountryTextInputLayout
            mVar.`setSelectedCountryCode$payments_core_release`(b)
            // A non-null result clears and disables the error; a null result shows the `captured`
            // text as the error while the country code is set to null.
            if (m != null) {
                mVar.setError(null)
                mVar.setErrorEnabled(false)
            } else {
                mVar.setError(captured as String?)
                mVar.setErrorEnabled(true)
            }
            Unit
        }
        6 -> {
            val context = p1 as Context
            // The fragment's inflater is used when `target` is present; otherwise a plain inflater
            // is made from `p1`.
            val name = target as L_2?
            val u = name?.getLayoutInflater() ?: LayoutInflater.from(context)
            // The new FrameLayout serves only as the inflation parent and is not attached, because
            // the call passes false.
            val parent = FrameLayout(context)
            val i = 2131361995
            val binding = (captured as N9.h_2).d(u, parent, false) as I2.a_2
            val root = binding.a()
            // The binding is stored as a tag on its own root under the id held in `i`, so code
            // holding only the View can get it back with getTag.
            root.setTag(i, binding)
            root
        }
        7 -> {
            // Calling `then` keeps `p1`'s elements first and appends the `captured` modifier after
            // them.
            val modifier = (p1 as Modifier).then(captured as Modifier)
            (target as J0.I_2).Z(modifier)
            Unit
        }
        8 -> {
            val property = captured as KProperty1<Any?, Any?>?
            var json: Any? = null
            // If the property is null or reads a null value, `json` stays null and the wrapper is
            // still built and delivered.
            if (property != null) {
                val manageable = property.get(p1) as ha.e_2?
                if (manageable != null) {
                    json = manageable.a()
                }
            }
            val loading = ha.b_2(json)
            (target as Function2<Any?, Any?, Any?>).invoke(p1, loading)
        }
        9 -> {
            // This branch and the next follow the same pattern as branch 8: wrap a bound value
            // (the `captured` value or a Throwable), then call `target` with `p1` and the wrapper,
            // returning its result.
            val success = ha.c_2(captured)
            (target as Function2<Any?, Any?, Any?>).invoke(p1, success)
        }
        10 -> {
            val error = captured as Throwable
            val failure = ha.a_2(error)
            (target as Function2<Any?, Any?, Any?>).invoke(p1, failure)
        }
        11 -> {
            val popup = target as i1.r_2
            // The position provider is set before `popup.m()` runs, and the branch returns the
            // result of `i1.e_2()`.
            popup.setPositionProvider(captured as i1.u_2)
            popup.m()
            i1.e_2()
        }
        12 -> {
            val builder = p1 as m2.K_2
            val options = target as da.C_2
            builder.b = options.c
            val popUp = options.b
            if (popUp != null) {
                // An F_2 target takes its route from `captured`, a G_2 target carries its own, and
                // any other subtype throws; a null route skips all of the pop-up setup.
                val route = when (popUp) {
                    is da.F_2 -> captured as String?
                    is da.G_2 -> popUp.a
                    else -> throw NoWhenBranchMatchedException()
                }
                if (route != null) {
                    val popUpBlock = ActionLambda(popUp, 9)
                    // When `td.j_2.h0` accepts the route, the branch throws with the shown message
                    // before changing the builder.
                    if (td.j_2.h0(route)) {
                        throw IllegalArgumentException("Cannot pop up to an empty route")
                    }
                    builder.e = route
                    // The builder's fields are reset before the block runs, so only the fresh
                    // `m2.T` the block fills decides the value copied into `builder.f`.
                    builder.d = -1
                    builder.f = false
                    val restoreState = m2.T()
                    popUpBlock.invoke(restoreState)
                    builder.f = restoreState.a
                    builder.g = false
                }
            }
            Unit
        }
        13 -> {
            val h = p1 as H0.Q_2
            val s = (captured as k0.s).x
            val placeable = target as H0.S
            val position = H6.v0_2.h(0, 0)
            // `H0.Q_2.a` runs on the placeable before `i0` places it at the position `e1.h_2.d`
            // combines from (0, 0) and `placeable.e`.
            H0.Q_2.a(h, placeable)
            placeable.i0(e1.h_2.d(position, placeable.e), s, null)
            Unit
        }
        14 -> {
            val state = captured as Y.b0_2<Any?>
            val listener = ka.w_2(state)
            val controller = target as m2.G_2
            // The listener is registered first; on an empty back queue it is only registered and
            // is not called here.
            controller.q.add(listener)
            val backQueue = controller.g
            // With a non-empty queue, the listener is called at once with the last entry's
            // destination, so it starts from the current state rather than waiting for the next
            // change.
            if (!backQueue.isEmpty()) {
                val entry = backQueue.last() as m2.k_2
                val destination = entry.b
                entry.a()
                listener.a(controller, destination)
            }
            // The returned handle is built from the same controller and listener that were just
            // paired.
            DisposeLambda(8, controller, listener)
        }
        15 -> {
            val u = p1 as m2.K_2
            val anim = u.a
            // Both fields are zeroed for every destination, including those that are not an
            // m2.C_2.
            anim.g = 0
            anim.h = 0
            val destination = target as m2.A_2
            // The search stops without changes at the first destination from `m2.x_2.b` that
            // equals the current entry's `b`; only a full pass with no match changes `u.d`, `u.f`
            // and `u.g`.
            if (destination is m2.C_2) {
                val iterator = m2.x_2.b(destination).iterator()
                while (true) {
                    val hasNext = iterator.hasNext()
                    val controller = captured as m2.G_2
                    if (!hasNext) {
                        // None of the graph's destinations is current: pop up to the start destination
                        u.d = (sd.e_2.z(controller.h(), m2.b_2.s).last() as m2.A_2).f
                        u.f = false
                        u.f = false
                        u.g = true
                        break
                    }
                    val next = iterator.next() as m2.A_2
                    val current = controller.g()
                    if (next == current?.b) {
                        break
                    }
                }
            }
            Unit
        }
        16 -> {
            val m = target as mb.C_2
            val obj = mb.l(m)
            val c = captured as androidx.lifecycle.F_2
            // The new observer is added to the `captured` owner's lifecycle, and the same owner
            // and observer are returned in the handle.
            c.lifecycle.addObserver(obj)
            DisposeLambda(9, c, obj)
        }
        17 -> {
            val controller = target as m2.G_2
            val key = captured as androidx.lifecycle.F_2
            // The shared observer moves only when the owner changes: it is removed from the old
            // lifecycle before the new owner is stored, so passing the same owner twice does not
            // register it twice.
            if (key != controller.o) {
                val previous = controller.o
                val observer = controller.s
                previous?.lifecycle?.removeObserver(observer)
                controller.o = key
                key.lifecycle.addObserver(observer)
            }
            n2.q_2(0)
        }
        18 -> {
            val c1 = target as Y.c1_2<*>
            val c = captured as n2.i_2
            // Only builds the handle from the two bound values; nothing is registered in this
            // branch.
            DisposeLambda(11, c1, c)
        }
        19 -> {
            val view = target as View
            val state = captured as Y.b0_2<Any?>
            val listener = na.d_2(view, state)
            // The listener is added to the view's current ViewTreeObserver, and the handle keeps
            // both the view and the listener.
            view.viewTreeObserver.addOnGlobalLayoutListener(listener)
            DisposeLambda(view, listener)
        }
        20 -> {
            val response = p1 as Z6.h_2?
            val activity = target as MainActivity
            // A null response, or one whose `a()` is false, goes to the else branch, which creates
            // the player document.
            if (response != null && response.a()) {
                val usernamePath = Z6.k_2.a("username")
                val document = response.c
                val usernameValue = if (document != null) document.e.f(usernamePath.a) else null
                val username = if (usernameValue != null) {
                    val firestore = response.a
                    Tb.p_2(firestore).t(usernameValue)
                } else {
                    null
                }
                // A missing document or a missing "username" field yields null, which sends the
                // user to settings with the back control hidden and finishes this activity.
                if (username == null) {
                    val playerToLaunch = PlayerProfile(response)
                    val intent = Intent(activity, UserSettingsActivity::class.java)
                    intent.putExtra("BV_PLAYER", playerToLaunch)
                    intent.putExtra("BV_HIDE_BACK", true)
                    activity.startActivity(intent)
                    activity.finish()
                } else {
                    SignInHelpers.userDocPath = response.e().g()
                    AppUtils.sendOsTokenToFirestore()
                    // The cache is reset before it starts listening again, and the observers are
                    // notified afterwards.
                    BeachDataCache.reset()
                    BeachDataCache.startListening()
                    ObserverRegistry.notifyObservers(EventType.RELOAD_ALL, null)
                    ObserverRegistry.notifyObservers(EventType.REFRESH_PROFILE, null)
                    (activity.supportFragmentManager.primaryNavigationFragment as? Refreshable)?.refresh()
                    activity.openPendingGameLink()
                    // The profile badge is shown exactly when `LocationStore.sncEnabled` is false.
                    activity.bottomNavigationView.getOrCreateBadge(R.id.menu_myprof).setVisible(!LocationStore.sncEnabled)
                    val pushState = k1_2.p()
                    if (pushState != null && !pushState.b) {
                        // Ask for push notifications again at most every 90 days
                        val lastAsk = LocationStore.lastPushAskTime
                        // 7776000000 ms is 90 × 86,400,000 ms; a last ask 100 days ago
                        // (8,640,000,000 ms) passes this check, while one 30 days ago does not.
                        if (lastAsk == null || A.o_2.j() - lastAsk >= 7776000000L) {
                            k1_2.L(false, null)
                            LocationStore.lastPushAskTime = Date().time
                            LocationStore.saveToPrefs(activity)
                        }
                    }
                    // The rate-the-app prompt keeps the same 90 days from its last run (lastrrtkey,
                    // saved when the review flow completes).
                    val lastRate = LocationStore.lastRrtTime
                    if (lastRate == null || A.o_2.j() - lastRate >= 7776000000L) {
                        // Posting to the main looper runs the prompt after the current callback
                        // returns instead of inside it.
                        android.os.Handler(android.os.Looper.getMainLooper()).post(app.dispatch.TaskRunnable(activity, 3))
                    }
                }
            } else {
                val c = captured as w6.e_2
                val authId = c.b.a
                // A missing display name gives "" for both stored fields.
                val displayName = c.b.c ?: ""
                val userDocRef = FirestoreProvider.firestore()
                    .a("players")
                    .p(authId)
                // `searchname` is the name uppercased with the device's default locale, e.g. "ana"
                // becomes "ANA".
                val fields = hashMapOf(
                    "name" to displayName,
                    "searchname" to displayName.uppercase(Locale.getDefault())
                )
                // The success and failure listeners are attached to the same task that writes
                // `fields`.
                val task = userDocRef.h(fields, Z6.D_2.c)
                val onSaved = TripleCaptureLambda(userDocRef, fields, activity, 4)
                task.addOnSuccessListener(ActionListener(onSaved, 12))
                    .addOnFailureListener(FailureDispatcher(activity, 10))
            }
            Unit
        }
        21 -> {
            val i = p1 as Bitmap?
            val myView = target as PlayerClusterView
            val url = captured as String
            // Images whose path is no longer in loadedPaths are dropped, because the load finished
            // after the view moved on; a player without a photo (null) keeps the placeholder.
            if (i != null && url in myView.loadedPaths) {
                // Each delivered image removes at most one placeholder, always the first one in
                // the list.
                if (myView.placeholderImgs.isNotEmpty()) {
                    myView.removeView(myView.placeholderImgs.removeAt(0) as View)
                }
                // An image is added only while there are fewer than `visibleCount + 1` children;
                // with `visibleCount` 3, the fourth child is the last one added, and the layout is
                // then rerun with the view's current edges.
                if (myView.childCount < myView.visibleCount + 1) {
                    val l = ImageView(myView.context, null)
                    val roundedImg = x1.a_2(myView.resources, i)
                    roundedImg.b()
                    l.setImageDrawable(roundedImg)
                    myView.addView(l)
                    myView.layoutPlayers(myView.left, myView.top, myView.right, myView.bottom)
                }
            }
            Unit
        }
        22 -> {
            val success = p1 as Boolean
            val m = target as MatchupRandomizer
            if (success) {
                val cachedMap = captured as LinkedHashMap<String, Boolean>
                // Entries keyed by `teamId` text, where both gender sources are null, get no key
                // in the map.
                for (entry in m.randomizingPlayers) {
                    val entryId = entry.teamId.toString()
                    val genders = m.tournament!!.genderByPlayer
                    val firstPlayer = cd.f_2.N0(entry.players) as String? ?: ""
                    val genderCheck = genders[firstPlayer]
                    if (genderCheck != null) {
                        cachedMap[entryId] = genderCheck
                    }
                    val isMale = entry.isMale
                    if (isMale != null) {
                        // An explicit `isMale` is written after the tournament lookup, so it wins
                        // when both are present.
                        cachedMap[entryId] = isMale
                    }
                }
                // The map is stored before generation starts, so `startGeneration` sees it.
                m.genderByEntry = cachedMap
                m.startGeneration()
            } else {
                // The message is delivered only when `callbackRef` and its `get()` are both
                // non-null.
                m.callbackRef?.get()?.onTeamMessage(
                    m.requestId,
                    "Could not determine M/W splits. Please check your connection and try again."
                )
            }
            Unit
        }
        23 -> {
            val throwable = p1 as Throwable?
            val thi = target as j1.i_2
            if (throwable != null) {
                // Kotlin's coroutine CancellationException is this same java.util.concurrent type,
                // so coroutine cancellation takes this path.
                if (throwable is CancellationException) {
                    thi.d = true
                    val future = thi.b
                    // The three fields are cleared only when the cancel call reports success; `d`
                    // is set in every cancellation case.
                    if (future != null && future.b.cancel(true)) {
                        thi.a = null
                        thi.b = null
                        thi.c = null
                    }
                } else {
                    thi.b(throwable)
                }
            } else {
                // A null throwable means normal completion, so the value from the `captured`
                // handle's `I()` is passed to `a`.
                thi.a((captured as wd.V_2<*>).I())
            }
            Unit
        }
        24 -> {
            val environment = p1 as oa.f_2
            val format = X8.j_2.Min
            // The config is fixed at `k_2(false, Min, false)`, and `oa.c_2` always receives true
            // for both of its following flags.
            val billingConfig = X8.k_2(false, format, false)
            val logger = captured as g9.d_2
            val context = target as Context
            oa.c_2(context, environment, billingConfig, true, true, logger)
        }
        25 -> {
            val cardAdded = p1 as db.c_2
            // The state's value is read at call time, not at construction, so the latest `a` is
            // paired with the new card.
            val obj = ((captured as Y.b0_2<Any?>).value as qb.a_2).a
            (target as qb.s).a(qb.b_2(cardAdded, obj))
            Unit
        }
        26 -> {
            val tab = p1 as String
            // The tab string is forwarded with both bound values, and the result of `T4.a_2.r` is
            // returned.
            T4.a_2.r(target as tb.f_2, captured as Ea.j_2, tab)
        }
        27 -> {
            // The `captured` state is set to false before `target` runs, so the callback already
            // sees the updated state.
            val item = p1 as qb.X_2
            (captured as Y.b0_2<Any?>).value = false
            (target as Function1<Any?, Any?>).invoke(qb.L_2(item))
            Unit
        }
        28 -> {
            val v = p1 as H0.Q_2
            val layerBlock = (captured as r0.o_2).x
            // This branch and the fallback differ only in where the layer block comes from; both
            // place the `target` placeable at (0, 0).
            H0.Q_2.i(v, target as H0.S, 0, 0, layerBlock, 4)
            Unit
        }
        else -> {
            // Any `kind` not matched above, including negative values and values above 28, ends up
            // here.
            val h = p1 as H0.Q_2
            val layerBlock = (captured as r0.Q_2).N
            H0.Q_2.i(h, target as H0.S, 0, 0, layerBlock, 4)
            Unit
        }
    }
}
