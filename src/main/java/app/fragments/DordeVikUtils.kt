/*
 * Holds an abstract base whose subclasses supply the edge, limit, margin and fraction queries
 * declared here, plus a companion of unrelated static helpers. The helpers cover index checks,
 * reflective trace-tag detection cached in companion fields, fragment result delivery,
 * bitmask-guarded argument pushes, URL builder copying, byte-buffer writes and modifier-chain
 * searches for a semantics node. The rest are composables: SaveAccountScreen builds a view model
 * and calls ScreenContent, which calls LoadedContent, and Section calls SectionTitle, SectionCard
 * and SectionError. Each composable folds per-parameter change bits into a dirty mask, skips its
 * body when every bit says unchanged, and stores a restart lambda built from its own arguments.
 */
package app.fragments

import A.B_2
import A.C_2
import F.x_2
import G1.b0_2
import J0.I_2
import J0.v0_2
import K0.Z0_2
import K0.p0_2
import Kc.A_2
import Kc.y_2
import Lb.V0_2
import Ld.e0_2
import M.a0_2
import Md.u_2
import Nc.r_2
import R.I2_2
import R.J2_2
import R.K2_2
import R.V1_2
import R.W1_2
import R.Z_2
import R.i0_2
import R.j0_2
import T9.G_2
import Tb.F_2
import Tb.P0_2
import Tb.Q0_2
import Tb.b1_2
import Y.H0_2
import Y.K_2
import Y.c0_2
import Z.D_2
import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Trace
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.L_2
import androidx.fragment.app.k0_2
import androidx.lifecycle.H_2
import com.stripe.android.financialconnections.model.FinancialConnectionsAccount
import io.ktor.utils.io.s
import io.ktor.utils.io.w_2
import app.handlers.t_2
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.jvm.internal.Intrinsics
import kotlinx.serialization.encoding.Encoder
import r0.P_2
import Y.*

public abstract class DordeVikUtils : b0_2, l9.b_2 {

    public abstract fun primaryEdge(): Int

    public abstract fun secondaryEdge(): Int

    public abstract fun innerLimit(): Int

    public abstract fun outerLimit(): Int

    public abstract fun edgeOf(view: View): Int

    public abstract fun edgeIn(parent: CoordinatorLayout): Int

    public abstract fun restingOffset(): Int

    public abstract fun exceedsThreshold(value: Float): Boolean

    public abstract fun isBeyondEdge(view: View): Boolean

    public abstract fun isPrimaryDirection(dx: Float, dy: Float): Boolean

    // Implements b() from the supertypes as an empty body, so subclasses only need to override it
    // when they want behaviour there.
    override fun b() {}

    // Implements c() as an empty body too; calling it on any subclass that does not override it
    // has no effect.
    override fun c() {}

    public abstract fun shouldClose(view: View, velocity: Float): Boolean

    public abstract fun applyMargins(params: ViewGroup.MarginLayoutParams, start: Int, end: Int)

    public abstract fun marginOf(params: ViewGroup.MarginLayoutParams): Int

    public abstract fun fractionAt(position: Int): Float

    // Holds the static helpers, and @JvmField makes each field below a plain static field on the
    // outer class, so Java callers read and write it directly with no accessor and no locking.
    public companion object {
        /**
         * Read through reflection by isTracingEnabled below API 29 and passed to isTagEnabled; it
         * stays 0 until that first lookup succeeds.
         */
        @JvmField
        public var traceTagApp: Long = 0

        /**
         * Serves as the cache flag for isTracingEnabled: while it is null the reflective lookup
         * runs again on each call, and once it is set traceTagApp is reused as it stands.
         */
        @JvmField
        public var isTagEnabledMethod: Method? = null

        @JvmField
        public var reflectedMethod: Method? = null

        @JvmField
        public var otherReflectedMethod: Method? = null

        @JvmField
        public var sharedInstance: x0.f_2? = null

        @JvmField
        public var workerThread: Thread? = null

        /**
         * Treats size itself as a valid position, so it suits insert or cursor positions: with
         * size 5, index 5 passes while 6 or -1 throws IndexOutOfBoundsException.
         */
        @JvmStatic
        public fun checkPositionIndex(index: Int, size: Int) {
            if (index < 0 || index > size) {
                throw IndexOutOfBoundsException(A.o_2.n("index: ", index, size, ", size: "))
            }
        }

        /**
         * Checks the bounds before the order, so (5, 3, 2) throws IndexOutOfBoundsException and
         * not IllegalArgumentException; from 3 to 2 with size 4 gives IllegalArgumentException,
         * while an empty range such as (2, 2, 4) passes.
         */
        @JvmStatic
        public fun checkRangeIndexes(fromIndex: Int, toIndex: Int, size: Int) {
            if (fromIndex < 0 || toIndex > size) {
                throw IndexOutOfBoundsException(
                    A.o_2.s("fromIndex: ", fromIndex, ", toIndex: ", toIndex, ", size: ").append(size).toString()
                )
            }
            // This check is reached only once both ends are known to lie inside 0..size.
            if (fromIndex > toIndex) {
                throw IllegalArgumentException(A.o_2.n("fromIndex: ", fromIndex, toIndex, " > toIndex: "))
            }
        }

        /**
         * Compares two ints by value and returns true only when they are equal.
         */
        @JvmStatic
        public fun intEquals(first: Int, second: Int): Boolean {
            return first == second
        }

        @JvmStatic
        public fun overridePendingTransitionCompat(activity: Activity) {
            // On API 34 and above the work goes to O.p_2.u; older releases call the platform
            // method, whose two arguments are the enter and exit animation ids.
            if (Build.VERSION.SDK_INT >= 34) {
                O.p_2.u(activity)
            } else {
                activity.overridePendingTransition(2130772028, 2130772029)
            }
        }

        /**
         * Builds a new packed constraints value from the incoming one. It first chooses a maximum
         * width, then clamps it to 262142 and derives a height limit from the width. The minimum
         * width and height come out as 0 whenever heightLimit is not negative.
         */
        @JvmStatic
        public fun paragraphConstraints(constraints: Long, softWrap: Boolean, overflow: Int, maxIntrinsicWidth: Float): Long {
            // The width is unbounded when soft wrap is off and F8.f_2.r0(overflow, 2) is false, or
            // when e1.a_2.d(constraints) is false; otherwise it is e1.a_2.h(constraints).
            var maxWidth = if (!softWrap && !F8.f_2.r0(overflow, 2) || !e1.a_2.d(constraints)) {
                Int.MAX_VALUE
            } else {
                e1.a_2.h(constraints)
            }
            // When the two bounds differ, the intrinsic width goes through a0_2.p and is clamped
            // between them. For example, bounds 100..400 and an intrinsic 250.4 that p turns into
            // 250 give 250, while 500 gives 400.
            if (e1.a_2.j(constraints) != maxWidth) {
                maxWidth = a0_2.p(maxIntrinsicWidth).coerceIn(e1.a_2.j(constraints), maxWidth)
            }
            val maxHeight = e1.a_2.g(constraints)
            // This is always 0, because min(0, 262142) is 0.
            val minWidth = Math.min(0, 262142)
            // An unbounded width stays Int.MAX_VALUE; any other width is capped, so 300000 becomes
            // 262142 while 1200 is kept.
            val width = if (maxWidth == Int.MAX_VALUE) Int.MAX_VALUE else Math.min(maxWidth, 262142)
            // The height limit is derived from the capped width, or from 0 when the width is
            // unbounded.
            val heightLimit = f5.d_2.q(if (width == Int.MAX_VALUE) minWidth else width)
            // An unbounded maximum height stays unbounded; otherwise the height is the smaller of
            // the limit and the incoming maximum.
            val height = if (maxHeight != Int.MAX_VALUE) Math.min(heightLimit, maxHeight) else Int.MAX_VALUE
            return f5.d_2.c(minWidth, width, Math.min(heightLimit, 0), height)
        }

        /**
         * Looks up a deserializer for className through serializer.a and never returns null. On a
         * miss it passes the name and serializer.c() to e0_2.l, and the NullPointerException after
         * that is reached only if that call returns.
         */
        @JvmStatic
        public fun findPolymorphicDeserializer(serializer: Ld.b_2<*>, decoder: Kd.a_2, className: String?): Hd.a_2<*> {
            val found = serializer.a(decoder, className)
            if (found == null) {
                e0_2.l(className, serializer.c())
                throw NullPointerException()
            }
            return found
        }

        /**
         * Mirrors findPolymorphicDeserializer for encoding, keyed on the runtime value rather than
         * a class name, and it also never returns null.
         */
        @JvmStatic
        public fun findPolymorphicSerializer(serializer: Ld.b_2<Any>, encoder: Encoder, value: Any): Hd.j_2<*> {
            val found = serializer.b(encoder, value)
            if (found == null) {
                val reference = value::class
                val baseClass = serializer.c()
                // simpleName is null for anonymous and local classes, so the KClass's toString is
                // reported in that case.
                val name = reference.simpleName
                e0_2.l(name ?: reference.toString(), baseClass)
                throw NullPointerException()
            }
            return found
        }

        // Returns the first semantics node of the modifier chain that merges its descendants.
        @JvmStatic
        public fun findMergingSemanticsNode(layoutNode: I_2): v0_2? {
            // The walk starts at layoutNode.G.e and follows each entry's f link. It is guarded by
            // the 8 bit of the aggregate mask d, and `!!` throws when the chain head is null.
            var entry: k0.n_2? = layoutNode.G.e
            var result: k0.n_2? = null
            // The search runs only if some entry from the head onward has the 8 bit in d;
            // otherwise the result is null with no walk.
            if ((entry!!.d and 8) != 0) {
                search@ while (entry != null) {
                    // Only entries whose own mask c has the 8 bit are expanded; the rest are
                    // stepped over.
                    if ((entry.c and 8) != 0) {
                        var current: k0.n_2? = entry
                        var stack: a0.d_2<k0.n_2>? = null
                        while (current != null) {
                            // A v0_2 ends the search only when k0() is true. A v0_2 that fails
                            // this check is not expanded further, and control falls through to the
                            // next node from the stack.
                            if (current is v0_2) {
                                if (current.k0()) {
                                    result = current
                                    break@search
                                }
                            } else if ((current.c and 8) != 0 && current is J0.o_2) {
                                var child: k0.n_2? = current.y
                                var count = 0
                                while (child != null) {
                                    if ((child.c and 8) != 0) {
                                        count++
                                        if (count == 1) {
                                            current = child
                                        } else {
                                            if (stack == null) {
                                                stack = a0.d_2(arrayOfNulls<k0.n_2>(16))
                                            }
                                            if (current != null) {
                                                stack.b(current)
                                                current = null
                                            }
                                            stack.b(child)
                                        }
                                    }
                                    child = child.f
                                }
                                // With exactly one match, current already holds that child, so the
                                // loop goes on with it instead of taking from the stack.
                                if (count == 1) {
                                    continue
                                }
                            }
                            // Takes the next candidate from the stack through J0.n_2.b; a null
                            // candidate ends the inner loop for this entry.
                            current = J0.n_2.b(stack)
                        }
                    }
                    // Stops once no entry further along the chain has the 8 bit in d, because
                    // nothing past that point can match.
                    if ((entry.d and 8) == 0) {
                        break
                    }
                    entry = entry.f
                }
            }
            return result as v0_2?
        }

        /**
         * The LocalConfiguration read has its result discarded, and the string comes from the
         * resources of the Context composition local. Types 0 to 6, matched with f5.d_2.L, each
         * pick a string resource, and any other type yields the empty string.
         */
        @JvmStatic
        public fun labelFor(type: Int, composer: Composer): String {
            val localConfiguration = AndroidCompositionLocals_androidKt.a
            val composerImpl = composer as Y.p_2
            composerImpl.k(localConfiguration)
            val resources = (composerImpl.k(AndroidCompositionLocals_androidKt.b) as Context).resources
            return when {
                f5.d_2.L(type, 0) -> resources.getString(2131952020)
                f5.d_2.L(type, 1) -> resources.getString(2131951673)
                f5.d_2.L(type, 2) -> resources.getString(2131951674)
                f5.d_2.L(type, 3) -> resources.getString(2131951699)
                f5.d_2.L(type, 4) -> resources.getString(2131951703)
                f5.d_2.L(type, 5) -> resources.getString(2131952049)
                f5.d_2.L(type, 6) -> resources.getString(2131952048)
                else -> ""
            }
        }

        /**
         * An InvocationTargetException is never swallowed: a RuntimeException cause is rethrown as
         * is, and any other cause, such as a checked exception or an Error, is wrapped in
         * RuntimeException. Any other exception is only logged at verbose level under "Trace", and
         * the method returns normally.
         */
        @JvmStatic
        public fun handleReflectionException(methodName: String, exception: Exception) {
            if (exception is InvocationTargetException) {
                val cause = exception.cause
                if (cause is RuntimeException) {
                    throw cause
                }
                throw RuntimeException(cause)
            }
            Log.v("Trace", "Unable to call $methodName via reflection", exception)
        }

        @JvmStatic
        public fun isTracingEnabled(): Boolean {
            // API 29 and above ask E2.a_2.c() directly; the reflective path below runs only on
            // older releases.
            if (Build.VERSION.SDK_INT >= 29) {
                return E2.a_2.c()
            }
            var enabled: Boolean
            try {
                // The field is read before the method is stored, so by the time isTagEnabledMethod
                // is non-null traceTagApp is already set. If getMethod fails, the field stays set
                // but the method stays null, and the lookup is tried again on the next call.
                if (isTagEnabledMethod == null) {
                    traceTagApp = Trace::class.java.getField("TRACE_TAG_APP").getLong(null)
                    isTagEnabledMethod = Trace::class.java.getMethod("isTagEnabled", java.lang.Long.TYPE)
                }
                enabled = isTagEnabledMethod!!.invoke(null, traceTagApp) as Boolean
            } catch (e: Exception) {
                // For lookup failures such as a missing field this logs and leads to a false
                // result. An exception thrown inside isTagEnabled itself is rethrown from
                // handleReflectionException instead.
                handleReflectionException("isTagEnabled", e)
                enabled = false
            }
            return enabled
        }

        /**
         * Converts the possibly null number with Md.j_2.a and stores the result under key through
         * builder.b.
         */
        @JvmStatic
        public fun putNumber(builder: u_2, key: String, number: Number?) {
            builder.b(key, Md.j_2.a(number))
        }

        /**
         * Only works for channels that are the s implementation; any other w_2 fails the cast with
         * ClassCastException. It asks F for Long.MAX_VALUE, the largest count a Long can express.
         */
        @JvmStatic
        public suspend fun discardAll(channel: w_2): Any? {
            return (channel as s).F(Long.MAX_VALUE)
        }

        /**
         * Chains onto the given modifier through k0.a_2.b, passing K0.n_2.q and a selection
         * element built from selected, enabled and onClick.
         */
        @JvmStatic
        public fun selectableModifier(modifier: Modifier, selected: Boolean, enabled: Boolean, onClick: Function0<Unit>): Modifier {
            return k0.a_2.b(modifier, K0.n_2.q, androidx.compose.foundation.selection.a_2(selected, enabled, null, onClick, 0))
        }

        /**
         * Delivers the result at once only when a listener is registered under requestKey and its
         * lifecycle state d is at least STARTED. Otherwise the bundle goes into the manager's m
         * map under the key, so a later put under the same key is what stays there.
         */
        @JvmStatic
        public fun setFragmentResult(fragment: L_2, requestKey: String, result: Bundle) {
            val parentFragmentManager = fragment.parentFragmentManager
            val listener = parentFragmentManager.n.get(requestKey) as k0_2?
            if (listener != null) {
                val started = androidx.lifecycle.u_2.STARTED
                // compareTo against STARTED is >= 0 for STARTED and RESUMED, so a CREATED listener
                // still gets its result through the m map.
                if ((listener.a as H_2).d.compareTo(started) >= 0) {
                    listener.a(requestKey, result)
                } else {
                    parentFragmentManager.m.put(requestKey, result)
                }
            } else {
                parentFragmentManager.m.put(requestKey, result)
            }
            // Priority 2 is Log.VERBOSE, so the message is built and written only when verbose
            // logging is on for the "FragmentManager" tag.
            if (Log.isLoggable("FragmentManager", 2)) {
                Log.v("FragmentManager", "Setting fragment result with key $requestKey and result $result")
            }
        }

        /**
         * Registers through the parent manager's a0 with the fragment passed alongside, and adapts
         * the Function2 into the lambda shape that a0 takes.
         */
        @JvmStatic
        public fun setFragmentResultListener(fragment: L_2, requestKey: String, listener: Function2<String, Bundle, Unit>) {
            fragment.parentFragmentManager.a0(requestKey, fragment) { key, bundle -> listener.invoke(key, bundle) }
        }

        /**
         * Each parameter owns one bit of s, so it can be pushed once per operation; a second push
         * reports through Y.d_2.H and then throws. Because shl uses only the low five bits,
         * parameter must stay within 0..31, or it would share a bit.
         */
        @JvmStatic
        public fun pushIntArgument(operations: D_2, parameter: Int, value: Int) {
            val mask = 1 shl parameter
            val pushed = operations.s
            if ((pushed and mask) != 0) {
                Y.d_2.H("Already pushed argument " + operations.N0().b(parameter))
                throw NullPointerException()
            }
            operations.s = mask or pushed
            // The current operation's int slots are the last N0().a entries ending at f. With f =
            // 10 and a = 3, parameters 0, 1 and 2 land in e[7], e[8] and e[9].
            operations.e[operations.f - operations.N0().a + parameter] = value
        }

        /**
         * Mirrors pushIntArgument for object arguments, using mask t, array q, end index r and
         * N0().b as the slot count.
         */
        @JvmStatic
        public fun pushObjectArgument(operations: D_2, parameter: Int, value: Any?) {
            val mask = 1 shl parameter
            val pushed = operations.t
            if ((pushed and mask) != 0) {
                Y.d_2.H("Already pushed argument " + operations.N0().c(parameter))
                throw NullPointerException()
            }
            operations.t = mask or pushed
            // With r = 6 and N0().b = 2, parameter 0 writes q[4] and parameter 1 writes q[5].
            operations.q[operations.r - operations.N0().b + parameter] = value
        }

        /**
         * Builds a new e1.c_2 with 1.0 for both of its arguments on each call.
         */
        @JvmStatic
        public fun unitDensity(): e1.c_2 {
            return e1.c_2(1.0f, 1.0f)
        }

        /**
         * Overwrites each listed field of target with the one from url. The parameter object of
         * target stays the same instance: its contents come from r_2.d(target, source), and only
         * its c is set to the source's c.
         */
        @JvmStatic
        public fun copyFrom(target: y_2, url: y_2) {
            target.a_3 = url.a_3
            target.b = url.b
            target.c = url.c
            target.f = url.f
            target.d = url.d
            target.e = url.e
            val targetParameters = target.g
            val sourceParameters = url.g
            r_2.d(targetParameters, sourceParameters)
            targetParameters.c = sourceParameters.c
            target.h = url.h
            target.i = url.i
        }

        /**
         * The value from Y.d_2.y(false, c0_2.e) is remembered once and shared with the content
         * lambda. That lambda goes to j1.o_2.h together with enabled, element and loading.
         */
        @JvmStatic
        public fun StatefulContent(element: b1_2, enabled: Boolean, loading: Boolean, composer: Composer, changed: Int) {
            val composerImpl = composer as Y.p_2
            composerImpl.T(-138428726)
            composerImpl.S(-1100129688)
            var remembered = composerImpl.G()
            // G() reads the current slot. When it holds the sentinel Y.l.a, a new value is made
            // and stored with b0, so later recompositions reuse the stored value.
            if (remembered == Y.l.a) {
                remembered = Y.d_2.y(false, c0_2.e)
                composerImpl.b0(remembered)
            }
            val expandedState = remembered as Y.b0_2<*>
            // Pairs with the S(-1100129688) call above, which wraps the remembered slot.
            composerImpl.p(false)
            j1.o_2.h(g0.c_2.b(-1306004499, composerImpl, T9.b_2(enabled, element, loading, expandedState)), composerImpl, 6)
            // r() returns null when there is no restart scope to record. Otherwise d is set to an
            // object that captures the same arguments, so the body can run again with them.
            val scope = composerImpl.r()
            if (scope != null) {
                scope.d = Q9.i_2(element, enabled, loading, changed, 1)
            }
        }

        // Keeps at most 127 characters.
        @JvmStatic
        public fun truncateName(name: String): String {
            // A name of 127 characters or fewer comes back as the same instance; a longer one such
            // as 200 characters is cut to its first 127.
            if (name.length <= 127) {
                return name
            }
            return name.substring(0, 127)
        }

        /**
         * Bits 0..3 of changed describe text and bits 4..6 describe modifier. Bit 1 of defaults
         * selects the default modifier k0.l.a.
         */
        @JvmStatic
        public fun SectionText(text: String, modifier: Modifier?, composer: Composer, changed: Int, defaults: Int) {
            val composerImpl = composer as Y.p_2
            composerImpl.T(-1723562927)
            // When the caller left the text bits at 0, they are filled from f(text): 4 when it
            // reports a change, 2 when it does not.
            var dirty = if ((changed and 0xe) == 0) changed or (if (composerImpl.f(text)) 4 else 2) else changed
            val modifierDefault = defaults and 2
            var currentModifier = modifier
            if (modifierDefault != 0) {
                // A defaulted modifier is marked 0x30, and under the 0x5b mask that counts as
                // unchanged.
                dirty = dirty or 0x30
            } else if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composerImpl.f(modifier)) 32 else 16)
            }
            // 18 is text unchanged (2) plus modifier unchanged (16). For example, with a defaulted
            // modifier 0x30 & 0x5b gives 16, so a call with unchanged text skips the body whenever
            // x() allows it.
            if ((dirty and 0x5b) == 18 && composerImpl.x()) {
                composerImpl.L()
            } else {
                if (modifierDefault != 0) {
                    currentModifier = k0.l.a
                }
                // The style comes from the K2_2.b local's d and the colour from Z_2.e() of the
                // R.b0_2.a local. Only the text and modifier bits (dirty & 0x7e) are passed on.
                I2_2.b(text, currentModifier, (composerImpl.k(R.b0_2.a) as Z_2).e(), 0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, (composerImpl.k(K2_2.b) as J2_2).d, composerImpl, dirty and 0x7e, 0, 65528)
            }
            // The restart scope captures the resolved modifier, so a restart after defaulting
            // passes k0.l.a itself.
            val scope = composerImpl.r()
            if (scope != null) {
                scope.d = V0_2(text, currentModifier, changed, defaults, 0)
            }
        }

        /**
         * Puts value in the upper 32 bits and leaves the lower 32 as zero; value 3 gives
         * 0x0000000300000000, and a negative value fills the top half with its sign bits. The bare
         * B0.a_2.n reference before it has its value discarded.
         */
        @JvmStatic
        public fun packHighBits(value: Int): Long {
            B0.a_2.n
            return (value.toLong() shl 32) or (0L and 0xffffffffL)
        }

        /**
         * Copies every remaining byte of source into buffer at memory.c, or throws J4.k_2 before
         * touching anything when the free room is too small. For example, capacity a = 100, write
         * position 90 and 16 remaining bytes leave free = 10, so it throws.
         */
        @JvmStatic
        public fun writeFully(buffer: Xc.b_2, source: ByteBuffer) {
            val size = source.remaining()
            val memory = buffer.b
            val writePosition = memory.c
            val free = memory.a - writePosition
            if (free < size) {
                throw J4.k_2("buffer content", size, free)
            }
            val destination = buffer.a
            // A writable heap buffer is copied straight from its backing array; arrayOffset plus
            // position gives the first byte. A read-only or direct buffer takes the put path
            // instead.
            if (source.hasArray() && !source.isReadOnly) {
                val array = source.array()
                val arrayOffset = source.arrayOffset()
                val offset = source.position() + arrayOffset
                val length = source.remaining()
                val wrapped = ByteBuffer.wrap(array, offset, length).slice().order(ByteOrder.BIG_ENDIAN)
                // The slice is copied by Tc.b_2.a into destination at writePosition. The source is
                // then moved to its limit by hand, because this copy does not change the source's
                // own position.
                Tc.b_2.a(wrapped, destination, 0, length, writePosition)
                (source as Buffer).position(source.limit())
            } else {
                val length = source.remaining()
                // Writing through a duplicate with its own position and limit leaves the
                // destination's position and limit untouched. It also bounds put to exactly length
                // bytes.
                val duplicate = destination.duplicate()
                (duplicate as Buffer).position(writePosition)
                (duplicate as Buffer).limit(writePosition + length)
                val slice = duplicate.slice()
                slice.put(source)
            }
            // buffer.a is called with the byte count only after either copy path has finished.
            buffer.a(size)
        }

        /**
         * Builds one sentence from data. The permission list is turned into labels joined with
         * commas and "and", and then formatted with data.a into one of three string resources. The
         * result is shown as clickable text whose click handler wraps onLearnMoreClick.
         */
        @JvmStatic
        public fun PermissionsText(data: I9.p_2, onLearnMoreClick: Function0<Unit>, composer: Composer, changed: Int) {
            val composerImpl = composer as Y.p_2
            composerImpl.T(-2112518160)
            composerImpl.S(-779334012)
            val permissions = data.b
            val permissionsChanged = composerImpl.f(permissions)
            var remembered = composerImpl.G()
            val empty = Y.l.a
            // The permission-to-resource list is rebuilt only when f(permissions) reports a change
            // or the slot is empty. PAYMENT_METHOD and ACCOUNT_NUMBERS share one resource, and
            // UNKNOWN adds nothing.
            if (permissionsChanged || remembered == empty) {
                val resIds = ArrayList<Int>()
                for (permission in permissions as Iterable<FinancialConnectionsAccount.Permissions>) {
                    val resId: Int? = when (permission) {
                        FinancialConnectionsAccount.Permissions.BALANCES -> 2131952236
                        FinancialConnectionsAccount.Permissions.OWNERSHIP -> 2131952237
                        FinancialConnectionsAccount.Permissions.PAYMENT_METHOD,
                        FinancialConnectionsAccount.Permissions.ACCOUNT_NUMBERS -> 2131952235
                        FinancialConnectionsAccount.Permissions.TRANSACTIONS -> 2131952238
                        FinancialConnectionsAccount.Permissions.UNKNOWN -> null
                    }
                    if (resId != null) {
                        resIds.add(resId)
                    }
                }
                // The collected ids pass through cd.f_2.H0 before they are stored, and the stored
                // value is what the label loop below reads.
                remembered = cd.f_2.H0(resIds)
                composerImpl.b0(remembered)
            }
            val permissionResIds = remembered as List<*>
            composerImpl.p(false)
            val modifier = androidx.compose.foundation.layout.c_2.d(k0.l.a, 1.0f)
            val name = data.a
            // data.c wins over the name check; when it is false, a null name picks a different
            // resource than a present one.
            val textRes = if (data.c) 2131952234 else if (name == null) 2131952232 else 2131952233
            composerImpl.S(-161860624)
            val resIdIterable = permissionResIds as Iterable<*>
            // The list capacity comes from cd.c_2.v0(resIdIterable, 10). Each id is then resolved
            // to a label through a.a_2.N inside the composition.
            val labels = ArrayList<Any?>(cd.c_2.v0(resIdIterable, 10))
            for (resId in resIdIterable) {
                labels.add(a.a_2.N((resId as Number).toInt(), composerImpl))
            }
            var joined = ""
            var index = 0
            for (label in labels) {
                val next = index + 1
                if (index < 0) {
                    cd.b_2.u0()
                    throw NullPointerException()
                }
                val labelText = label as String
                // The first label is taken as is, the one whose index equals
                // cd.b_2.p0(permissionResIds) is joined with " and ", and the rest with ", ". If
                // p0 gives 2 for labels A, B and C, the result is "A, B and C", while a single
                // label stays alone.
                joined = if (index == 0) {
                    labelText
                } else if (cd.b_2.p0(permissionResIds) == index) {
                    f7.k_2.g(joined, " and ", labelText)
                } else {
                    f7.k_2.g(joined, ", ", labelText)
                }
                index = next
            }
            composerImpl.p(false)
            // Both the name, possibly null, and the joined labels are handed to t_2 together with
            // the chosen resource.
            val formatArgs = kotlin.collections.c_2.q0(arrayOf<String?>(name, joined))
            val text = t_2(textRes, formatArgs)
            composerImpl.S(1649734758)
            val typography = composerImpl.k(ma.j_2.d) as ma.d_2
            composerImpl.p(false)
            val bodyStyle = typography.l
            composerImpl.S(-2124194779)
            val colors = composerImpl.k(ma.j_2.e) as ma.b_2
            composerImpl.p(false)
            val style = S0.L_2.b(bodyStyle, colors.a, 0L, null, null, 0L, null, d1.i_2(3), 0L, null, null, 16744446)
            composerImpl.S(-779333302)
            // The listener is rebuilt when the caller's bits for onLearnMoreClick say changed
            // (32), or when they are not definite and h reports a change. For example, changed &
            // 0x70 == 0 gives 0 xor 0x30 = 48 > 32, so h is consulted.
            val listenerChanged = ((changed and 0x70) xor 0x30) > 32 && composerImpl.h(onLearnMoreClick) || (changed and 0x30) == 32
            var listener = composerImpl.G()
            if (listenerChanged || listener == empty) {
                listener = I9.q_2(onLearnMoreClick, 0)
                composerImpl.b0(listener)
            }
            val onClickableTextClick = listener as Function1<*, *>
            composerImpl.p(false)
            j6.b_2.b(text, onClickableTextClick, style, modifier, null, 0, 0, composerImpl, 3080, 112)
            val scope = composerImpl.r()
            if (scope != null) {
                scope.d = C_2(data, changed, 5, onLearnMoreClick)
            }
        }

        /**
         * Lays out a box and picks content from state.a. Two payload cases take the e5.e_2.i path,
         * ha.c_2 takes LoadedContent, and ha.a_2 takes an error view with onCloseFromErrorClick;
         * any other value emits an empty group.
         */
        @JvmStatic
        public fun ScreenContent(
            state: T9.k_2,
            onCloseFromErrorClick: Ac.g_2,
            onClickableTextClick: F9.i_2,
            onSaveAccount: F6.c_2,
            onSkipClick: L9.c_2,
            composer: Composer,
            changed: Int,
        ) {
            val composerImpl = composer as Y.p_2
            composerImpl.T(-1361537896)
            composerImpl.S(733328855)
            val emptyModifier = k0.l.a
            val measurePolicy = F.q_2.f(k0.b_2.a, false, composerImpl, 0)
            composerImpl.S(-1323940314)
            val compositeKeyHash = composerImpl.P
            val localMap = composerImpl.m()
            val constructor = J0.j_2.b
            val skippableUpdate = H0.Z_2.i(emptyModifier)
            composerImpl.V()
            // O decides whether the node is created through the constructor or reused with e0().
            // After that the measure policy, locals and key hash are applied in either case.
            if (composerImpl.O) {
                composerImpl.l(constructor)
            } else {
                composerImpl.e0()
            }
            Y.d_2.E(composerImpl, measurePolicy, J0.j_2.e)
            Y.d_2.E(composerImpl, localMap, J0.j_2.d)
            val setCompositeKeyHash = J0.j_2.f
            // The composite key hash is written when inserting, or when the stored slot differs
            // from the current hash.
            if (composerImpl.O || composerImpl.G() != compositeKeyHash) {
                pc.f_2.o(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
            }
            f7.k_2.q(0, skippableUpdate, H0_2(composerImpl), composerImpl, 2058660585)
            val payload = state.a
            if (payload == ha.d_2.b || payload is ha.b_2) {
                // Each branch opens a group with its own key, so moving between payload types
                // replaces that branch's content instead of reusing it.
                composerImpl.S(-185029365)
                e5.e_2.i(0, composerImpl)
                composerImpl.p(false)
            } else if (payload is ha.c_2) {
                composerImpl.S(-185029312)
                val enabled = state.b()
                val details = payload.b as T9.i_2
                val resultAsync = state.e
                // requestFocus is true only when a result exists and its a is false; with no
                // result yet it is false.
                val result = resultAsync.a() as Ha.I_2?
                val requestFocus = if (result != null) !result.a else false
                // Shifting by 9 moves each callback's bits from its slot here to its slot in
                // LoadedContent. onClickableTextClick goes from 0x380 to 0x70000, onSaveAccount
                // from 0x1c00 to 0x380000 and onSkipClick from 0xe000 to 0x1c00000. The fixed
                // 0x1240 sets bits in the details, saveAccountAsync and resultAsync slots.
                val shifted = changed shl 9
                val flags = (0x70000 and shifted) or 0x1240 or (0x380000 and shifted) or (shifted and 0x1c00000)
                LoadedContent(enabled, details, state.d, resultAsync, requestFocus, onClickableTextClick, onSaveAccount, onSkipClick,
                    composerImpl, flags)
                composerImpl.p(false)
            } else if (payload is ha.a_2) {
                composerImpl.S(-185028847)
                V4.h_2.y(false, Q9.g_2(5, onCloseFromErrorClick, payload), composerImpl, 0, 1)
                composerImpl.p(false)
            } else {
                composerImpl.S(-185028772)
                composerImpl.p(false)
            }
            // pc.f_2.f closes the box groups and returns the restart scope, which captures all
            // five arguments and changed.
            val scope = pc.f_2.f(composerImpl, false, true, false, false)
            if (scope != null) {
                scope.d = B.t_2(state, onCloseFromErrorClick, onClickableTextClick, onSaveAccount, onSkipClick, changed, 3)
            }
        }

        /**
         * The scroll state and a focus requester remembered once are shared between the effect and
         * the two content lambdas. T9.f_2 receives the save, skip and link callbacks, while B.i_2
         * receives the details, the result and the focus requester.
         */
        @JvmStatic
        public fun LoadedContent(
            enabled: Boolean,
            details: T9.i_2,
            saveAccountAsync: ha.e_2,
            resultAsync: ha.e_2,
            requestFocus: Boolean,
            onClickableTextClick: F9.i_2,
            onSaveAccount: F6.c_2,
            onSkipClick: L9.c_2,
            composer: Composer,
            changed: Int,
        ) {
            val composerImpl = composer as Y.p_2
            composerImpl.T(-139754950)
            val scrollState = L2.v_2.H(composerImpl)
            composerImpl.S(-2076263404)
            var remembered = composerImpl.G()
            val empty = Y.l.a
            if (remembered == empty) {
                remembered = p0.q_2()
                composerImpl.b0(remembered)
            }
            val focusRequester = remembered as p0.q_2
            composerImpl.p(false)
            composerImpl.S(-2076263340)
            // The effect is rebuilt when requestFocus is marked changed or its bits are not
            // definite and g(requestFocus) reports a change, and also when f(scrollState) reports
            // one. For example, changed & 0xe000 == 0 gives 0x6000 = 24576 > 16384, so g is
            // consulted.
            val effectChanged = (((0xe000 and changed) xor 0x6000) > 16384 && composerImpl.g(requestFocus) ||
                (changed and 0x6000) == 16384) or composerImpl.f(scrollState)
            var effect = composerImpl.G()
            if (effectChanged || effect == empty) {
                effect = T9.e_2(requestFocus, scrollState, focusRequester, null)
                composerImpl.b0(effect)
            }
            val effectBlock = effect as Function2<*, *, *>
            composerImpl.p(false)
            // K_2.d is given requestFocus as its key, so the block built above is tied to that
            // value.
            K_2.d(composerImpl, requestFocus, effectBlock)
            j1.m_2.f(null, null, false, null, false, scrollState,
                g0.c_2.b(1505536605, composerImpl, T9.f_2(details, onClickableTextClick, saveAccountAsync, enabled, onSaveAccount, onSkipClick)),
                g0.c_2.b(1737666732, composerImpl, B.i_2(details, onClickableTextClick, resultAsync, requestFocus, focusRequester)),
                composerImpl, 14155776, 31)
            val scope = composerImpl.r()
            if (scope != null) {
                scope.d = M.y_2(enabled, details, saveAccountAsync, resultAsync, requestFocus, onClickableTextClick, onSaveAccount,
                    onSkipClick, changed)
            }
        }

        /**
         * changed == 0 together with x() skips the whole screen. Otherwise the steps run in order:
         * view model, navigator, state, view-effect handler, and then ScreenContent.
         */
        @JvmStatic
        public fun SaveAccountScreen(changed: Int, composer: Composer) {
            val composerImpl = composer as Y.p_2
            composerImpl.T(-1489011962)
            if (changed == 0 && composerImpl.x()) {
                composerImpl.L()
            } else {
                G_2.m
                composerImpl.S(1481344674)
                // The factory is built from the parent component, and it holds a single
                // initializer registered for G_2.
                val parentComponent = e5.e_2.W(composerImpl).u()
                Intrinsics.checkNotNullParameter(parentComponent, "parentComponent")
                val factoryBuilder = K2.f_2(3)
                val initializer = F9.r_2(parentComponent, 10)
                factoryBuilder.a(G_2::class, initializer)
                val factory = factoryBuilder.c()
                composerImpl.S(1729797275)
                // Composition without a ViewModelStoreOwner fails here with IllegalStateException
                // instead of creating an unowned view model.
                val owner = g2.b_2.a(composerImpl)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                // An owner of type androidx.lifecycle.p_2 supplies its own creation extras; any
                // other owner gets f2.a_2.b.
                val extras: f2.c_2 = if (owner is androidx.lifecycle.p_2) {
                    owner.defaultViewModelCreationExtras
                } else {
                    f2.a_2.b
                }
                val created = Ke.d_2.k0(G_2::class.java, owner, null, factory, extras, composerImpl)
                composerImpl.p(false)
                val viewModel = created as ha.C_2 as G_2
                composerImpl.p(false)
                val navigator = f5.d_2.a0(composerImpl)
                val state = Y.d_2.p(viewModel.c, composerImpl, 8)
                a.a_2.b(true, T9.g_2.a, composerImpl, 54, 0)
                val keyboardController = composerImpl.k(p0_2.p) as Z0_2
                // A non-null f of the current state starts an effect keyed on that value, with the
                // keyboard controller and the view model in reach.
                val viewEffect = (state.value as T9.k_2).f
                composerImpl.S(-486526697)
                if (viewEffect != null) {
                    K_2.d(composerImpl, viewEffect, T9.h_2(viewEffect, keyboardController, viewModel, null))
                }
                composerImpl.p(false)
                // Each callback is a function reference that carries its receiver, its name and
                // its JVM signature string. The close callback is bound to the navigator, and the
                // other three are bound to the view model.
                ScreenContent(
                    state.value as T9.k_2,
                    Ac.g_2(1, navigator, ha.u_2::class.java, "onCloseFromErrorClick",
                        "onCloseFromErrorClick(Ljava/lang/Throwable;)V", 0, 19),
                    F9.i_2(1, viewModel, G_2::class.java, "onClickableTextClick",
                        "onClickableTextClick(Ljava/lang/String;)Lkotlinx/coroutines/Job;", 8, 4),
                    F6.c_2(0, viewModel, G_2::class.java, "onSaveAccount", "onSaveAccount()V", 0, 21),
                    L9.c_2(0, viewModel, G_2::class.java, "onSkipClick", "onSkipClick()Lkotlinx/coroutines/Job;", 8, 5),
                    composerImpl, 8
                )
            }
            val scope = composerImpl.r()
            if (scope != null) {
                scope.d = F9.f_2(changed, 17)
            }
        }

        /**
         * Defaults bits 8, 0x10 and 0x20 stand for modifier, highlighted and outlined; their
         * resolved values are k0.l.a, false and false. The alpha is provided through a composition
         * local around the content lambda, which gets every resolved value.
         */
        @JvmStatic
        public fun LabeledButton(
            label: String,
            enabled: Boolean,
            onButtonClick: Function0<Unit>,
            modifier: Modifier?,
            highlighted: Boolean,
            outlined: Boolean,
            composer: Composer,
            changed: Int,
            defaults: Int,
        ) {
            val composerImpl = composer as Y.p_2
            composerImpl.T(369433964)
            var dirty = if ((changed and 0xe) == 0) (if (composerImpl.f(label)) 4 else 2) or changed else changed
            if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composerImpl.g(enabled)) 32 else 16)
            }
            if ((changed and 0x380) == 0) {
                dirty = dirty or (if (composerImpl.h(onButtonClick)) 256 else 128)
            }
            val modifierDefault = defaults and 8
            var currentModifier = modifier
            if (modifierDefault != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0x1c00) == 0) {
                dirty = dirty or (if (composerImpl.f(modifier)) 2048 else 1024)
            }
            val highlightedDefault = defaults and 0x10
            var isHighlighted = highlighted
            if (highlightedDefault != 0) {
                dirty = dirty or 0x6000
            } else if ((0xe000 and changed) == 0) {
                dirty = dirty or (if (composerImpl.g(highlighted)) 16384 else 8192)
            }
            val outlinedDefault = defaults and 0x20
            var isOutlined = outlined
            if (outlinedDefault != 0) {
                dirty = dirty or 0x30000
            } else if ((0x70000 and changed) == 0) {
                dirty = dirty or (if (composerImpl.g(outlined)) 131072 else 65536)
            }
            // 74898 is 2 + 16 + 128 + 1024 + 8192 + 65536, one "unchanged" bit for each of the six
            // parameters under the 0x5b6db mask. Only when all six say unchanged and x() allows it
            // is the body skipped.
            if ((dirty and 0x5b6db) == 74898 && composerImpl.x()) {
                composerImpl.L()
            } else {
                if (modifierDefault != 0) {
                    currentModifier = k0.l.a
                }
                if (highlightedDefault != 0) {
                    isHighlighted = false
                }
                if (outlinedDefault != 0) {
                    isOutlined = false
                }
                val context = composerImpl.k(AndroidCompositionLocals_androidKt.b) as Context
                // Background, text and border colours are read from Qb.g_2.e through the Qb.l
                // helpers for this Context, and each is converted with r0.K_2.c.
                val backgroundColor = r0.K_2.c(Qb.l.c(Qb.g_2.e, context))
                val textColor = r0.K_2.c(Qb.l.h(Qb.g_2.e, context))
                val buttonStyle = Qb.g_2.e
                val shapeStyle = buttonStyle.c
                val borderColor = r0.K_2.c(Qb.l.e(buttonStyle, context))
                val border: B_2 = F8.f_2.I(shapeStyle.b, borderColor)
                val shape = L.g_2.a(Qb.g_2.e.c.a)
                val textStyle = Qb.l.g(Qb.g_2.e, composerImpl)
                val localAlpha = i0_2.a
                val alpha: Float
                if (enabled) {
                    composerImpl.S(-31862031)
                    val contentColor = (composerImpl.k(j0_2.a) as r0.u_2).a
                    // An enabled button gets alpha 1.0 when x(contentColor) is above 0.5 and
                    // Z_2.h() is true, or below 0.5 and h() is false. In every other case it gets
                    // 0.87.
                    alpha = if (if ((composerImpl.k(R.b0_2.a) as Z_2).h()) r0.K_2.x(contentColor) > 0.5 else r0.K_2.x(contentColor) < 0.5) {
                        1.0f
                    } else {
                        0.87f
                    }
                    composerImpl.p(false)
                } else {
                    composerImpl.S(-31862008)
                    val contentColor = (composerImpl.k(j0_2.a) as r0.u_2).a
                    if ((composerImpl.k(R.b0_2.a) as Z_2).h()) {
                        r0.K_2.x(contentColor)
                    } else {
                        r0.K_2.x(contentColor)
                    }
                    composerImpl.p(false)
                    // A disabled button always gets 0.38. The x calls in this branch have their
                    // results discarded.
                    alpha = 0.38f
                }
                Y.d_2.b(arrayOf(localAlpha.a(alpha)),
                    g0.c_2.b(-1403289044, composerImpl, f9.f_2(currentModifier, onButtonClick, enabled, shape, border, backgroundColor,
                        label, textColor, textStyle, isHighlighted, isOutlined)), composerImpl, 56)
            }
            val scope = composerImpl.r()
            if (scope != null) {
                scope.d = f9.g_2(label, enabled, onButtonClick, currentModifier, isHighlighted, isOutlined, changed, defaults)
            }
        }

        /**
         * Shows a column made of the optional title, a card around content, an error line when
         * error is non-null, and the footer. The top padding of the column and the bottom padding
         * of the card use the same remembered spacing.
         */
        @JvmStatic
        public fun Section(
            title: Int?,
            error: String?,
            modifier: Modifier?,
            isSelected: Boolean,
            addTopPadding: Boolean,
            footer: Function2<Composer, Int, Unit>?,
            content: g0.b_2,
            composer: Composer,
            changed: Int,
            defaults: Int,
        ) {
            val composerImpl = composer as Y.p_2
            composerImpl.T(1324495350)
            var dirty = if ((changed and 0xe) == 0) (if (composerImpl.f(title)) 4 else 2) or changed else changed
            if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composerImpl.f(error)) 32 else 16)
            }
            val modifierDefault = defaults and 4
            var currentModifier = modifier
            if (modifierDefault != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x380) == 0) {
                dirty = dirty or (if (composerImpl.f(modifier)) 256 else 128)
            }
            val selectedDefault = defaults and 8
            var selected = isSelected
            if (selectedDefault != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0x1c00) == 0) {
                dirty = dirty or (if (composerImpl.g(isSelected)) 2048 else 1024)
            }
            val paddingDefault = defaults and 0x10
            var topPadding = addTopPadding
            if (paddingDefault != 0) {
                dirty = dirty or 0x6000
            } else if ((changed and 0xe000) == 0) {
                dirty = dirty or (if (composerImpl.g(addTopPadding)) 16384 else 8192)
            }
            val footerDefault = defaults and 0x20
            var currentFooter = footer
            if (footerDefault != 0) {
                dirty = dirty or 0x30000
            } else if ((0x70000 and changed) == 0) {
                dirty = dirty or (if (composerImpl.h(footer)) 131072 else 65536)
            }
            if ((0x380000 and changed) == 0) {
                dirty = dirty or (if (composerImpl.h(content)) 1048576 else 524288)
            }
            // 599186 is the sum of the seven "unchanged" bits 2, 16, 128, 1024, 8192, 65536 and
            // 524288, one per slot under the 0x2db6db mask.
            if ((dirty and 0x2db6db) == 599186 && composerImpl.x()) {
                composerImpl.L()
            } else {
                val emptyModifier = k0.l.a
                if (modifierDefault != 0) {
                    currentModifier = emptyModifier
                }
                if (selectedDefault != 0) {
                    selected = false
                }
                if (paddingDefault != 0) {
                    // When defaulted, the top padding is on, which differs from selected, where
                    // the default is off.
                    topPadding = true
                }
                if (footerDefault != 0) {
                    // A defaulted footer uses Tb.u_2.a. Without a default bit, a null footer
                    // reaches the `!!` below and throws NullPointerException.
                    currentFooter = Tb.u_2.a as Function2<Composer, Int, Unit>
                }
                composerImpl.S(1671942647)
                // The spacing is recomputed only when addTopPadding is marked changed (16384) or
                // the slot is empty. It is 8 with padding and 0 without.
                val paddingChanged = (0xe000 and dirty) == 16384
                var remembered = composerImpl.G()
                if (paddingChanged || remembered == Y.l.a) {
                    val padding = if (topPadding) 8f else 0f
                    remembered = e1.e_2(padding)
                    composerImpl.b0(remembered)
                }
                val spacing = (remembered as e1.e_2).a
                composerImpl.p(false)
                val columnModifier = androidx.compose.foundation.layout.a_2.n(currentModifier, 0.0f, spacing, 0.0f, 0.0f, 13)
                composerImpl.S(-483455358)
                val measurePolicy = x_2.a(F.j_2.c, k0.b_2.m, composerImpl, 0)
                composerImpl.S(-1323940314)
                val compositeKeyHash = composerImpl.P
                val localMap = composerImpl.m()
                val constructor = J0.j_2.b
                val skippableUpdate = H0.Z_2.i(columnModifier)
                composerImpl.V()
                if (composerImpl.O) {
                    composerImpl.l(constructor)
                } else {
                    composerImpl.e0()
                }
                Y.d_2.E(composerImpl, measurePolicy, J0.j_2.e)
                Y.d_2.E(composerImpl, localMap, J0.j_2.d)
                val setCompositeKeyHash = J0.j_2.f
                if (composerImpl.O || composerImpl.G() != compositeKeyHash) {
                    pc.f_2.o(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                }
                f7.k_2.q(0, skippableUpdate, H0_2(composerImpl), composerImpl, 2058660585)
                SectionTitle(title, composerImpl, dirty and 0xe)
                val cardModifier = androidx.compose.foundation.layout.a_2.n(emptyModifier, 0.0f, 0.0f, 0.0f, spacing, 7)
                // Shifting by 3 lines the bits up with SectionCard's slots: isSelected 0x1c00
                // becomes 0x380, content 0x380000 becomes 0x70000, and error 0x70 becomes 0xe for
                // SectionError.
                val shifted = dirty shr 3
                // Defaults 26 is 2 + 8 + 16, so SectionCard uses its own default shape, background
                // colour and border.
                SectionCard(cardModifier, null, selected, 0L, null, content, composerImpl, shifted and 0x70380, 26)
                composerImpl.S(-1504762243)
                if (error != null) {
                    SectionError(error, composerImpl, shifted and 0xe)
                }
                composerImpl.p(false)
                // The footer's 0x70000 bits shifted right by 15 give 0xe, the first slot of the
                // footer lambda.
                currentFooter!!.invoke(composerImpl, (dirty shr 15) and 0xe)
                // These calls pair with the S and V calls made before the children, so adding or
                // removing a child group needs a matching change here.
                composerImpl.p(false)
                composerImpl.p(true)
                composerImpl.p(false)
                composerImpl.p(false)
            }
            val scope = composerImpl.r()
            if (scope != null) {
                scope.d = P0_2(title, error, currentModifier, selected, topPadding, currentFooter, content, changed, defaults)
            }
        }

        /**
         * Defaults bits 1, 2, 4, 8 and 0x10 stand for modifier, shape, isSelected, backgroundColor
         * and border. The defaulted shape, colour and border come from composition locals, and the
         * border depends on the resolved selection.
         */
        @JvmStatic
        public fun SectionCard(
            modifier: Modifier?,
            shape: P_2?,
            isSelected: Boolean,
            backgroundColor: Long,
            border: B_2?,
            content: g0.b_2,
            composer: Composer,
            changed: Int,
            defaults: Int,
        ) {
            val composerImpl = composer as Y.p_2
            composerImpl.T(-1810201954)
            val modifierDefault = defaults and 1
            var currentModifier = modifier
            var dirty = if (modifierDefault != 0) {
                changed or 6
            } else if ((changed and 0xe) == 0) {
                (if (composerImpl.f(modifier)) 4 else 2) or changed
            } else {
                changed
            }
            var currentShape = shape
            if ((changed and 0x70) == 0) {
                // A parameter that will be defaulted is reported as unchanged (16) without asking
                // f. The same holds for the colour and border checks below.
                dirty = dirty or (if ((defaults and 2) == 0 && composerImpl.f(shape)) 32 else 16)
            }
            val selectedDefault = defaults and 4
            var selected = isSelected
            if (selectedDefault != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x380) == 0) {
                dirty = dirty or (if (composerImpl.g(isSelected)) 256 else 128)
            }
            var color = backgroundColor
            if ((changed and 0x1c00) == 0) {
                dirty = dirty or (if ((defaults and 8) == 0 && composerImpl.e(backgroundColor)) 2048 else 1024)
            }
            var currentBorder = border
            if ((changed and 0xe000) == 0) {
                dirty = dirty or (if ((defaults and 0x10) == 0 && composerImpl.f(border)) 16384 else 8192)
            }
            if ((0x70000 and changed) == 0) {
                dirty = dirty or (if (composerImpl.h(content)) 131072 else 65536)
            }
            if ((0x5b6db and dirty) == 74898 && composerImpl.x()) {
                composerImpl.L()
            } else {
                composerImpl.N()
                // When changed bit 0 is set and w() is false, the defaults are not recomputed.
                // Only the bits of the defaulted parameters are cleared, so the values passed in
                // stand.
                if ((changed and 1) != 0 && !composerImpl.w()) {
                    composerImpl.L()
                    if ((defaults and 2) != 0) {
                        dirty = dirty and 0x70.inv()
                    }
                    if ((defaults and 8) != 0) {
                        dirty = dirty and 0x1c00.inv()
                    }
                    if ((defaults and 0x10) != 0) {
                        dirty = dirty and 0xe000.inv()
                    }
                } else {
                    if (modifierDefault != 0) {
                        currentModifier = k0.l.a
                    }
                    if ((defaults and 2) != 0) {
                        currentShape = (composerImpl.k(W1_2.a) as V1_2).b
                        dirty = dirty and 0x70.inv()
                    }
                    if (selectedDefault != 0) {
                        selected = false
                    }
                    if ((defaults and 8) != 0) {
                        color = Qb.l.i(composerImpl).a
                        dirty = dirty and 0x1c00.inv()
                    }
                    if ((defaults and 0x10) != 0) {
                        // The border default reads selected after it has been resolved, so this
                        // step must come after the selected default. The selected bits 0x380 are
                        // shifted down to 0x70 for the call.
                        currentBorder = Qb.l.d(selected, composerImpl, (dirty shr 3) and 0x70)
                        dirty = dirty and 0xe000.inv()
                    }
                }
                composerImpl.q()
                // The fifth argument is 1.5 when selected and 0 otherwise. Shape and border bits
                // pass through as they are, and the colour bits 0x1c00 move to 0x380.
                L7.u_2.a(currentModifier, currentShape, color, currentBorder, if (selected) 1.5f else 0f,
                    g0.c_2.b(-72062207, composerImpl, Qb.j_2(content, 6)), composerImpl,
                    0x180000 or (dirty and 0xe) or (dirty and 0x70) or ((dirty shr 3) and 0x380) or (dirty and 0xe000), 8)
            }
            val scope = composerImpl.r()
            if (scope != null) {
                scope.d = Q0_2(currentModifier, currentShape, selected, color, currentBorder, content, changed, defaults)
            }
        }

        /**
         * Shows the error text with the error colour Z_2.c() and style f from the K2_2.b local.
         * The modifier is Q0.k_2.a(k0.l.a, true, Tb.a_2.z).
         */
        @JvmStatic
        public fun SectionError(error: String, composer: Composer, changed: Int) {
            val composerImpl = composer as Y.p_2
            composerImpl.T(-985456758)
            val dirty = if ((changed and 0xe) == 0) (if (composerImpl.f(error)) 4 else 2) or changed else changed
            // 0xb picks bits 0, 1 and 3, so a value of 2 means the only parameter is reported
            // unchanged.
            if ((dirty and 0xb) == 2 && composerImpl.x()) {
                composerImpl.L()
            } else {
                val color = (composerImpl.k(R.b0_2.a) as Z_2).c()
                val style = (composerImpl.k(K2_2.b) as J2_2).f
                I2_2.b(error, Q0.k_2.a(k0.l.a, true, Tb.a_2.z), color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, style, composerImpl, dirty and 0xe, 0, 65528)
            }
            val scope = composerImpl.r()
            if (scope != null) {
                scope.d = I9.l(error, changed, 4)
            }
        }

        /**
         * A null title emits nothing, yet the restart scope is still recorded. A non-null title is
         * resolved through a.a_2.N and shown with 4 bottom padding.
         */
        @JvmStatic
        public fun SectionTitle(title: Int?, composer: Composer, changed: Int) {
            val composerImpl = composer as Y.p_2
            composerImpl.T(1654170730)
            val dirty = if ((changed and 0xe) == 0) (if (composerImpl.f(title)) 4 else 2) or changed else changed
            if ((dirty and 0xb) == 2 && composerImpl.x()) {
                composerImpl.L()
            } else if (title != null) {
                L2.v_2.b(a.a_2.N(title, composerImpl),
                    Q0.k_2.a(androidx.compose.foundation.layout.a_2.n(k0.l.a, 0.0f, 0.0f, 0.0f, 4f, 7), true, Tb.a_2.A_3),
                    composerImpl, 0, 0)
            }
            val scope = composerImpl.r()
            if (scope != null) {
                scope.d = G.l(title, changed, 15)
            }
        }

        /**
         * Runs the same chain walk as findMergingSemanticsNode, but takes the first v0_2 found
         * without checking k0(). It then builds a Q0.n_2 from that node's a field, the flag, the
         * layout node and layoutNode.o().
         */
        @JvmStatic
        public fun createSemanticsNode(layoutNode: I_2, mergingEnabled: Boolean): Q0.n_2 {
            var entry: k0.n_2? = layoutNode.G.e
            var result: k0.n_2? = null
            if ((entry!!.d and 8) != 0) {
                search@ while (entry != null) {
                    if ((entry.c and 8) != 0) {
                        var current: k0.n_2? = entry
                        var stack: a0.d_2<k0.n_2>? = null
                        while (current != null) {
                            if (current is v0_2) {
                                result = current
                                break@search
                            }
                            if ((current.c and 8) != 0 && current is J0.o_2) {
                                var child: k0.n_2? = current.y
                                var count = 0
                                while (child != null) {
                                    if ((child.c and 8) != 0) {
                                        count++
                                        if (count == 1) {
                                            current = child
                                        } else {
                                            if (stack == null) {
                                                stack = a0.d_2(arrayOfNulls<k0.n_2>(16))
                                            }
                                            if (current != null) {
                                                stack.b(current)
                                                current = null
                                            }
                                            stack.b(child)
                                        }
                                    }
                                    child = child.f
                                }
                                if (count == 1) {
                                    continue
                                }
                            }
                            current = J0.n_2.b(stack)
                        }
                    }
                    if ((entry.d and 8) == 0) {
                        break
                    }
                    entry = entry.f
                }
            }
            // When no v0_2 has been found, `!!` throws NullPointerException, and a null o() throws
            // at the next step.
            val semanticsNode = result!! as v0_2
            val node = (semanticsNode as k0.n_2).a
            val configuration = layoutNode.o()!!
            return Q0.n_2(node, mergingEnabled, layoutNode, configuration)
        }

        /**
         * Builds from a fresh copy, so the caller's builder fields are read but not reassigned.
         * The single-use check and the flag below apply to the parameter object that belongs to
         * the copy.
         */
        @JvmStatic
        public fun buildUrl(builder: y_2): A_2 {
            val copy = y_2()
            copyFrom(copy, builder)
            val protocol = copy.a_3
            val host = copy.b
            val port = copy.c
            val encodedPath = copy.f
            val parameters = copy.g
            // A parameter object whose b is already set makes the build throw
            // IllegalArgumentException. Setting b before building makes a second build from the
            // same object fail.
            if (parameters.b) {
                throw IllegalArgumentException("ParametersBuilder can only build a single Parameters instance")
            }
            parameters.b = true
            val encoding = parameters.c
            val values = parameters.a
            val builtParameters = Kc.w_2(encoding, values)
            val fragment = copy.h
            val user = copy.d
            val password = copy.e
            val trailingQuery = copy.i
            return A_2(protocol, host, port, encodedPath, builtParameters, fragment, user, password, trailingQuery)
        }

        /**
         * Lays out a column with disclaimer text, a 16 spacer, the primary button, an 8 spacer and
         * the secondary button tagged "skip_cta".
         */
        @JvmStatic
        public fun Footer(
            details: T9.i_2,
            onClickableTextClick: F9.i_2,
            saveAccountAsync: ha.e_2,
            enabled: Boolean,
            onSaveAccount: F6.c_2,
            onSkipClick: L9.c_2,
            composer: Composer,
            changed: Int,
        ) {
            val composerImpl = composer as Y.p_2
            composerImpl.T(-1521155644)
            composerImpl.S(-483455358)
            val emptyModifier = k0.l.a
            val measurePolicy = x_2.a(F.j_2.c, k0.b_2.m, composerImpl, 0)
            composerImpl.S(-1323940314)
            val compositeKeyHash = composerImpl.P
            val localMap = composerImpl.m()
            val constructor = J0.j_2.b
            val skippableUpdate = H0.Z_2.i(emptyModifier)
            composerImpl.V()
            if (composerImpl.O) {
                composerImpl.l(constructor)
            } else {
                composerImpl.e0()
            }
            Y.d_2.E(composerImpl, measurePolicy, J0.j_2.e)
            Y.d_2.E(composerImpl, localMap, J0.j_2.d)
            val setCompositeKeyHash = J0.j_2.f
            if (composerImpl.O || composerImpl.G() != compositeKeyHash) {
                pc.f_2.o(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
            }
            f7.k_2.q(0, skippableUpdate, H0_2(composerImpl), composerImpl, 2058660585)
            val textModifier = androidx.compose.foundation.layout.c_2.d(emptyModifier, 1.0f)
            // The disclaimer comes from details.d.c through k.a_2.n and ja.u_2, and links in it go
            // to onClickableTextClick.
            val disclaimer = ja.u_2(k.a_2.n(details.d.c))
            composerImpl.S(1649734758)
            val typography = composerImpl.k(ma.j_2.d) as ma.d_2
            composerImpl.p(false)
            val bodyStyle = typography.l
            composerImpl.S(-2124194779)
            val colors = composerImpl.k(ma.j_2.e) as ma.b_2
            composerImpl.p(false)
            j6.b_2.b(disclaimer, onClickableTextClick,
                S0.L_2.b(bodyStyle, colors.a, 0L, null, null, 0L, null, d1.i_2(3), 0L, null, null, 16744446),
                textModifier, null, 0, 0, composerImpl, (changed and 0x70) or 0xc08, 112)
            F.c_2.b(composerImpl, androidx.compose.foundation.layout.c_2.k(emptyModifier, 16f))
            // The primary button receives true for its sixth argument only while saveAccountAsync
            // is an ha.b_2.
            val isSaving = saveAccountAsync is ha.b_2
            val primaryType = ka.j_2.b
            // The flags remap slots: (changed shr 12) & 0xe moves onSaveAccount's 0xe000 bits to
            // slot 0, and (changed shl 3) & 0xe000 moves enabled's 0x1c00 bits to the fifth slot.
            ka.d_2.a(onSaveAccount, androidx.compose.foundation.layout.c_2.d(emptyModifier, 1.0f), primaryType, null, enabled, isSaving,
                g0.c_2.b(-1433300715, composerImpl, T9.c_2(details, 0)), composerImpl,
                ((changed shr 12) and 0xe) or 0x1801b0 or ((changed shl 3) and 0xe000), 8)
            F.c_2.b(composerImpl, androidx.compose.foundation.layout.c_2.k(emptyModifier, 8f))
            val secondaryType = ka.k_2.b
            // For onSkipClick, (changed shr 15) & 0xe moves its 0x70000 bits to slot 0 of the
            // button call.
            ka.d_2.a(onSkipClick,
                androidx.compose.ui.platform.a_2.a(Q0.k_2.a(androidx.compose.foundation.layout.c_2.d(emptyModifier, 1.0f), false,
                    T9.d_2.b), "skip_cta"), secondaryType, null, false, false,
                g0.c_2.b(973444030, composerImpl, T9.c_2(details, 1)), composerImpl,
                ((changed shr 15) and 0xe) or 0x180180, 56)
            composerImpl.p(false)
            composerImpl.p(true)
            composerImpl.p(false)
            composerImpl.p(false)
            val scope = composerImpl.r()
            if (scope != null) {
                scope.d = B.b_2(details, onClickableTextClick, saveAccountAsync, enabled, onSaveAccount, onSkipClick, changed)
            }
        }

        /**
         * The value from Y.d_2.y(false, c0_2.e) is remembered once and given, with details and
         * focusRequester, to the content that j1.o_2.h shows inside a column.
         */
        @JvmStatic
        public fun ContentBody(details: T9.i_2, focusRequester: p0.q_2, composer: Composer, changed: Int) {
            val composerImpl = composer as Y.p_2
            composerImpl.T(-874903828)
            composerImpl.S(-126917359)
            var remembered = composerImpl.G()
            if (remembered == Y.l.a) {
                remembered = Y.d_2.y(false, c0_2.e)
                composerImpl.b0(remembered)
            }
            val expandedState = remembered as Y.b0_2<*>
            composerImpl.p(false)
            composerImpl.S(-483455358)
            val emptyModifier = k0.l.a
            val measurePolicy = x_2.a(F.j_2.c, k0.b_2.m, composerImpl, 0)
            composerImpl.S(-1323940314)
            val compositeKeyHash = composerImpl.P
            val localMap = composerImpl.m()
            val constructor = J0.j_2.b
            val skippableUpdate = H0.Z_2.i(emptyModifier)
            composerImpl.V()
            if (composerImpl.O) {
                composerImpl.l(constructor)
            } else {
                composerImpl.e0()
            }
            Y.d_2.E(composerImpl, measurePolicy, J0.j_2.e)
            Y.d_2.E(composerImpl, localMap, J0.j_2.d)
            val setCompositeKeyHash = J0.j_2.f
            if (composerImpl.O || composerImpl.G() != compositeKeyHash) {
                pc.f_2.o(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
            }
            // skippableUpdate is applied here through its d method, with no call to the f7.k_2.q
            // helper the other column layouts use.
            skippableUpdate.d(H0_2(composerImpl), composerImpl, 0)
            composerImpl.S(2058660585)
            j1.o_2.h(g0.c_2.b(761906335, composerImpl, B.s(details, focusRequester, expandedState, 8)), composerImpl, 6)
            composerImpl.p(false)
            composerImpl.p(true)
            composerImpl.p(false)
            composerImpl.p(false)
            val scope = composerImpl.r()
            if (scope != null) {
                scope.d = C_2(details, changed, 21, focusRequester)
            }
        }

        /**
         * The dirty mask uses the same six-slot layout and the 74898 skip value as LabeledButton.
         * Body content is centred in a box through k0.b_2.d and gets an extra colour read from
         * Qb.l.h for this Context.
         */
        @JvmStatic
        public fun ButtonContent(
            text: String,
            color: Long,
            textStyle: S0.L_2,
            enabled: Boolean,
            highlighted: Boolean,
            outlined: Boolean,
            composer: Composer,
            changed: Int,
        ) {
            val composerImpl = composer as Y.p_2
            composerImpl.T(81045877)
            var dirty = if ((changed and 0xe) == 0) (if (composerImpl.f(text)) 4 else 2) or changed else changed
            if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composerImpl.e(color)) 32 else 16)
            }
            if ((changed and 0x380) == 0) {
                dirty = dirty or (if (composerImpl.f(textStyle)) 256 else 128)
            }
            if ((changed and 0x1c00) == 0) {
                dirty = dirty or (if (composerImpl.g(enabled)) 2048 else 1024)
            }
            if ((0xe000 and changed) == 0) {
                dirty = dirty or (if (composerImpl.g(highlighted)) 16384 else 8192)
            }
            if ((0x70000 and changed) == 0) {
                dirty = dirty or (if (composerImpl.g(outlined)) 131072 else 65536)
            }
            if ((dirty and 0x5b6db) == 74898 && composerImpl.x()) {
                composerImpl.L()
            } else {
                val context = composerImpl.k(AndroidCompositionLocals_androidKt.b) as Context
                val progressColor = r0.K_2.c(Qb.l.h(Qb.g_2.e, context))
                F.c_2.a(null, k0.b_2.d, false,
                    g0.c_2.b(1456958795, composerImpl, f9.h_2(text, color, textStyle, highlighted, outlined, progressColor, enabled)),
                    composerImpl, 3120, 5)
            }
            val scope = composerImpl.r()
            if (scope != null) {
                scope.d = F_2(text, color, textStyle, enabled, highlighted, outlined, changed)
            }
        }

        /**
         * Wraps the title through k.a_2.n and ja.u_2, then shows it with the heading style a of
         * the typography local and T9.d_2.c as its click handler.
         */
        @JvmStatic
        public fun ContentTitle(title: String, composer: Composer, changed: Int) {
            val composerImpl = composer as Y.p_2
            composerImpl.T(-1534405939)
            val dirty = if ((changed and 0xe) == 0) (if (composerImpl.f(title)) 4 else 2) or changed else changed
            // A value of 2 under 0xb means title is reported unchanged, so together with x() the
            // body is skipped.
            if ((dirty and 0xb) == 2 && composerImpl.x()) {
                composerImpl.L()
            } else {
                val titleText = ja.u_2(k.a_2.n(title))
                composerImpl.S(1649734758)
                val typography = composerImpl.k(ma.j_2.d) as ma.d_2
                composerImpl.p(false)
                val headingStyle = typography.a
                j6.b_2.b(titleText, T9.d_2.c, headingStyle, null, null, 0, 0, composerImpl, 56, 120)
            }
            val scope = composerImpl.r()
            if (scope != null) {
                scope.d = I9.l(title, changed, 3)
            }
        }

        /**
         * Rejects index == size, unlike checkPositionIndex, so it suits element access: with size
         * 5, indexes 0..4 pass and 5 throws, and size 0 rejects every index.
         */
        @JvmStatic
        public fun checkElementIndex(index: Int, size: Int) {
            if (index < 0 || index >= size) {
                throw IndexOutOfBoundsException(A.o_2.n("index: ", index, size, ", size: "))
            }
        }
    }
}
