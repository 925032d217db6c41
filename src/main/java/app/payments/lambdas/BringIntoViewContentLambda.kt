/*
 * Composable body that builds one modifier chain for the text content and passes it, with a
 * content lambda, to a.a_2.s. It caches a scroll-request function keyed on scrollState. It picks
 * which offset to keep visible by comparing the current selection with the one stored in
 * textLayoutCache.d, then overwrites that stored selection. The orientation read from
 * textLayoutCache chooses between two scroll modifiers. The other constructor fields pass
 * unchanged into the modifier chain or into the content lambda.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
package app.payments.lambdas

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import Y.*

/** Lays out text field content with its height, scroll and bring-into-view modifiers. */
class BringIntoViewContentLambda(
    @JvmField val scrollState: M.e0_2,
    @JvmField val textLayoutInput: S0.L_2,
    @JvmField val selectionStart: Int,
    @JvmField val selectionEnd: Int,
    @JvmField val textLayoutCache: M.L0_2,
    @JvmField val textRangeParams: Y0.z_2,
    @JvmField val layoutCoordinates: Y0.H_2,
    @JvmField val leadingModifier: Modifier,
    @JvmField val trailingModifier: Modifier,
    @JvmField val contentModifier: Modifier,
    @JvmField val bringIntoViewModifier: Modifier,
    @JvmField val bringIntoViewRequester: J.c_2,
    @JvmField val selectionController: Q.N_2,
    @JvmField val isRtl: Boolean,
    @JvmField val isSingleLine: Boolean,
    @JvmField val onValueChange: Function1<*, *>,
    @JvmField val textStyleParams: Y0.t_2,
    @JvmField val density: e1.b_2,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if (changed and 0x3 != 2 || !composer.skipping) {
            val modifierCompanion = k0.l.a
            val heightModifier = androidx.compose.foundation.layout.c_2.f(
                modifierCompanion,
                (scrollState.g.value as e1.e_2).a,
                Float.NaN,
            )
            val linesModifier = k0.a_2.b(
                heightModifier,
                K0.n_2.q,
                M.T(selectionStart, selectionEnd, textLayoutInput),
            )
            val composerImpl = composer as Y.p_2
            val stateChanged = composerImpl.h(scrollState)
            var remembered = composerImpl.G()
            // The cached function is rebuilt by M.s only when scrollState differs from the last
            // composition or the slot still holds Y.l.a; otherwise the earlier function is reused.
            if (stateChanged || remembered === Y.l.a) {
                remembered = M.s(scrollState, 1)
                composerImpl.b0(remembered)
            }
            val onScrollRequest = remembered as Function0<*>
            val orientation = textLayoutCache.e.value as C.b0_2
            val selection = textRangeParams.b
            // Offset to keep in view: the selection start if it moved, else the end if it moved.
            var cursorOffset = (selection shr 32).toInt()
            val previousSelection = textLayoutCache.d
            // The selection packs its start in the high 32 bits and its end in the low 32.
            // Example: stored (3,3) and now (3,5): the starts match and the ends differ, so the
            // offset is 5. If both halves match, S0.K_2.e(selection) supplies the offset.
            if (cursorOffset == (previousSelection shr 32).toInt()) {
                cursorOffset = (selection and 0xffffffffL).toInt()
                if (cursorOffset == (previousSelection and 0xffffffffL).toInt()) {
                    cursorOffset = S0.K_2.e(selection)
                }
            }
            // Written only after the comparison, so the next composition compares against this
            // selection.
            textLayoutCache.d = selection
            val transformedText = M.V0_2.a(layoutCoordinates, textRangeParams.a)
            // Ordinals 0 and 1 each select a scroll modifier built from the same arguments; any
            // other ordinal throws.
            val scrollModifier: Modifier = when (orientation.ordinal) {
                0 -> M.W0_2(textLayoutCache, cursorOffset, transformedText, onScrollRequest)
                1 -> M.U_2(textLayoutCache, cursorOffset, transformedText, onScrollRequest)
                else -> throw NoWhenBranchMatchedException()
            }
            // Chain order is lines, scroll, leading, trailing, then content and bring-into-view,
            // with the whole chain wrapped using bringIntoViewRequester.
            val layoutModifier = androidx.compose.foundation.relocation.a_2.a(
                k0.a_2.b(
                    j1.o_2.k(linesModifier)
                        .then(scrollModifier)
                        .then(leadingModifier)
                        .then(trailingModifier),
                    K0.n_2.q,
                    C.C_2(textLayoutInput, 9),
                ).then(contentModifier).then(bringIntoViewModifier),
                bringIntoViewRequester,
            )
            a.a_2.s(
                layoutModifier,
                g0.c_2.c(
                    -363167407,
                    composerImpl,
                    M.y_2(
                        selectionController, scrollState, isRtl, isSingleLine, onValueChange,
                        textRangeParams, textStyleParams, density, selectionEnd,
                    ),
                ),
                composerImpl,
                48,
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
