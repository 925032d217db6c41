/*
 * Runs one of four handlers chosen by kind, and each handler reads target, callback, extra and
 * flag in its own way. Kind 0 draws a list of DrawSteps, kind 1 records a worker failure and
 * closes an async trace section, kind 2 draws content with an optional tinted and possibly
 * mirrored overlay, and other kinds wrap the fields into an ActionRequest. The list constructor
 * fixes kind 0 and stores the list as target and the DrawStep as callback, while the ActionHandler
 * constructor fixes kind 3.
 */
package app.compose.widgets

import R.ActionContext
import R.ActionRequest
import android.os.Build
import android.os.Trace
import androidx.work.Worker
import drawing.DrawHelpers
import graphics.PaintStyle
import graphics.TintColorFilter
import input.ActionHandler
import interaction.ActionState
import kotlin.jvm.internal.Lambda
import app.lambdas.Strings
import layout.DrawScope
import node.FrameScope
import state.CardState
import tracing.TraceSection
import transform.AppSession
import app.fragments.DordeVikUtils
import work.ErrorWrapper
import work.WorkTask

class ResultHandlerLambda(
    val kind: Int,
    val target: Any?,
    val callback: Any?,
    val extra: Any?,
    val flag: Boolean
) : Lambda<Any?>(1), (Any?) -> Any? {

    constructor(target: ActionHandler, callback: Function1<*, *>, extra: ActionState, flag: Boolean) : this(3, target, callback, extra, flag)

    constructor(list: ArrayList<*>, drawStep: DrawStep?, flag: Boolean, extra: CardState) : this(0, list, drawStep, extra, flag)

    override fun invoke(p1: Any?): Any? {
        when (this.kind) {
            0 -> {
                val drawScope = p1 as DrawScope
                val list = this.target as ArrayList<*>
                val callbackStep = this.callback as DrawStep?
                for (i in 0 until list.size) {
                    val step = list[i] as DrawStep
                    if (step != callbackStep) {
                        step.draw(drawScope, this.flag)
                    }
                }
                callbackStep?.draw(drawScope, this.flag)
                (this.extra as CardState).value
                return Unit
            }
            1 -> {
                val throwable = p1 as Throwable
                if (throwable is ErrorWrapper) {
                    // -256 marks a worker that has not been stopped yet
                    (this.target as Worker).c.compareAndSet(-256, throwable.reason)
                }
                if (this.flag) {
                    val str = this.callback as String?
                    if (str != null) {
                        val task = this.extra as WorkTask
                        // The cookie is the task key's hash code, and it has to match the cookie
                        // passed when the section began for the section to close.
                        val hashCode = task.key.hashCode()
                        if (Build.VERSION.SDK_INT >= 29) {
                            TraceSection.endAsyncSection(hashCode, DordeVikUtils.truncateName(str))
                        } else {
                            val sectionName = DordeVikUtils.truncateName(str)
                            try {
                                // Trace.asyncTraceEnd is hidden below API 29, so it is looked up reflectively
                                if (DordeVikUtils.otherReflectedMethod == null) {
                                    // The reflected Method is cached in DordeVikUtils, so the
                                    // lookup runs only on the first call that needs it.
                                    DordeVikUtils.otherReflectedMethod = Trace::class.java.getMethod(
                                        "asyncTraceEnd",
                                        Long::class.javaPrimitiveType,
                                        String::class.java,
                                        Int::class.javaPrimitiveType
                                    )
                                }
                                DordeVikUtils.otherReflectedMethod!!.invoke(
                                    null,
                                    DordeVikUtils.traceTagApp,
                                    sectionName,
                                    hashCode
                                )
                            } catch (e: Exception) {
                                // A failed lookup is logged and swallowed; an exception thrown by
                                // asyncTraceEnd itself is rethrown.
                                DordeVikUtils.handleReflectionException("asyncTraceEnd", e)
                            }
                        }
                    }
                }
                return Unit
            }
            2 -> {
                val frameScope = p1 as FrameScope
                // Content is drawn first and the overlay afterwards, and the overlay appears only
                // when the target predicate returns true at this draw.
                frameScope.drawContent()
                if ((this.target as Function0<Boolean>).invoke()) {
                    val style = this.extra as PaintStyle
                    val filter = this.callback as TintColorFilter
                    if (this.flag) {
                        val canvasScope = frameScope.canvasScope
                        val center = canvasScope.getCenter()
                        val canvas = canvasScope.drawContext
                        val previousSize = canvas.getSize()
                        // The save happens before the try, so the finally block runs even when the
                        // transform or the filtered drawing throws; that block passes the size
                        // captured before the transform to Strings.restoreSize.
                        canvas.getCanvas().save()
                        try {
                            // mirror horizontally around the center
                            (canvas.transform as AppSession).scale(-1.0f, 1.0f, center)
                            DrawHelpers.drawFiltered(frameScope, filter, style)
                        } finally {
                            Strings.restoreSize(canvas, previousSize)
                        }
                    } else {
                        DrawHelpers.drawFiltered(frameScope, filter, style)
                    }
                }
                return Unit
            }
            else -> {
                // Has no side effects: it only packages the context with the stored handler,
                // callback, state and flag.
                val actionContext = p1 as ActionContext
                return ActionRequest(
                    actionContext,
                    this.target as ActionHandler,
                    this.callback as Function1<Any?, Unit>,
                    this.extra as ActionState,
                    this.flag
                )
            }
        }
    }
}
