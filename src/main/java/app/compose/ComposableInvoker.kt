/*
 * Re-runs one of twenty-one composables through a single two-argument function object that Compose
 * can call again with a composer. Each constructor stores four untyped argument slots, the
 * caller's changed bits and a kind number. invoke switches on that kind, casts each slot back to
 * the type the target expects and forwards them together with the composer and adjusted flags. The
 * secondary constructors only reorder their parameters into slots and pick a kind, so a slot's
 * position must match what the chosen branch reads from it.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.compose

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import app.client.ActionDispatcher
import app.dispatch.AnalyticsConfig
import app.events.ui.OrganizationUiState
import app.dordevik.flow.ViewModelCallbackReference
import app.firebase.FirestoreProvider
import app.firebase.IconLabels
import app.games.state.ListHelperState
import app.handlers.ImageUrlModel
import app.notice.ComposeEvent
import app.notice.ConnectionParams
import app.payments.lambdas.DispatchLambda
import app.tagged.TagState
import app.ui.tasks.TaskInvoker
import app.ui.util.ComposeUtils
import app.ui2.ItemSource
import app.ui2.PropertyItemView
import app.verification.confirm.VerificationSession
import bundles.BundleUtils
import cards.CardModel
import cardviews.CardViews
import colors.ColorSpec
import com.stripe.android.financialconnections.ui.FinancialConnectionsSheetNativeActivity
import contacts.ContactCallback
import contacts.ContactEntry
import contacts.ContactStyle
import contacts.ContactViews
import content.ComposeContent
import errors.ComposeError
import dordevik.state.DispatchingFunctionReference
import app.persistentmap.b_2
import images.ImageContent
import kotlin.jvm.internal.Lambda
import kotlin.reflect.KProperty0
import labels.LabelStyle
import matching.Match
import organization.OrganizationScreens
import pooling.Pool
import prompts.PromptState
import reference.ReferenceContent
import remember.RememberUtils
import resolver.UrlResolver
import screens.SectionScreens
import sections.SectionDetail
import sections.SectionList
import selection.SelectionOptions
import selection.SelectionState

/**
 * Calls one of several composables, chosen by [kind], with the captured arguments
 * and the caller's changed flags.
 */
class ComposableInvoker(
    private val firstArg: Any?,
    private val secondArg: Any?,
    private val thirdArg: Any?,
    private val fourthArg: Any?,
    private val changed: Int,
    private val kind: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    /**
     * Fixes kind at 12 and stores colorSpec, text and modifier in the first, second and third
     * slots. For example, `ComposableInvoker(m, spec, "x", f, 5)` holds spec, "x", m, f with
     * changed 5, and branch 12 then passes thirdArg first as the Modifier.
     */
    constructor(modifier: Modifier, colorSpec: ColorSpec, text: String, function: Function1<*, *>, i: Int) : this(colorSpec, text, modifier, function, i, 12)

    /**
     * Puts value in the second slot and modifier in the third while the kind is left to the
     * caller. It suits branches that read thirdArg as a Modifier and secondArg as the other value,
     * such as 3 and 15. A kind whose branch expects other slot types fails at the cast in invoke.
     */
    constructor(target: Any?, modifier: Modifier, value: Any?, content: Function2<*, *, *>, i: Int, kind: Int) : this(target, value, modifier, content, i, kind)

    /**
     * Keeps the parameter order unchanged and fixes kind at 19, so branch 19 reads state, helper
     * state and the two callbacks straight from the four slots.
     */
    constructor(state: OrganizationUiState, helperState: ListHelperState, onAction: Function1<*, *>, onEvent: Function1<*, *>, i: Int) : this(state, helperState, onAction, onEvent, i, 19)

    /**
     * Stores modifier third and options fourth under kind 20. Kind 20 has no branch of its own, so
     * it lands in the else branch, which hands the fourth slot to selectionField before the third.
     */
    constructor(selectionState: SelectionState, onChange: Function1<*, *>, options: SelectionOptions, modifier: Modifier, i: Int) : this(selectionState, onChange, modifier, options, i, 20)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, i: Int) {
        // Every kind outside 0 to 19 reaches the else branch, not only 20. If a slot holds null or
        // a value of another type than its branch casts to, the cast throws before the composable
        // runs.
        when (kind) {
            // Sets bit 0 of the captured flags before adjusting them. For example, changed 4
            // becomes 5 and changed 5 stays 5, and that value goes through
            // ComposeUtils.adjustChangedFlags.
            0 -> ScreenComposables.modelScreen(
                firstArg as ScreenModel,
                secondArg as Function0<Unit>,
                thirdArg as Modifier,
                fourthArg as DispatchLambda,
                composer,
                ComposeUtils.adjustChangedFlags(changed or 1)
            )
            1 -> ComposeError.contentScreen(
                firstArg as ComposeContent,
                secondArg as TaskInvoker,
                thirdArg as TaskInvoker,
                fourthArg as ActionDispatcher,
                composer,
                ComposeUtils.adjustChangedFlags(changed or 1)
            )
            2 -> ComposeError.errorScreen(
                firstArg as Throwable,
                secondArg as TaskInvoker,
                thirdArg as TaskInvoker,
                fourthArg as ActionDispatcher,
                composer,
                ComposeUtils.adjustChangedFlags(changed or 1)
            )
            // Passes the third slot as the second argument and the second slot as the third. This
            // matches the constructor that stores modifier third and value second.
            3 -> PropertyItemView.propertyItem(
                firstArg as KProperty0<*>,
                thirdArg as Modifier,
                secondArg as ItemSource,
                fourthArg as Function2<Composer, Int, Unit>,
                composer,
                ComposeUtils.adjustChangedFlags(changed or 1)
            )
            4 -> RememberUtils.promptDialog(
                firstArg as PromptState,
                secondArg as Function0<Unit>,
                thirdArg as Function0<Unit>,
                fourthArg as Function0<Unit>,
                composer,
                ComposeUtils.adjustChangedFlags(changed or 1)
            )
            5 -> ImageContent.imageScreen(
                firstArg as ActionDispatcher,
                secondArg as ImageUrlModel,
                thirdArg as TaskInvoker,
                fourthArg as String,
                composer,
                ComposeUtils.adjustChangedFlags(changed or 1)
            )
            6 -> IconLabels.iconLabel(
                firstArg as String,
                secondArg as LabelStyle,
                thirdArg as String,
                fourthArg as Painter,
                composer,
                ComposeUtils.adjustChangedFlags(changed or 1)
            )
            7 -> BundleUtils.eventContent(
                firstArg as Function0<Unit>,
                secondArg as Function0<Unit>,
                thirdArg as ComposeContent,
                fourthArg as ComposeEvent,
                composer,
                ComposeUtils.adjustChangedFlags(changed or 1)
            )
            8 -> SectionScreens.listScreen(
                firstArg as SectionList,
                secondArg as TaskInvoker,
                thirdArg as ViewModelCallbackReference,
                fourthArg as ActionDispatcher,
                composer,
                ComposeUtils.adjustChangedFlags(changed or 1)
            )
            9 -> SectionScreens.connectionScreen(
                firstArg as ComposeContent,
                secondArg as ConnectionParams,
                thirdArg as ViewModelCallbackReference,
                fourthArg as TaskInvoker,
                composer,
                ComposeUtils.adjustChangedFlags(changed or 1)
            )
            10 -> SectionScreens.detailScreen(
                firstArg as SectionDetail,
                secondArg as ComposeContent,
                thirdArg as ViewModelCallbackReference,
                fourthArg as TaskInvoker,
                composer,
                ComposeUtils.adjustChangedFlags(changed or 1)
            )
            11 -> ReferenceContent.referenceScreen(
                firstArg as ComposeContent,
                secondArg as DispatchingFunctionReference,
                thirdArg as TaskInvoker,
                fourthArg as ActionDispatcher,
                composer,
                ComposeUtils.adjustChangedFlags(changed or 1)
            )
            // Passes the Modifier from the third slot as the first argument, ahead of the colour
            // and text. The kind-12 constructor put it there.
            12 -> FirestoreProvider.colorTextField(
                thirdArg as Modifier,
                firstArg as ColorSpec,
                secondArg as String,
                fourthArg as Function1<String, Unit>,
                composer,
                ComposeUtils.adjustChangedFlags(changed or 1)
            )
            13 -> ContactViews.contactRow(
                firstArg as ContactEntry,
                secondArg as ContactStyle,
                thirdArg as ContactCallback,
                fourthArg as b_2,
                composer,
                ComposeUtils.adjustChangedFlags(changed or 1)
            )
            14 -> BundleUtils.verificationContent(
                firstArg as ComposeContent,
                secondArg as VerificationSession,
                thirdArg as ActionDispatcher,
                fourthArg as TaskInvoker,
                composer,
                ComposeUtils.adjustChangedFlags(changed or 1)
            )
            15 -> CardViews.card(
                firstArg as CardModel,
                thirdArg as Modifier,
                secondArg as Function0<Unit>,
                fourthArg as b_2,
                composer,
                ComposeUtils.adjustChangedFlags(changed or 1)
            )
            // Calls f on the object held in the first slot. The remaining three slots go through
            // as plain Any? without casts, so their types are not checked here.
            16 -> (firstArg as b_2).f(
                secondArg,
                thirdArg,
                fourthArg,
                composer,
                ComposeUtils.adjustChangedFlags(changed) or 1
            )
            // Calls q on the activity held in the first slot rather than on a shared object. Only
            // the other three slots are cast, to Match, Pool and TagState.
            17 -> (firstArg as FinancialConnectionsSheetNativeActivity).q(
                secondArg as Match,
                thirdArg as Pool,
                fourthArg as TagState,
                composer,
                ComposeUtils.adjustChangedFlags(changed or 1)
            )
            // Takes four plain Strings. Only their slot order decides which parameter each one
            // fills, so swapping two of them at construction compiles and runs without any error.
            18 -> AnalyticsConfig.render(
                firstArg as String,
                secondArg as String,
                thirdArg as String,
                fourthArg as String,
                composer,
                ComposeUtils.adjustChangedFlags(changed or 1)
            )
            // Casts both callbacks to functions of Any? without checking their real parameter
            // types. A callback built for a narrower type fails only when it is later called with
            // an argument it cannot accept.
            19 -> OrganizationScreens.organizationScreen(
                firstArg as OrganizationUiState,
                secondArg as ListHelperState,
                thirdArg as Function1<Any?, Unit>,
                fourthArg as Function1<Any?, Unit>,
                composer,
                ComposeUtils.adjustChangedFlags(changed or 1)
            )
            else -> UrlResolver.selectionField(
                firstArg as SelectionState,
                secondArg as Function1<Any?, Unit>,
                fourthArg as SelectionOptions,
                thirdArg as Modifier,
                composer,
                ComposeUtils.adjustChangedFlags(changed or 1)
            )
        }
    }
}
