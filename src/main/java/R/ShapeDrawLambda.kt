/*
 * Runs a one-argument callback whose work depends on kind. Kind 0 draws into a DrawCanvas: first a
 * square rounded box, either filled or as an inset fill plus an outer stroke, then a checkmark
 * whose points blend toward a flat line and whose drawn length follows an animated fraction. Any
 * other kind takes a result entry, removes matching pending requests for a key, adds the entry to
 * a batch and calls back once that key's pending list is empty. Kind 0 rebuilds the paths held in
 * a shared CheckmarkCache in place on every call.
 */
package R

import animation.AnimatedFloat
import app.compose.widgets.ComposableCallbacks
import app.util2.CollectionUtils2
import corners.CornerRadii
import drawing.DrawCanvas
import drawing.FillStyle
import drawing.StrokeStyle
import geometry.SizeMath
import graphics.AndroidPathShape
import graphics.ColorValue
import app.ui.helpers.AppComposeHelpers
import mathutil.Interpolation
import model.RequestKey
import model.ResultEntry
import results.PendingRequests
import results.ResultBatch
import runtime.ValueState
import app.lambdas.ParamLambda

/**
 * The untyped fields are read differently per kind. In kind 0, shape is a CheckmarkCache, the
 * three state fields hold colours, and sliderState and listContext are animated floats. Otherwise
 * shape is PendingRequests, fillState is the key, borderState a RequestKey, strokeState the
 * ResultBatch and sliderState the callback.
 */
class ShapeDrawLambda(
    private val shape: Any?,
    private val fillState: Any?,
    private val borderState: Any?,
    private val strokeState: Any?,
    private val sliderState: Any?,
    private val listContext: Any?,
    private val kind: Int
) : Function1<Any?, Unit> {

    override fun invoke(p: Any?) {
        when (kind) {
            // The stroke width is floored to whole pixels, so 2.75 px becomes 2 px, and every
            // inset below is derived from that value.
            0 -> {
                // Kind 0: draws the checkbox box and its checkmark
                val drawScope = p as DrawCanvas

                // 1. Calculate dimensions
                val targetSizePx = Math.floor(drawScope.toPx(CheckboxUi.strokeWidth).toDouble()).toFloat()

                // 2. Extract states
                val fillColor = (fillState as ValueState<*>).value as ColorValue
                val borderColor = (borderState as ValueState<*>).value as ColorValue
                val cornerRadiusPx = drawScope.toPx(CheckboxUi.cornerRadius)

                // 3. Prepare the stroke style
                val halfSizePx = targetSizePx / 2.0f
                val outlineThickness = StrokeStyle(targetSizePx, 0f, 0, 0, 30)
                // The box is square with its side equal to the smaller dimension, so a 48 by 40
                // canvas gives a 40 px box.
                val canvasSize = SizeMath.minDimension(drawScope.size())

                // 4. Draw Background (Filled or Bordered Rectangle)
                if (ColorValue.sameColor(fillColor.value, borderColor.value)) {
                    // Filled style
                    DrawCanvas.drawRoundRect(
                        drawScope, fillColor.value, 0L,
                        io.ktor.utils.io.internal.p_2.l(canvasSize, canvasSize),
                        CornerRadii.of(cornerRadiusPx, cornerRadiusPx),
                        FillStyle.instance, 226
                    )
                } else {
                    // Border style (Inner fill + Outer stroke)

                    // Draw inner fill (inset)
                    val innerOffset = AppComposeHelpers.packFloats(targetSizePx, targetSizePx)
                    // The inner fill is inset by one stroke width on each side, so a 40 px side
                    // with a 2 px stroke gives a 36 px square at offset (2, 2).
                    val innerCanvasSize = canvasSize - 2 * targetSizePx
                    val innerSize = io.ktor.utils.io.internal.p_2.l(innerCanvasSize, innerCanvasSize)
                    // The clamp means a corner radius smaller than the stroke gives a square inner
                    // corner instead of a negative radius.
                    val innerRadius = Math.max(0f, cornerRadiusPx - targetSizePx)

                    DrawCanvas.drawRoundRect(
                        drawScope, fillColor.value, innerOffset, innerSize,
                        CornerRadii.of(innerRadius, innerRadius),
                        FillStyle.instance, 224
                    )

                    // Draw outer border stroke
                    val outerOffset = AppComposeHelpers.packFloats(halfSizePx, halfSizePx)
                    // The stroke is centred on its outline, so the rectangle is inset by half the
                    // stroke: side 40 and stroke 2 give offset (1, 1) and size 38.
                    val outerSize = io.ktor.utils.io.internal.p_2.l(canvasSize - targetSizePx, canvasSize - targetSizePx)
                    val outerRadius = cornerRadiusPx - halfSizePx

                    DrawCanvas.drawRoundRect(
                        drawScope, borderColor.value, outerOffset, outerSize,
                        CornerRadii.of(outerRadius, outerRadius),
                        outlineThickness, 224
                    )
                }

                // 5. Draw the checkmark as a trimmed path
                val indicatorColor = (strokeState as ValueState<*>).value as ColorValue
                // sliderState sets the fraction of the checkmark's length that is drawn, while
                // listContext sets how far the points blend toward the line.
                val pointerOffset = (sliderState as AnimatedFloat).state.value as Number
                val innerTrimPct = (listContext as AnimatedFloat).state.value as Number

                val thumbStyle = StrokeStyle(targetSizePx, 0f, 2, 0, 26)
                val pointerOffsetPx = SizeMath.minDimension(drawScope.size())

                // Each point moves from its first value toward 0.5 as innerTrimPct goes from 0 to
                // 1. On a 40 px side, the path at 0 runs (8,20), (16,28), (32,12), a check; at 1
                // it runs (8,20), (20,20), (32,20), a flat line.
                val p1 = Interpolation.lerp(0.4f, 0.5f, innerTrimPct.toFloat())
                val p2 = Interpolation.lerp(0.7f, 0.5f, innerTrimPct.toFloat())
                val p3 = Interpolation.lerp(0.5f, 0.5f, innerTrimPct.toFloat())
                val p4 = Interpolation.lerp(0.3f, 0.5f, innerTrimPct.toFloat())

                // Reset and define Path
                val t = shape as CheckmarkCache
                (t.checkPath as AndroidPathShape).reset()

                // The cached path is reset just above, so each call rebuilds it from scratch
                // instead of adding to the previous frame's segments.
                val path = t.checkPath as AndroidPathShape
                path.path.moveTo(0.2f * pointerOffsetPx, p3 * pointerOffsetPx)
                path.path.lineTo(p1 * pointerOffsetPx, p2 * pointerOffsetPx)
                path.path.lineTo(0.8f * pointerOffsetPx, p4 * pointerOffsetPx)

                // Measure and Trim Path
                val pathMeasure = t.pathMeasure
                val originalPath = t.checkPath
                // The measure needs a platform android.graphics.Path, so any other shape throws,
                // and the path is measured open, so its length covers only the two line segments.
                pathMeasure.measure.setPath(originalPath?.let {
                    if (it !is AndroidPathShape) {
                        throw UnsupportedOperationException("Unable to obtain android.graphics.Path")
                    }
                    it.path
                }, false)

                // pathToDraw is cleared and then receives the segment from 0 to length times
                // progress, so a length of 50 at progress 0.4 draws the first 20 px.
                val trimmedPath = t.pathToDraw
                // Reset trimmed path
                (trimmedPath as AndroidPathShape).reset()

                // The drawn segment grows with the animated progress
                pathMeasure.getSegment(0f, pathMeasure.measure.getLength() * pointerOffset.toFloat(), trimmedPath)

                // Draw the trimmed path
                drawScope.drawPath(t.pathToDraw, indicatorColor.value, 1.0f, thumbStyle, null, 3)
            }

            else -> {
                // Kind 1: collects one result and fires the callback once nothing is pending
                val pointerEvent = p as ResultEntry?
                val t = shape as PendingRequests

                // Remove the matching pending entry
                val pointersList = t.pending.get(fillState as String) as List<*>?
                if (pointersList != null) {
                    // Entries matched by a ParamLambda built from listContext are removed; when
                    // the key has no list, nothing is removed and the callback below never fires.
                    CollectionUtils2.removeWhere(pointersList, ParamLambda(listContext as String, 26))
                }

                // Add to the collected results
                val gestureCollector = strokeState as ResultBatch
                // A null entry still clears pending requests but adds nothing to the batch.
                if (pointerEvent != null) {
                    // An entry whose id equals borderState's id goes to index 0 and any other is
                    // appended, so items [a, b] plus a matching c give [c, a, b].
                    if (pointerEvent.id == (borderState as RequestKey).id) {
                        // A matching entry goes first
                        gestureCollector.items.add(0, pointerEvent)
                    } else {
                        // The callback fires only when the key's list exists and is empty, and it
                        // receives the key and the whole batch.
                        gestureCollector.items.add(pointerEvent)
                    }
                }

                // Once nothing is pending, deliver the collected results
                val remainingPointers = t.pending.get(fillState) as List<*>?
                if (remainingPointers != null && remainingPointers.size == 0) {
                    (sliderState as ComposableCallbacks).invoke(fillState, gestureCollector)
                }
            }
        }
    }
}
