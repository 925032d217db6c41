/*
 * Routes a one-argument callback to one of many behaviours, chosen by the integer kind fixed at
 * construction. Each kind casts both the argument and the stored target to the types it expects,
 * so a mismatched pair fails at the cast. Kind 0 builds an OkHttpClient from the shared prototype
 * with timeouts taken from the argument. Kinds 6 and 8 return whether a focus move or key event
 * was handled. Every other kind forwards the argument into a view model, controller, view or error
 * logger and returns Unit.
 */
package app.client

import android.view.FocusFinder
import android.view.KeyCharacterMap
import androidx.lifecycle.viewModelScope
import app.authflow.AuthFlowStatusTask
import app.authflow.AuthFlowViewModel
import app.chooser.ChooseOptionTask
import app.chooser.ChooserViewModel
import app.edit.CommitText
import app.edit.TextValue
import app.elements.CheckboxController
import app.elements.Choice
import app.elements.ChoiceController
import app.elements.InputController
import app.entry.DigitEntryViewModel
import app.events.ScreenEvent
import app.focus.FocusMove
import app.focus.FocusUtils
import app.graphics.RectConversions
import app.input.KeyEventWrapper
import app.input.KeyEvents
import app.keys.KeyTypes
import app.launch.LaunchViewModel
import app.linking.LinkTask
import app.linking.LinkViewModel
import app.lookup.LookupReducer
import app.lookup.LookupTask
import app.lookup.LookupViewModel
import app.options.OptionItem
import app.picker.PickerStateUpdate
import app.picker.PickerViewModel
import app.platform.ComposeHostView
import app.range.TextRanges
import app.screen.ScreenViewModel
import app.selection.PreparedSelection
import app.session.SessionResponse
import app.state.AuthFlowStatus
import app.state.ErrorLogger
import app.state.StateViewModel
import app.text.KeyCommandAction
import app.text.TextKeyInput
import app.timeout.TimeoutSettings
import app.ui.UiAction
import app.util2.ListUtils2 as ListUtils
import app.verification.ResendCodeTask
import app.verification.VerificationViewModel
import com.stripe.android.uicore.elements.PhoneNumberController
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import okhttp3.Dispatcher

internal class ActionDispatcher(private val kind:Int,private val target:Any):Function1<Any?, Any>{
    /**
     * The result type is Any because kind 0 returns a client, kinds 6 and 8 return a Boolean, and
     * all other kinds return Unit.
     */
    override fun invoke(input: Any?): Any {
        when(kind){
            0->{
                val response = input as TimeoutSettings?
                val owner = target as PoolDetailFragment
                val config = owner.config

                // newBuilder starts from the lazily built shared prototype, so the first use of
                // this kind creates that prototype.
                val builder = ClientProperties.okHttpClientPrototype.newBuilder()


                // A fresh Dispatcher gives each built client its own request queue and executor
                // instead of the prototype's.
                val dispatcher = Dispatcher()

                // builderBlock runs before the timeouts below, so any timeout it sets is
                // overridden when a response is present.
                config.builderBlock.invoke(builder.dispatcher(dispatcher))

                // A null response leaves every timeout as the prototype and builderBlock set it.
                val limits = response?.let {
                    object {
                        val call = it.connectTimeoutMillis
                        val connect = it.socketTimeoutMillis
                    }
                }

                // Long.MAX_VALUE stands for an infinite timeout, which OkHttp expresses as 0
                if (limits != null) {
                    limits.call?.toLong()?.let { v ->
                        val finalV = if (v == Long.MAX_VALUE) 0L else v
                        builder.connectTimeout(finalV, TimeUnit.MILLISECONDS)
                    }
                    // The socket value drives both the read and the write timeout; for example
                    // 30000 gives 30000 ms for each, and Long.MAX_VALUE gives 0 for each.
                    limits.connect?.toLong()?.let { v ->
                        val finalV = if (v == Long.MAX_VALUE) 0L else v
                        builder.readTimeout(finalV, TimeUnit.MILLISECONDS)
                        builder.writeTimeout(
                            if (v == Long.MAX_VALUE) 0L else v, TimeUnit.MILLISECONDS)
                    }
                }

                return builder.build()
            }
            1->{
                val data = input as SessionResponse
                val flow = target as LaunchViewModel
                flow.withState(UiAction(10, flow, data))
                return Unit
            }
            // These kinds only hand the error to the logger and then return Unit from the end of
            // invoke.
            2,3,4,7,10,12,17,19,25,26->{

                val error = input as Throwable

                val controller = target as ErrorLogger

                controller.logError(error)
            }
            5->{
                val callback = input as Function0<*>
                val screen = target as ComposeHostView
                val client = screen.pendingCallbacks

                // The check keeps a callback from being queued twice when the same instance is
                // posted again.
                if (!client.contains(callback)) {
                    client.add(callback)
                }
            }
            6->{
                val handle = (input as FocusMove).value
                val displayAction = target as ComposeHostView

                var moved = false

                // Moves matching 7 or 8 skip the search entirely, so moved stays false.
                if (!FocusMove.matches(handle, 7) && !FocusMove.matches(handle, 8)) {
                    // A move with no view direction is treated as a programming error and throws
                    // rather than returning false.
                    val focusDirection = FocusUtils.toViewDirection(handle) ?: throw IllegalStateException("Invalid focus direction")
                    val focusedBounds = displayAction.focusedRect()
                    val focusRect = if (focusedBounds != null) RectConversions.toAndroidRect(focusedBounds) else null
                    val focusFinder = FocusFinder.getInstance()

                    // With known focused bounds the search starts from that rectangle; otherwise
                    // it starts from whichever view currently holds focus.
                    val newlyFocused =
                        if (focusRect == null) focusFinder.findNextFocus(displayAction, displayAction.findFocus(), focusDirection)
                        else focusFinder.findNextFocusFromRect(displayAction, focusRect, focusDirection)
                    if (newlyFocused != null) {
                        // The result reports whether the found view actually accepted focus, not
                        // just whether a candidate was found.
                        moved = FocusUtils.requestFocus(newlyFocused, focusDirection, focusRect)
                    }
                }
                return moved
            }
            8->{
                val keyEvent = (input as KeyEventWrapper).nativeEvent
                val dispatcher = target as TextKeyInput

                // Set on a key that only carries an accent, to be combined with the next key
                val COMBINING_ACCENT = Int.MIN_VALUE
                val commitText: CommitText? =
                    if (keyEvent.action == 0 && !Character.isISOControl(keyEvent.unicodeChar)) {
                        val field = dispatcher.deadKeyCombiner
                        val raw = keyEvent.unicodeChar
                        val newChar: Int? =
                            when {
                                // A high-bit character is a dead accent: it is stored with the bit
                                // cleared and yields no text yet.
                                raw and COMBINING_ACCENT != 0 -> { // clear high bit
                                    field.pendingAccent = raw and Int.MAX_VALUE
                                    null

                                }
                                field.pendingAccent != null -> { // combine with dead accent
                                    val accent = field.pendingAccent!!
                                    field.pendingAccent = null
                                    // getDeadChar returns 0 when the accent cannot combine with
                                    // this key, and the plain character is then used instead.
                                    KeyCharacterMap.getDeadChar(accent, raw).takeIf { it != 0 } ?: raw
                                }
                                else -> raw
                            }
                        if (newChar != null) {
                            CommitText(StringBuilder().appendCodePoint(newChar).toString(), 1)
                        } else {
                            null
                        }
                    } else {
                        null
                    }

                val keyCapture = dispatcher.selectionState
                val editable = dispatcher.editable

                var consumed = false

                if (commitText != null) {
                    // When the field is not editable the typed character is dropped and the event
                    // is reported as unconsumed.
                    if (editable) {
                        dispatcher.apply(ListUtils.single(commitText))
                        // Clearing the cached value means the next selection command recomputes
                        // its state after the text change.
                        keyCapture.cachedValue = null
                        consumed = true
                    }
                } else if (KeyTypes.matches(KeyEvents.typeOf(keyEvent), 2)) {

                    val translate = dispatcher.keyMapping.map(keyEvent)
                    if (translate != 0) {

                        // Commands in these ranges also run when the field is not editable
                        val doYouRunCommand = when (translate) {
                            in 1..17 -> true
                            in 18..25 -> false
                            in 26..43 -> true
                            in 44..48 -> false
                            else -> throw NullPointerException()
                        }

                        if (doYouRunCommand || editable) {

                            // handled starts true, and the command action may clear it to report
                            // that the key was not used.
                            val handled = Ref.BooleanRef().apply { element = true }

                            val fn = KeyCommandAction(translate, dispatcher, handled)

                            val cmdsObject = dispatcher.fieldState.layoutResult()

                            val state = dispatcher.value
                            val mapping = dispatcher.offsetMapping
                            // The command works on this prepared copy of text, selection and
                            // layout; the field state changes only through onValueChange below.
                            val keyMapping = PreparedSelection(state, mapping, cmdsObject, keyCapture)

                            fn.invoke(keyMapping)

                            // The callback fires only when the command changed the selection or
                            // the text, so pure no-op commands cause no update.
                            if (!TextRanges.same(keyMapping.selection, state.selection) || keyMapping.text != state.text) {
                                dispatcher.onValueChange.invoke(TextValue.copyWith(state, keyMapping.text, keyMapping.selection, 4))
                            }
                            // Every command that runs forces an undo-history snapshot, whether or
                            // not it changed anything.
                            dispatcher.history?.forceSnapshot = true

                            consumed = handled.element

                        }
                    }
                }
                return consumed
            }
            9->{
                val phone = input as String
                val model = target as LookupViewModel
                val lookup = LookupTask(phone, model, null)
                // The running lookup job is tracked on the model so it can be managed with the
                // model's other jobs.
                val completionFeedBack = StateViewModel.execute(model, lookup, LookupReducer.onResult)
                model.jobs.track(completionFeedBack)
            }
            11->{
                val errorIt = input as SessionResponse
                val model = target as PickerViewModel
                model.setState(PickerStateUpdate(errorIt, 0))
            }
            13->{
                val input = input as String
                val userId = target as VerificationViewModel
                // Only the literal tag resend_code starts a resend; any other clicked text is
                // logged as an error and ignored.
                if (input == "resend_code")
                    userId.viewModelScope.launch(block = ResendCodeTask(userId, null))
                else { userId.logger.error("Unknown clicked text $input", null) }
            }
            14,15,16->{
                val input = input as String
                val view = target as DigitEntryViewModel
                var text = ""
                // Only digit characters are kept, so an input of 12-34a becomes 1234.
                for (char in input) {
                    if(Character.isDigit(char)){
                        text+=char
                    }
                }

                // The kind picks which of the three input fields receives the filtered digits.
                when(kind){
                    14-> view.firstInput.value = text
                    15-> view.secondInput.value = text
                    16-> view.thirdInput.value = text
                }
            }
            18->{
                val it = input as OptionItem
                val view = target as ChooserViewModel
                // The loading flag is cleared before the choice task is launched in the view model
                // scope.
                view.setLoading(false)

                view.viewModelScope.launch(block = ChooseOptionTask(it, view, null))
            }
            20->{
                val observe = input as Boolean

                val screen = target as CheckboxController
                // The controller is marked touched on its first change and stays touched
                // afterwards.
                if(!screen.touched){
                    screen.touched = true
                }
                screen.checkedState.value = observe
            }
            21->{
                val input = input as String
                val view = target as InputController
                view.onTextChanged(input)

            }
            22,23->{
                val it = input as String
                val view = target as PhoneNumberController
                view.t(it)
            }
            24->{
                val input = input as Choice
                val view = target as ChoiceController
                view.select(input)
            }
            27->{
                val input = input as String
                val view = target as LinkViewModel
                view.viewModelScope.launch(block = LinkTask(view, input, null))
            }
            28->{
                val it = input as AuthFlowStatus
                val view = target as AuthFlowViewModel
                view.logger.debug("Web AuthFlow status received $it")
                view.viewModelScope.launch(block = AuthFlowStatusTask(it, view, null))
            }
            else->{
                val event = input as ScreenEvent
                val screen = target as ScreenViewModel
                screen.eventState.value = event
            }
        }
        return Unit
    }
}
