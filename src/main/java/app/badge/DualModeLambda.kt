/*
 * Captures the full argument list of one of two composable calls so that the call can be repeated
 * later with the same inputs. The first constructor stores arguments for
 * PaymentComposables.ShowPaymentMethods and sets mode 0. The second stores arguments for an
 * animation composable and sets mode 1. The two modes share the same fields, so what each field
 * holds depends on mode. invoke casts each field back to the type its constructor stored.
 */
package app.badge

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.compose.widgets.ErrorState
import app.forms.PaymentComposables
import app.persistentmap.ComposableLambda
import app.runtime.ComposeUtils
import app.transition.AnimatedContentState
import app.transition.AnimatedVisibilityScopeHolder
import com.stripe.android.uicore.image.StripeImageLoader
import kotlin.jvm.internal.Lambda

class DualModeLambda : Lambda<Unit>, Function2<Composer, Int, Unit> {
    /**
     * Written only by the constructors: 0 for the payment-methods call, 1 for the animation call.
     */
    val mode: Int
    /**
     * In mode 0 this is the methods list; in mode 1 it is the enter holder.
     */
    val listOrEnter: Any?
    val indexOrChanged: Int
    /**
     * Holds isEnabled in mode 0 and visible in mode 1.
     */
    val enabledOrVisible: Boolean
    val callbackOrExit: Any?
    val loaderOrLabel: Any?
    val modifier: Modifier
    /**
     * Holds the ErrorState in mode 0 and the content lambda in mode 1.
     */
    val stateOrContent: Any?
    val changedOrDefault: Int

    constructor(
        methods: List<*>,
        selectedIndex: Int,
        isEnabled: Boolean,
        onMethodSelected: Function1<*, *>,
        imageLoader: StripeImageLoader,
        modifier: Modifier,
        state: ErrorState,
        changed: Int
    ) : super(2) {
        mode = 0
        listOrEnter = methods
        indexOrChanged = selectedIndex
        enabledOrVisible = isEnabled
        callbackOrExit = onMethodSelected
        loaderOrLabel = imageLoader
        this.modifier = modifier
        stateOrContent = state
        changedOrDefault = changed
    }

    constructor(
        visible: Boolean,
        modifier: Modifier,
        enter: AnimatedVisibilityScopeHolder,
        exit: AnimatedContentState,
        label: String,
        content: ComposableLambda,
        changed: Int,
        defaultFlags: Int
    ) : super(2) {
        mode = 1
        enabledOrVisible = visible
        this.modifier = modifier
        listOrEnter = enter
        callbackOrExit = exit
        loaderOrLabel = label
        stateOrContent = content
        // In mode 1, indexOrChanged carries the changed flags and changedOrDefault carries the
        // default flags, the reverse of how mode 0 uses these two fields.
        indexOrChanged = changed
        changedOrDefault = defaultFlags
    }

    override fun invoke(composer: Composer, force: Int) {
        when (mode) {
            0 -> {
                // Mode 0 takes its changed flags from changedOrDefault and sets the low bit before
                // updateChangedFlags.
                val changed = ComposeUtils.updateChangedFlags(changedOrDefault or 1)
                PaymentComposables.ShowPaymentMethods(
                    listOrEnter as List<*>,
                    indexOrChanged,
                    enabledOrVisible,
                    callbackOrExit as Function1<*, *>,
                    loaderOrLabel as StripeImageLoader,
                    modifier,
                    stateOrContent as ErrorState,
                    composer,
                    changed
                )
            }
            else -> {
                // Mode 1 takes its changed flags from indexOrChanged instead, and forwards
                // changedOrDefault unchanged as the default flags.
                val changed = ComposeUtils.updateChangedFlags(indexOrChanged or 1)
                androidx.compose.animation.a_2.c(
                    enabledOrVisible,
                    modifier,
                    listOrEnter as AnimatedVisibilityScopeHolder,
                    callbackOrExit as AnimatedContentState,
                    loaderOrLabel as String,
                    stateOrContent as ComposableLambda,
                    composer,
                    changed,
                    changedOrDefault
                )
            }
        }
    }
}
