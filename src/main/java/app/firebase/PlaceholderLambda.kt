/*
 * Renders one of two composable bodies, picked by state, from an item, a Composer and a
 * changed-flag Int. State 0 draws a placeholder column of spacers and boxes, all painted with the
 * passed ShimmerBrush. Any other state hands a ProgressItem to ComposeWidgets.progressRow. Both
 * bodies first merge the item's change check into the flags and skip their whole group when the
 * composer allows it. In the placeholder, enabled picks between two spacers; in the other body it
 * is passed on to progressRow.
 */
package app.firebase

import androidx.compose.runtime.Composer
import app.compat.KeyHashes
import app.compose2.ComposeWidgets
import app.compose2.ProgressItem
import app.graphics.ShimmerBrush
import app.group.Groups
import app.layout.Arrangements
import app.layout.Boxes
import app.layout.ColumnPolicies
import app.layout.Spacers
import app.layout.VerticalScope
import app.measure.ModifierMaterializer
import app.node.NodeOps
import app.runtime.NodeUpdater
import app.runtime.*
import app.runtime.RuntimeHelpers
import app.shape.Shapes
import app.ui.Alignments
import app.ui.ModifierRoot
import kotlin.jvm.internal.Lambda

class PlaceholderLambda(
    @JvmField val state: Int,
    @JvmField val enabled: Boolean,
) : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (state) {
            0 -> {
                val shimmerBrush = p1 as ShimmerBrush
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // If none of the bits in 0xe are set, the composer is asked whether shimmerBrush
                // changed, and 4 or 2 is merged in; otherwise the caller's bits are kept. Example:
                // changed 16 with an unchanged brush gives dirty 18.
                val dirty = if ((changed and 0xe) == 0) {
                    changed or (if ((composer as RuntimeComposer).changed(shimmerBrush)) 4 else 2)
                } else {
                    changed
                }
                // Skipping happens only when dirty masked with 0x5b equals exactly 18 and the
                // composer reports it may skip. Dirty 18 passes, while dirty 20 (brush changed)
                // masks to 16 and forces the column to be emitted again.
                if ((dirty and 0x5b) == 18 && (composer as RuntimeComposer).isSkipping()) {
                    (composer as RuntimeComposer).skipToGroupEnd()
                } else {
                    // a and f are reused below as the base modifier and the 24f value, including
                    // for the first and last spacers.
                    val a = ModifierRoot.INSTANCE
                    val f = 24f
                    val modifier = androidx.compose.foundation.layout.a_2.l(a, f, 0.0f, 2)
                    val column = composer as RuntimeComposer
                    // Opens the outer group and then a second group before the node; the four end
                    // calls at the bottom close this nesting.
                    column.startGroup(-483455358)
                    val policy = ColumnPolicies.create(Arrangements.top, Alignments.start, column, 0)
                    column.startGroup(-1323940314)
                    val keyHash = column.compoundKey
                    val locals = column.currentLocals()
                    val factory = NodeOps.create
                    val materialized = ModifierMaterializer.materialize(modifier)
                    column.startReusableNode()
                    // A node is created from NodeOps.create only while inserting; otherwise the
                    // existing node is reused. In both cases policy and locals are then written
                    // through setNodeValue.
                    if (column.inserting) {
                        column.createNode(factory)
                    } else {
                        column.useNode()
                    }
                    RuntimeHelpers.setNodeValue(column, policy, NodeOps.setPolicy)
                    RuntimeHelpers.setNodeValue(column, locals, NodeOps.setLocals)
                    val setKeyHash = NodeOps.setKeyHash
                    // The key hash is rewritten only when inserting or when the remembered value
                    // differs from the current compoundKey, so recompositions where it is
                    // unchanged leave it alone.
                    if (column.inserting || column.rememberedValue() != keyHash) {
                        KeyHashes.updateKeyHash(keyHash, column, keyHash, setKeyHash)
                    }
                    // Children below are emitted into the content opened here, with the
                    // materialized modifier and a NodeUpdater over the same composer.
                    Groups.startContent(0, materialized, NodeUpdater(column), column, 2058660585)
                    Spacers.spacer(column, androidx.compose.foundation.layout.c_2.k(a, f))
                    val f2 = 56f
                    val modifier1 = androidx.compose.foundation.layout.c_2.k(a, f2)
                    val f3 = 8f
                    // Every box shares shimmerBrush, an 8f rounded shape and the trailing 4 in its
                    // a_2.a call; only the size modifier passed first differs between boxes.
                    Boxes.box(androidx.compose.foundation.a_2.a(modifier1, shimmerBrush, Shapes.rounded(f3), 4), column, 0)
                    val f4 = 16f
                    Spacers.spacer(column, androidx.compose.foundation.layout.c_2.k(a, f4))
                    Boxes.box(
                        androidx.compose.foundation.a_2.a(
                            androidx.compose.foundation.layout.c_2.e(androidx.compose.foundation.layout.c_2.d(a, 1.0f), 32f),
                            shimmerBrush,
                            Shapes.rounded(f3),
                            4,
                        ),
                        column,
                        0,
                    )
                    Spacers.spacer(column, androidx.compose.foundation.layout.c_2.k(a, f4))
                    Boxes.box(
                        androidx.compose.foundation.a_2.a(
                            androidx.compose.foundation.layout.c_2.e(androidx.compose.foundation.layout.c_2.d(a, 1.0f), f4),
                            shimmerBrush,
                            Shapes.rounded(f3),
                            4,
                        ),
                        column,
                        0,
                    )
                    Spacers.spacer(column, androidx.compose.foundation.layout.c_2.k(a, f3))
                    Boxes.box(
                        androidx.compose.foundation.a_2.a(
                            androidx.compose.foundation.layout.c_2.e(androidx.compose.foundation.layout.c_2.d(a, 0.5f), f4),
                            shimmerBrush,
                            Shapes.rounded(f3),
                            4,
                        ),
                        column,
                        0,
                    )
                    // The two branches use different group keys, so when enabled flips between
                    // invocations a different group is recorded instead of the same one being
                    // updated.
                    if (enabled) {
                        column.startGroup(-815876904)
                        Spacers.spacer(column, androidx.compose.foundation.layout.c_2.e(a, f4))
                        column.end(false)
                    } else {
                        column.startGroup(-815876825)
                        Spacers.spacer(column, VerticalScope.weightModifier())
                        column.end(false)
                    }
                    Boxes.box(
                        androidx.compose.foundation.a_2.a(
                            androidx.compose.foundation.layout.c_2.e(androidx.compose.foundation.layout.c_2.d(a, 1.0f), f2),
                            shimmerBrush,
                            Shapes.rounded(f3),
                            4,
                        ),
                        column,
                        0,
                    )
                    Spacers.spacer(column, androidx.compose.foundation.layout.c_2.e(a, f4))
                    Boxes.box(
                        androidx.compose.foundation.a_2.a(
                            androidx.compose.foundation.layout.c_2.e(androidx.compose.foundation.layout.c_2.d(a, 1.0f), f2),
                            shimmerBrush,
                            Shapes.rounded(f3),
                            4,
                        ),
                        column,
                        0,
                    )
                    Spacers.spacer(column, androidx.compose.foundation.layout.c_2.k(a, f))
                    // These four end calls unwind the groups and node opened above, innermost
                    // first, with true passed only to the second; any start added or removed above
                    // needs a matching end here.
                    column.end(false)
                    column.end(true)
                    column.end(false)
                    column.end(false)
                }
                return Unit
            }
            else -> {
                val it = p1 as ProgressItem
                val composer = p2 as Composer
                var changed = (p3 as Number).toInt()
                if ((changed and 0xe) == 0) {
                    changed = changed or (if ((composer as RuntimeComposer).changed(it)) 4 else 2)
                }
                if ((changed and 0x5b) == 18 && (composer as RuntimeComposer).isSkipping()) {
                    (composer as RuntimeComposer).skipToGroupEnd()
                } else {
                    // Only the 0xe bits, which hold the item's change result computed above, are
                    // forwarded to progressRow, along with enabled and a null third argument.
                    ComposeWidgets.progressRow(it, enabled, null, composer, changed and 0xe, 4)
                }
                return Unit
            }
        }
    }
}
