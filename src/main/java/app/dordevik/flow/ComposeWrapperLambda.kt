/*
 * Packs six captured arguments and a kind selector into a two-argument function that, when called
 * with a Composer, calls one of six composables with those arguments cast to the types it takes.
 * The kind set at construction decides which captures are read and how they are cast. Each branch
 * passes on the same Composer and an adjusted copy of the stored change flags. The second argument
 * of invoke is never read, and the result is always Unit.
 */
package app.dordevik.flow

import app.animation.StateTransition
import app.client.ActionDispatcher
import app.composable.ComposableBlock
import app.events.EventCallback
import app.holder.ComposeContentBlock
import app.lambdas.ObservedType
import app.layout.ColumnScopeValue
import app.lazy.ListStateSpec
import app.material.BottomSheetStateSpec
import app.modifier.AlignmentSpec
import app.navigation.NavigationEntry
import app.runtime.RuntimeHelpers
import app.saveable.StateSaver
import app.screens.ScreenPayload
import app.screenui.ScreenComposables
import app.search.SearchComponents
import app.sheet.SheetCallback
import app.ui.tasks.TaskInvoker
import app.transitions.TransitionComposables
import app.ui.FlowUi
import app.visibility.EnterTransitionSpec
import app.visibility.ExitTransitionSpec
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

/**
 * Captures have no fixed type, and their meaning depends on kind. A capture that does not match
 * the cast in its branch throws ClassCastException when invoke runs, not at construction.
 */
class ComposeWrapperLambda(
    val captured1: Any?,
    val captured2: Any?,
    val captured3: Any?,
    val captured4: Any?,
    val captured5: Any?,
    val captured6: Function<*>,
    val changedFlags: Int,
    val kind: Int
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    /**
     * Fixes kind to 5, which lands in the else branch of invoke. The parameters keep the order
     * that branch casts them in: transition goes to captured1, visible to captured2, and so on.
     */
    constructor(
        transition: StateTransition,
        visible: Function1<*, *>,
        modifier: Modifier,
        enter: EnterTransitionSpec,
        exit: ExitTransitionSpec,
        content: ComposableBlock,
        changedFlags: Int
    ) : this(transition, visible, modifier, enter, exit, content, changedFlags, 5)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val c = p1 as Composer
        // Bit 0 of the stored flags is set before conversion, so the callee receives flags with
        // Compose's force bit set and runs its body instead of skipping. For example, stored flags
        // 6 become 7 before updateChangedFlags.
        val comp = RuntimeHelpers.updateChangedFlags(changedFlags.or(1))
        // Kinds 0 to 4 have their own branches. Kind 5 and any other value fall to else, so an
        // unexpected kind calls the last composable without any error.
        when (kind) {
            0 -> {
                // In this branch the NetworkConfig sits in captured5 and the TaskInvoker in
                // captured6. The casts follow the slot order the callee takes, not the capture
                // numbering.
                val config = captured5 as NetworkConfig
                val invoker = captured6 as TaskInvoker
                val observed = captured4 as ObservedType
                FlowUi.flowScreen(
                    captured1 as ComposeContentBlock,
                    captured2 as FlowState,
                    captured3 as ListStateSpec,
                    observed,
                    config,
                    invoker,
                    c,
                    comp
                )
            }
            1 -> {
                val content = captured6 as ComposableBlock
                val observed = captured1 as ObservedType
                val invoker = captured4 as TaskInvoker
                val modifier = captured5 as Modifier
                SearchComponents.searchItemScreen(
                    observed,
                    captured2 as String,
                    captured3 as ActionDispatcher,
                    invoker,
                    modifier,
                    content,
                    c,
                    comp
                )
            }
            2 -> {
                // firstObserved comes from captured2 and secondObserved from captured6, and they
                // are passed in that order. Swapping the slots changes which one the callee treats
                // as first, and the same holds for the two callbacks.
                val secondCallback = captured5 as EventCallback
                val secondObserved = captured6 as ObservedType
                val firstObserved = captured2 as ObservedType
                val config = captured3 as NetworkConfig
                val firstCallback = captured4 as EventCallback
                ScreenComposables.screenBody(
                    captured1 as ScreenPayload,
                    firstObserved,
                    config,
                    firstCallback,
                    secondCallback,
                    secondObserved,
                    c,
                    comp
                )
            }
            3 -> {
                val firstCallback = captured5 as SheetCallback
                val secondCallback = captured6 as SheetCallback
                val sheetState = captured3 as BottomSheetStateSpec
                val saver = captured4 as StateSaver
                android.support.v4.media.session.a_2.h(
                    captured1 as ColumnScopeValue,
                    captured2 as NavigationEntry,
                    sheetState,
                    saver,
                    firstCallback,
                    secondCallback,
                    c,
                    comp
                )
            }
            4 -> {
                val content = captured6 as ComposableBlock
                val transform = captured3 as Function1<*, *>
                val alignment = captured4 as AlignmentSpec
                // captured3 and captured5 are both cast to Function1 and passed in positions three
                // and five, so the callee tells them apart only by position.
                TransitionComposables.animatedContent(
                    captured1 as StateTransition,
                    captured2 as Modifier,
                    transform,
                    alignment,
                    captured5 as Function1<*, *>,
                    content,
                    c,
                    comp
                )
            }
            else -> {
                val content = captured6 as ComposableBlock
                androidx.compose.animation.a_2.d(
                    captured1 as StateTransition,
                    captured2 as Function1<*, *>,
                    captured3 as Modifier,
                    captured4 as EnterTransitionSpec,
                    captured5 as ExitTransitionSpec,
                    content,
                    c,
                    comp
                )
            }
        }
        return Unit
    }
}
