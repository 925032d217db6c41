/*
 * One Lambda class that switches on kind across behaviours built around the captured string arg.
 * Some branches write arg into a Q0.j_2 semantics receiver or load it as HTML into a WebView.
 * Others copy an immutable state with arg in one field, compare arg with the argument, or complete
 * player lookups in PlayerRepository. Each branch casts p1 without checking, so the caller must
 * pair kind with the right argument type, or a ClassCastException follows. Any kind outside 0 to
 * 26, negative included, takes the deeplink branch.
 */
package app.lambdas

import android.webkit.WebView
import Q0.h
import app.jalrivik.PlayerKey
import app.jalrivik.PlayerRepository
import app.deeplink.DeeplinkMode
import app.deeplink.DeeplinkState
import app.deeplink.DeeplinkTarget
import app.input.InputState
import app.model2.PlayerList
import app.model2.PlayerProfile
import app.navigation.NavigationState
import app.navigation.OpenPathAction
import app.navigation.OpenPathWithIdAction
import app.wizard.MessageEvent
import app.wizard.NoAction
import app.wizard.PageAction
import app.wizard.StepAction
import app.wizard.WizardState
import java.util.Locale
import kotlin.jvm.internal.Lambda

class ParamLambda(
    val arg: String, val kind: Int,
) : Lambda<Any?>(1), (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val receiver = p1 as Q0.j_2; Q0.s.e(receiver, arg); Q0.s.f(receiver, 5); return Unit
            }
            1 -> {
                // arg is the whole document, with no base or history URL, read as UTF-8 HTML.
                val view = p1 as WebView; view.loadDataWithBaseURL(null, arg, "text/html", "UTF-8", null); return Unit
            }
            2 -> {
                val receiver = p1 as Q0.j_2; Q0.s.e(receiver, arg); return Unit
            }
            3 -> {
                val receiver = p1 as Q0.j_2; Q0.s.e(receiver, arg); Q0.s.f(receiver, 5); return Unit
            }
            4 -> {
                val receiver = p1 as Q0.j_2; receiver.h(Q0.q_2.D, arg); return Unit
            }
            5 -> {
                return (p1 as InputState).copy(text = arg)
            }
            6 -> {
                return (p1 as InputState).copy(placeholder = arg)
            }
            7 -> {
                val receiver = p1 as Q0.j_2; Q0.q_2.b.a(receiver, arg); return Unit
            }
            8 -> {
                val receiver = p1 as Q0.j_2; receiver.h(Q0.q_2.D, arg); return Unit
            }
            9 -> {
                return (p1 as NavigationState).copy(action = OpenPathAction(arg))
            }
            10 -> {
                // The id is taken from IdSource.newId() at each invocation, not when the lambda is
                // built.
                return (p1 as NavigationState).copy(action = OpenPathWithIdAction(arg, IdSource.newId()))
            }
            11 -> {
                return (p1 as WizardState).copy(action = StepAction(arg))
            }
            12 -> {
                return (p1 as WizardState).copy(action = PageAction(arg))
            }
            13 -> {
                return (p1 as WizardState).copy(action = StepAction(arg))
            }
            14 -> {
                // Clears any pending action while posting arg as a message event.
                return (p1 as WizardState).copy(action = NoAction, event = MessageEvent(arg))
            }
            15 -> {
                // The nullable cast lets null through, and null compares false against the
                // non-null arg.
                return ((p1 as String?) == arg)
            }
            16 -> {
                val path = p1 as String; return (path == arg)
            }
            17 -> {
                val path = p1 as String; return (path == arg)
            }
            18 -> {
                // Only a non-null snapshot whose a() holds is cached under arg. Either way, the
                // waiting callbacks are removed before they run, so each runs once per result; on
                // failure they get null.
                val snapshot = p1 as Z6.h_2?
                if (snapshot != null && snapshot.a()) {
                    val profile = PlayerProfile(snapshot)
                    PlayerRepository.playerCache.put(arg, profile)
                    val callbacks = PlayerRepository.pendingCallbacks.remove(arg) ?: ArrayList()
                    for (callback in callbacks) callback(profile)
                } else {
                    val callbacks = PlayerRepository.pendingCallbacks.remove(arg) ?: ArrayList()
                    for (callback in callbacks) callback(null)
                }
                return Unit
            }
            19 -> {
                // Title and subtitle are uppercased with the default locale before td.k_2.p0 tests
                // them against arg. A title match skips the subtitle, and a null subtitle leaves
                // only the title test.
                val option = p1 as PlayerKey
                val nameKey = option.nameKey
                val subtitle = nameKey.subtitle
                val title = nameKey.title.uppercase(Locale.getDefault())
                var matches = false
                if (!td.k_2.p0(title, arg, false)) {
                    if (subtitle != null) {
                        val upperSubtitle = subtitle.uppercase(Locale.getDefault())
                        if (td.k_2.p0(upperSubtitle, arg, false)) {
                            matches = true
                        }
                    }
                } else {
                    matches = true
                }
                return matches
            }
            20 -> {
                val text = p1 as String; return (text == arg)
            }
            21 -> {
                // Appends a space after each digit: "123" becomes "1 2 3 " with a trailing space.
                val receiver = p1 as Q0.j_2; Q0.s.e(receiver, Regex("\\d").replace(arg, "$0 ")); return Unit
            }
            22 -> {
                return td.k_2.M0(arg, p1 as IntRange)
            }
            23 -> {
                // Returns arg for any number; the cast still throws on a non-Number.
                val number = p1 as Number; number.toInt(); return arg
            }
            24 -> {
                val list = p1 as PlayerList; return (list.path == arg)
            }
            25 -> {
                val profile = p1 as PlayerProfile; return (profile.path == arg)
            }
            26 -> {
                return ((p1 as String) == arg)
            }
            else -> {
                return (p1 as DeeplinkState).copy(mode = DeeplinkMode.INTERMEDIATE_DEEPLINK, route = DeeplinkTarget(arg))
            }
        }
    }
}
