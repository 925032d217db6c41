/*
 * Combines an abstract base that turns font resources into Typeface objects with a companion of
 * standalone static helpers. The base copies a resource into a temporary file and loads it, or
 * picks the closest entry from a font array by a weight-and-italic score. Subclasses supply the
 * XML and font-info paths, and the list-based fallback path only throws here. The composable
 * helpers share one pattern: they fold each argument into a 3-bit slot of a dirty mask, skip when
 * the mask shows nothing new, otherwise emit content, and finally hand their arguments to the
 * object returned by r(). The other helpers build key and digest identifiers, choose payment error
 * text and icons, create a single-worker executor and record uptime stamps, and none of them share
 * state.
 */
package app.link.ui

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.os.SystemClock
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.stripe.android.uicore.elements.PhoneNumberController
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import Y.*

abstract class TypefaceCompatBase {
    constructor(marker: Int)

    // The temp file comes from j7.a_2.z; when it returns null the method returns null at once,
    // before the try, so nothing is deleted. Otherwise the result is null when j7.a_2.u returns
    // false or loading throws a RuntimeException. The finally block deletes the file on every one
    // of those paths, including after a successful load, because the delete runs only after
    // Typeface.createFromFile has returned.
    open fun createFromResourcesFile(
        context: Context,
        resources: Resources,
        resId: Int,
        path: String?,
        style: Int
    ): Typeface? {
        val tempFile: File = j7.a_2.z(context) ?: return null
        try {
            if (!j7.a_2.u(tempFile, resources, resId)) {
                return null
            }
            return Typeface.createFromFile(tempFile.path)
        } catch (e: RuntimeException) {
            return null
        } finally {
            tempFile.delete()
        }
    }

    open fun findBestFont(fonts: Array<C1.j_2>, style: Int): C1.j_2? {
        // Bit 1 of style picks the target: 400 when the bit is clear, 700 when it is set; bit 2 is
        // the italic request.
        val targetWeight = if (style and 1 == 0) 400 else 700
        val italic = style and 2 != 0
        var bestScore = Int.MAX_VALUE
        var best: C1.j_2? = null
        for (font in fonts) {
            // Weight distance counts double and an italic mismatch adds 1, so any weight
            // difference outweighs italics. For style 3 (target 700, italic), a 600 italic entry
            // scores 200, while a 700 upright entry scores 1 and wins.
            val score = (Math.abs(font.c - targetWeight) * 2) + (if (font.d == italic) 0 else 1)
            // Only a strictly lower score replaces the current pick, so ties keep the earliest
            // entry; an empty array returns null.
            if (best == null || bestScore > score) {
                best = font
                bestScore = score
            }
        }
        return best
    }

    abstract fun createFromFontFamilyXml(
        context: Context,
        entry: v1.e_2,
        resources: Resources,
        style: Int
    ): Typeface?

    abstract fun createFromFontInfo(context: Context, fonts: Array<C1.j_2>, style: Int): Typeface?

    open fun createFromFontInfoWithFallback(
        context: Context,
        fonts: List<*>,
        style: Int
    ): Typeface? {
        // The base has no list-based fallback, so a subclass must override this method before
        // callers use it, or they get this exception.
        throw IllegalStateException(
            "createFromFontInfoWithFallback must only be called on API 29+")
    }

    companion object {
        /**
         * Draws one of two button forms, chosen by style.ordinal. Each argument owns a 3-bit slot
         * in dirty: style at bits 1-3, label at 4-6 and onClick at 7-9. When the caller's changed
         * slot is zero, the slot gets 4 if composerImpl's check returns true and 2 otherwise; the
         * later slots use 32/16 and 256/128.
         */
        @JvmStatic
        fun ActionButton(
            style: kb.a_2,
            label: String,
            onClick: () -> Unit,
            composer: Composer,
            changed: Int
        ) {
            val composerImpl = composer as Y.p_2
            composerImpl.T(-1081806703)
            var dirty = if (changed and 0xe == 0) (if (composerImpl.f(style)) 4 else 2) or changed else changed
            if (changed and 0x70 == 0) {
                dirty = dirty or (if (composerImpl.f(label)) 32 else 16)
            }
            if (changed and 0x380 == 0) {
                dirty = dirty or (if (composerImpl.h(onClick)) 256 else 128)
            }
            // 0x2db keeps bit 0 plus the lowest and highest bit of each slot. It equals 146 only
            // when every slot's lowest bit is set, its highest bit is clear and bit 0 is clear;
            // for example changed = 0 with all three checks false gives 2|16|128 = 146. A slot
            // holding 4 fails the test, and the body is skipped only if x() also returns true.
            if (dirty and 0x2db == 146 && composerImpl.x()) {
                composerImpl.L()
            } else {
                // Ordinals 0 and 1 draw content; any other ordinal opens and closes an empty group
                // and draws nothing.
                when (style.ordinal) {
                    0 -> {
                        composerImpl.S(-274857997)
                        // The flags are rebuilt for this callee's argument order. dirty shr 3 and
                        // 0xe moves label's slot from bits 4-6 to 1-3, 0x30 fills the second slot
                        // for the constant true, and onClick's bits 7-9 already sit where the
                        // third argument expects them.
                        m6.b_2.l(
                            label, true, onClick, null, false, false, composerImpl,
                            (dirty shr 3 and 0xe) or 0x30 or (dirty and 0x380), 56
                        )
                        composerImpl.p(false)
                    }
                    1 -> {
                        composerImpl.S(-274857836)
                        val modifier = androidx.compose.foundation.layout.c_2.d(k0.l.a, 1.0f)
                        val shape = (composerImpl.k(R.W1_2.a) as R.V1_2).a
                        R.Q_2.a
                        // Here onClick is the first argument, so dirty shr 6 and 0xe moves its
                        // bits 7-9 down to 1-3; a dirty onClick slot of 256, for example, becomes
                        // 4.
                        L2.v_2.c(
                            onClick, modifier, false, shape, null,
                            R.Q_2.a(r0.u_2.k, (composerImpl.k(R.b0_2.a) as R.Z_2).f(), 0L, 0L, composerImpl, 6, 12),
                            g0.c_2.b(-336976269, composerImpl, I9.i_2(label, 8)),
                            composerImpl, (dirty shr 6 and 0xe) or 0x30000030, 348
                        )
                        composerImpl.p(false)
                    }
                    else -> {
                        composerImpl.S(-274857462)
                        composerImpl.p(false)
                    }
                }
            }
            // The object stored into r()'s d keeps the arguments and the caller's original changed
            // value rather than the computed dirty mask; nothing is stored when r() returns null.
            composerImpl.r()?.d = B.p_2(style, label, onClick, changed, 27)
        }

        /**
         * Unlike the other composables here, it computes no dirty mask and never skips: it
         * resolves two optional focus requesters, looks up the title, and passes everything into
         * one m6.b_2.m call. Bits 0x2000 and 0x4000 of defaults mark phoneFocusRequester and
         * nameFocusRequester as defaulted. emailFocusRequester has no such bit and goes through
         * exactly as given, null included.
         */
        @JvmStatic
        fun SignUpFields(
            titleRes: Int?,
            emailController: Tb.b1_2,
            phoneNumberController: PhoneNumberController,
            nameController: Tb.b1_2,
            signUpState: Aa.a_2,
            enabled: Boolean,
            phoneFirst: Boolean,
            nameRequired: Boolean,
            errorMessage: ya.e_2?,
            expanded: Boolean,
            onShowingAllFields: () -> Unit,
            modifier: Modifier,
            emailFocusRequester: p0.q_2?,
            phoneFocusRequester: p0.q_2?,
            nameFocusRequester: p0.q_2?,
            composer: Composer,
            changed: Int,
            changed1: Int,
            defaults: Int
        ) {
            val composerImpl = composer as Y.p_2
            composerImpl.T(1600593703)
            // The modifier argument is passed on for layout and stored for recomposition.
            val defaultModifier = modifier
            val empty = Y.l.a
            val phoneFocus: p0.q_2?
            if (defaults and 0x2000 != 0) {
                composerImpl.S(-1948696690)
                // A new p0.q_2 is built only when G() returns the Y.l.a object itself, and that
                // new instance is handed to b0; any other value from G() is cast and used as is.
                var remembered = composerImpl.G()
                if (remembered === empty) {
                    remembered = p0.q_2()
                    composerImpl.b0(remembered)
                }
                phoneFocus = remembered as p0.q_2
                composerImpl.p(false)
            } else {
                phoneFocus = phoneFocusRequester
            }
            val nameFocus: p0.q_2?
            if (defaults and 0x4000 != 0) {
                composerImpl.S(-1948696618)
                var remembered = composerImpl.G()
                if (remembered === empty) {
                    remembered = p0.q_2()
                    composerImpl.b0(remembered)
                }
                nameFocus = remembered as p0.q_2
                composerImpl.p(false)
            } else {
                nameFocus = nameFocusRequester
            }
            composerImpl.S(-1948696518)
            // A null titleRes skips the lookup and gives a null title; the S/p pair around it runs
            // either way.
            val title = if (titleRes == null) null else a.a_2.N(titleRes, composerImpl)
            composerImpl.p(false)
            // modifier is the twelfth parameter, so its slot is the second one in changed1 (bits
            // 4-6). changed1 shl 3 and 0x380 moves it to bits 7-9, the third slot, which matches
            // defaultModifier as this call's third argument.
            m6.b_2.m(
                null, title, defaultModifier, false, false, null,
                g0.c_2.b(
                    -1115593573, composerImpl,
                    za.t_2(
                        phoneFirst, signUpState, enabled, phoneNumberController, phoneFocus, emailController,
                        emailFocusRequester, errorMessage, expanded, onShowingAllFields, nameRequired,
                        nameController, nameFocus
                    )
                ),
                composerImpl, (changed1 shl 3 and 0x380) or 0x186006, 40
            )
            // The resolved phoneFocus and nameFocus, which may be the instances made above, are
            // stored in place of the original requester parameters, while changed, changed1 and
            // defaults are kept unchanged.
            composerImpl.r()?.d = za.u_2(
                titleRes, emailController, phoneNumberController, nameController, signUpState, enabled,
                phoneFirst, nameRequired, errorMessage, expanded, onShowingAllFields, defaultModifier,
                emailFocusRequester, phoneFocus, nameFocus, changed, changed1, defaults
            )
        }

        /**
         * Nine arguments fill nine 3-bit slots at bits 1-27, computed the same way as in
         * ActionButton. Two of them may be defaulted: bit 4 of defaults covers interactive, whose
         * slot is then forced to 128 without a check. Bit 0x100 covers trailingContent, whose slot
         * is then set to 0x6000000.
         */
        @JvmStatic
        fun ClickableRow(
            enabled: Boolean,
            selected: Boolean,
            interactive: Boolean,
            icon: g0.b_2?,
            title: String,
            subtitle: String?,
            onClick: () -> Unit,
            modifier: Modifier,
            trailingContent: Function3<*, *, *, *>?,
            composer: Composer,
            changed: Int,
            defaults: Int
        ) {
            val composerImpl = composer as Y.p_2
            composerImpl.T(1859811622)
            var dirty = if (changed and 0xe == 0) (if (composerImpl.g(enabled)) 4 else 2) or changed else changed
            if (changed and 0x70 == 0) {
                dirty = dirty or (if (composerImpl.g(selected)) 32 else 16)
            }
            if (changed and 0x380 == 0) {
                dirty = dirty or (if (defaults and 4 == 0 && composerImpl.g(interactive)) 256 else 128)
            }
            if (changed and 0x1c00 == 0) {
                dirty = dirty or (if (composerImpl.h(icon)) 2048 else 1024)
            }
            if (changed and 0xe000 == 0) {
                dirty = dirty or (if (composerImpl.f(title)) 16384 else 8192)
            }
            if (changed and 0x70000 == 0) {
                dirty = dirty or (if (composerImpl.f(subtitle)) 131072 else 65536)
            }
            if (changed and 0x380000 == 0) {
                dirty = dirty or (if (composerImpl.h(onClick)) 1048576 else 524288)
            }
            if (changed and 0x1c00000 == 0) {
                dirty = dirty or (if (composerImpl.f(modifier)) 8388608 else 4194304)
            }
            val trailingDefault = defaults and 0x100
            var interactiveValue = interactive
            var trailing = trailingContent
            if (trailingDefault != 0) {
                dirty = dirty or 0x6000000
            } else if (changed and 0xe000000 == 0) {
                dirty = dirty or (if (composerImpl.h(trailingContent)) 67108864 else 33554432)
            }
            // 0xb6db6db keeps bit 0 plus the lowest and highest bit of all nine slots. 38347922 is
            // 0x2492492, which has the lowest bit set in every slot, so the body is skipped only
            // when all nine slots hold 2-style values and x() returns true.
            if (dirty and 0xb6db6db == 38347922 && composerImpl.x()) {
                composerImpl.L()
            } else {
                composerImpl.N()
                // When bit 0 of changed is set and w() returns false, defaults are not applied:
                // interactive keeps the passed value, trailing keeps trailingContent, and only the
                // interactive slot is cleared from dirty.
                if (changed and 1 != 0 && !composerImpl.w()) {
                    composerImpl.L()
                    if (defaults and 4 != 0) {
                        dirty = dirty and 0x380.inv()
                    }
                } else {
                    // Otherwise defaults are applied. For example, defaults = 4 makes
                    // interactiveValue equal to enabled, and a defaults value containing 0x100
                    // turns trailing into null, whatever was passed.
                    if (defaults and 4 != 0) {
                        dirty = dirty and 0x380.inv()
                        interactiveValue = enabled
                    }
                    if (trailingDefault != 0) {
                        trailing = null
                    }
                }
                composerImpl.q()
                // Rows with a subtitle use tighter vertical padding.
                val vertical = if (subtitle != null) 8f else 12f
                val horizontal = 12f
                // Slots 0-2 pass straight through because enabled, selected and interactiveValue
                // are the first three arguments. onClick sits in slot 6 (bits 19-21), and dirty
                // shr 9 and 0x1c00 moves it to slot 3 (bits 10-12) for the fourth argument.
                // 0xc30000 adds fixed bits in higher slots.
                ka.a_2.g(
                    enabled, selected, interactiveValue, onClick,
                    F.Y_2(horizontal, vertical, horizontal, vertical), F.j_2.d,
                    androidx.compose.foundation.layout.c_2.f(
                        androidx.compose.foundation.layout.c_2.d(modifier, 1.0f), 52f, Float.NaN
                    ),
                    g0.c_2.b(-1669840804, composerImpl, B.i_2(icon, title, subtitle, enabled, trailing)),
                    composerImpl,
                    0xc30000 or (dirty and 0xe) or (dirty and 0x70) or (dirty and 0x380) or (dirty shr 9 and 0x1c00),
                    0
                )
            }
            // The stored interactive and trailing values are the resolved ones, kept alongside the
            // unchanged changed and defaults masks.
            composerImpl.r()?.d = sb.w_2(
                enabled, selected, interactiveValue, icon, title, subtitle, onClick, modifier, trailing,
                changed, defaults
            )
        }

        /**
         * Lays out a column holding a title and, only when subtitle is not null, a subtitle. When
         * enabled is false, each text's color is dimmed through r0.u_2.b(0.6f, ...). Its dirty
         * mask and skip test use the same three-slot layout and 146 pattern as ActionButton.
         */
        @JvmStatic
        fun TitleAndSubtitle(
            title: String?,
            subtitle: String?,
            enabled: Boolean,
            composer: Composer,
            changed: Int
        ) {
            val composerImpl = composer as Y.p_2
            composerImpl.T(-196265117)
            var dirty = if (changed and 0xe == 0) (if (composerImpl.f(title)) 4 else 2) or changed else changed
            if (changed and 0x70 == 0) {
                dirty = dirty or (if (composerImpl.f(subtitle)) 32 else 16)
            }
            if (changed and 0x380 == 0) {
                dirty = dirty or (if (composerImpl.g(enabled)) 256 else 128)
            }
            if (dirty and 0x2db == 146 && composerImpl.x()) {
                composerImpl.L()
            } else {
                val titleColor = Qb.l.i(composerImpl).d
                composerImpl.S(-483455358)
                val columnModifier = k0.l.a
                val measurePolicy = F.x_2.a(F.j_2.c, k0.b_2.m, composerImpl, 0)
                composerImpl.S(-1323940314)
                val compositeKeyHash = composerImpl.P
                val localMap = composerImpl.m()
                val nodeFactory = J0.j_2.b
                val content = H0.Z_2.i(columnModifier)
                composerImpl.V()
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.e0()
                }
                Y.d_2.E(composerImpl, measurePolicy, J0.j_2.e)
                Y.d_2.E(composerImpl, localMap, J0.j_2.d)
                val setCompositeKeyHash = J0.j_2.f
                if (composerImpl.O || composerImpl.G() != compositeKeyHash) {
                    pc.f_2.o(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                }
                f7.k_2.q(0, content, Y.H0_2(composerImpl), composerImpl, 2058660585)
                val titleStyle = S0.L_2.b(
                    R.b1_2.c(composerImpl).i, 0L, 0L, X0.y_2.r, null, 0L, null, null, 0L, null, null, 16777211
                )
                // title is the first argument here as well, so its slot passes through unchanged
                // as dirty and 0xe.
                R.I2_2.b(
                    title, null, if (!enabled) r0.u_2.b(0.6f, titleColor) else titleColor, 0L, null, null, null,
                    0L, null, null, 0L, 2, false, 1, 0, null, titleStyle, composerImpl, dirty and 0xe, 3120, 55290
                )
                composerImpl.S(-1603563774)
                if (subtitle != null) {
                    val subtitleColor = Qb.l.i(composerImpl).e
                    val subtitleStyle = S0.L_2.b(
                        R.b1_2.c(composerImpl).l, 0L, 0L, X0.y_2.q, null, 0L, null, null, 0L, null, null, 16777211
                    )
                    // subtitle's slot sits at bits 4-6, so dirty shr 3 and 0xe moves it to the
                    // first slot, where subtitle is the first argument of this call.
                    R.I2_2.b(
                        subtitle, null, if (!enabled) r0.u_2.b(0.6f, subtitleColor) else subtitleColor, 0L, null,
                        null, null, 0L, null, null, 0L, 0, false, 0, 0, null, subtitleStyle, composerImpl,
                        dirty shr 3 and 0xe, 0, 65530
                    )
                }
                f7.k_2.s(composerImpl, false, false, true, false)
                composerImpl.p(false)
            }
            composerImpl.r()?.d = I9.b_2(title, subtitle, enabled, changed, 12)
        }

        @JvmStatic
        fun toListenableFuture(deferred: wd.V_2<*>) =
            j1.m_2.T(A7.e_2(11, deferred, "Deferred.asListenableFuture"))

        /**
         * Adds two longs, throwing when the sum overflows: that happens only when both
         * operands have the same sign and the result's sign differs from it.
         */
        @JvmStatic
        fun checkedAdd(
            a: Long,
            b: Long
        ): Long {
            val result = a + b
            // With a = Long.MAX_VALUE and b = 1 the sum wraps to Long.MIN_VALUE; a xor b is not
            // negative and a xor result is negative, so the method throws. With a = 5 and b = -3
            // the signs differ, a xor b is negative, and 2 is returned at once.
            if ((a xor b) < 0L || (a xor result) >= 0L) {
                return result
            } else {
                throw ArithmeticException("overflow: checkedAdd($a, $b)")
            }
        }

        /**
         * Builds a Yd.b_2 from an algorithm identifier plus key bytes by dispatching on the
         * runtime type of key; the first matching branch wins, and any other type raises
         * IOException. Some branches wrap a ready-made encoding, while others assemble structured
         * parameters from the key's fields.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun createSubjectPublicKeyInfo(
            key: f5.d_2
        ): Yd.b_2 {
            return when (key) {
                is pe.b_2 -> Yd.b_2(
                    te.c_2.d(key.q),
                    T4.a_2.n(key.r)
                )
                is se.b_2 -> Yd.b_2(
                    Yd.a_2(le.e_2.d, le.h_2(te.c_2.e(key.q))),
                    T4.a_2.n(key.r)
                )
                is oe.b_2 -> Yd.b_2(
                    Yd.a_2(le.e_2.e),
                    T4.a_2.n(key.q)
                )
                is me.j_2 -> {
                    // The 4-byte prefix 00 00 00 01 goes in front of the key's own encoding. Any
                    // exception from getEncoded is rethrown as RuntimeException, not IOException.
                    val baos = ByteArrayOutputStream()
                    baos.write(0x0)
                    baos.write(0x0)
                    baos.write(0x0)
                    baos.write(0x1)
                    try {
                        baos.write(key.getEncoded())
                    } catch (e: Exception) {
                        throw RuntimeException(e.message, e)
                    }

                    val encoding = baos.toByteArray()

                    Yd.b_2(
                        Yd.a_2(Xd.a_2.a),
                        Sd.S(encoding)
                    )
                }
                is me.c_2 -> {
                    val baos = ByteArrayOutputStream()
                    // write(Int) keeps only the low 8 bits, so these four calls emit key.q
                    // big-endian; q = 2, for example, gives 00 00 00 02. key.r's encoding follows.
                    baos.write(key.q ushr 24)
                    baos.write(key.q ushr 16)
                    baos.write(key.q ushr 8)
                    baos.write(key.q)
                    try {
                        baos.write(key.r.getEncoded())
                    } catch (e: Exception) {
                        throw RuntimeException(e.message, e);
                    }
                    val encoding = baos.toByteArray()

                    Yd.b_2(
                        Yd.a_2(Xd.a_2.a),
                        Sd.S(encoding)
                    )
                }
                is ue.v_2 -> {
                    val algorithmBytes = ka.a_2.j(key.u)
                    val publicBytes = ka.a_2.j(key.t)
                    val encoding = key.getEncoded()

                    // When the full encoding is longer than the two component arrays together, it
                    // is wrapped whole under Ud.a_2.a. Otherwise the identifier carries parameters
                    // from key.r and key.q, and the body is rebuilt from the two arrays. For
                    // example, arrays of 32 and 32 bytes with a 64-byte encoding take the second
                    // form.
                    if (encoding.size > algorithmBytes.size + publicBytes.size) {
                        Yd.b_2(
                            Yd.a_2(Ud.a_2.a),
                            Sd.S(encoding)
                        )
                    } else {
                        val algId = Yd.a_2(
                            le.e_2.f,
                            le.i_2(
                                key.r.b,
                                te.c_2.g(key.q)
                            )
                        )

                        Yd.b_2(
                            algId,
                            le.n_2(algorithmBytes, publicBytes)
                        )
                    }
                }
                is ue.q_2 -> {
                    val algorithmBytes = ka.a_2.j(key.u)
                    val t = key.t
                    val publicBytes = ka.a_2.j(t)
                    val encoding = key.k0()

                    // This uses the same length test as the previous branch. The structured form
                    // here takes two fields from key.r and calls ka.a_2.j again on key.u and t
                    // rather than reusing the arrays computed above.
                    if (encoding.size > algorithmBytes.size + publicBytes.size) {
                        Yd.b_2(
                            Yd.a_2(
                                Ud.a_2.b
                            ),
                            Sd.S(encoding)
                        )
                    } else {
                        Yd.b_2(
                            Yd.a_2(
                                le.e_2.g,
                                le.j_2(
                                    key.r.c,
                                    key.r.d,
                                    te.c_2.g(key.q)
                                )
                            ),
                            le.l(
                                ka.a_2.j(key.u),
                                ka.a_2.j(t)
                            )
                        )
                    }
                }
                is ne.c_2 -> Yd.b_2(
                    Yd.a_2(le.e_2.c),
                    le.b_2(
                        key.r,
                        key.s,
                        key.t,
                        te.c_2.a(key.q)
                    )
                )
                else -> throw IOException("key parameters not recognized")
            }
        }

        /**
         * Any r9.f_2 that is not an r9.d_2 yields null instead of an exception.
         */
        @JvmStatic
        fun castOrNull(state: r9.f_2): r9.d_2? {
            return state as? r9.d_2
        }

        /**
         * Maps a standard JCA digest name to its algorithm identifier.
         */
        @JvmStatic
        fun digestAlgorithmId(
            digAlgName: String
        ): Yd.a_2 {

            // Matching is exact and case-sensitive, so "sha-256" or "SHA256" throws. Only the
            // SHA-1 identifier carries a second value, Sd.P_2.a; the others carry the identifier
            // alone.
            if (digAlgName == "SHA-1") {
                return Yd.a_2(
                    Wd.a_2.a,
                    Sd.P_2.a
                )
            } else if (digAlgName == "SHA-224") {
                return Yd.a_2(
                    Vd.a_2.d
                )
            } else if (digAlgName == "SHA-256") {
                return Yd.a_2(
                    Vd.a_2.a
                )
            } else if (digAlgName == "SHA-384") {
                return Yd.a_2(
                    Vd.a_2.b
                )
            } else if (digAlgName == "SHA-512") {
                return Yd.a_2(
                    Vd.a_2.c
                )
            } else {
                throw IllegalArgumentException("unrecognised digest algorithm: " + digAlgName)
            }
        }

        /**
         * Create a Message Digest based on the contents of the passed in algId.
         */
        @JvmStatic
        fun createDigest(
            digAlgId: Yd.a_2
        ): Zd.a_2 {

            // Matches the identifiers digestAlgorithmId produces, compared through p on the a
            // field. "SHA-1" yields an ae.d_2, "SHA-224" ae.e_2(0), "SHA-256" ae.e_2(1), "SHA-384"
            // ae.f_2(0) and "SHA-512" ae.f_2(1). Any parameters stored in the identifier are not
            // consulted.
            val digestOID = digAlgId.a

            return if (digestOID.p(
                    Wd.a_2.a
                )
            ) {
                fe.b_2.a
                val digest = ae.d_2()
                // The first two branches set an IntArray of 80 or 64 entries on the new object and
                // call j() before returning it; the other three return the constructed object
                // directly.
                digest.i = IntArray(80)
                digest.j()
                digest
            } else if (digestOID.p(Vd.a_2.d)) {
                fe.b_2.a
                val digest = ae.e_2(0)
                digest.m = IntArray(64)
                digest.j()
                digest
            } else if (digestOID.p(Vd.a_2.a)) {
                fe.b_2.a
                ae.e_2(1)
            } else if (digestOID.p(Vd.a_2.b)) {
                fe.b_2.a
                ae.f_2(0)
            } else if (digestOID.p(Vd.a_2.c)) {
                fe.b_2.a
                ae.f_2(1)
            } else {
                throw IllegalArgumentException(
                    "unrecognised OID in digest algorithm identifier: " + digestOID
                );
            }
        }

        /**
         * Maps the ordinal of paymentDetails.e through the switch map; a null type gives -1 and
         * therefore null. Indexes 1 to 3 all use the same string id with one argument: index 1
         * uses r?.r and returns null when that is absent. Indexes 2 and 3 pass v?.e or B?.e, even
         * when null. Any other index returns null.
         */
        @JvmStatic
        fun getErrorMessage(paymentDetails: Ha.n1_2): o9.b_2? {
            val type = paymentDetails.e
            val index = if (type == null) -1 else qb.p0_2.`$SwitchMap$Ha$f1_2`[type.ordinal]
            var message: o9.b_2? = null
            if (index == 1) {
                val last4 = paymentDetails.r?.r
                if (last4 != null) {
                    message = io.ktor.utils.io.internal.p_2.T(2131952412, arrayOf<Any?>(last4), emptyList<Any>())
                }
            } else if (index == 2) {
                message = io.ktor.utils.io.internal.p_2.T(
                    2131952412,
                    arrayOf<Any?>(paymentDetails.v?.e),
                    emptyList<Any>()
                )
            } else if (index == 3) {
                message = io.ktor.utils.io.internal.p_2.T(
                    2131952412,
                    arrayOf<Any?>(paymentDetails.B?.e),
                    emptyList<Any>()
                )
            }
            return message
        }

        @JvmStatic
        fun getErrorIconRes(paymentDetails: Ha.n1_2, useAlternateIcons: Boolean): Int {
            val type = paymentDetails.e
            val index = if (type == null) -1 else qb.p0_2.`$SwitchMap$Ha$f1_2`[type.ordinal]
            val fallback = 2131231331
            var icon: Int? = null
            if (index == 1) {
                val card = paymentDetails.r
                // A brand of Unknown from n7.e_2.k is discarded in favour of card?.a, which is
                // used as is, Unknown included. Brand ordinals above 8 throw
                // NoWhenBranchMatchedException.
                var brand: Ha.i_2? = n7.e_2.k(card?.v)
                if (brand == Ha.i_2.Unknown) {
                    brand = null
                }
                if (brand == null) {
                    brand = card?.a
                }
                if (brand != null) {
                    // useAlternateIcons picks between two tables indexed by brand ordinal; in both
                    // tables, ordinal 8 maps to the same value as fallback.
                    icon = if (useAlternateIcons) {
                        when (brand.ordinal) {
                            0 -> 2131231386
                            1 -> 2131231318
                            2 -> 2131231247
                            3 -> 2131231303
                            4 -> 2131231312
                            5 -> 2131231300
                            6 -> 2131231382
                            7 -> 2131231288
                            8 -> 2131231331
                            else -> throw NoWhenBranchMatchedException()
                        }
                    } else {
                        when (brand.ordinal) {
                            0 -> 2131231332
                            1 -> 2131231329
                            2 -> 2131231324
                            3 -> 2131231327
                            4 -> 2131231328
                            5 -> 2131231326
                            6 -> 2131231330
                            7 -> 2131231325
                            8 -> 2131231331
                            else -> throw NoWhenBranchMatchedException()
                        }
                    }
                }
            } else if (index == 2) {
                icon = 2131231375
            } else if (index == 3) {
                // With a null code, or a null B, no icon is set and the fallback is returned.
                val code = paymentDetails.B?.c
                if (code != null) {
                    icon = ib.c_2.a(code)
                }
            }
            return icon ?: fallback
        }

        /**
         * Creates the executor used for Firebase instance-id work.
         */
        @JvmStatic
        fun newIidExecutor(): ThreadPoolExecutor {
            // With zero core threads and an unbounded queue, ThreadPoolExecutor queues every task
            // and starts a worker only when none exists. At most one thread therefore runs tasks,
            // in submission order. It exits after 30 idle seconds, and a new one starts on the
            // next submit.
            return ThreadPoolExecutor(
                0, // core pool size
                1, // maximum pool size, but tasks are handled using an unbound queue so this won't have any effect
                30L, // keep alive time
                TimeUnit.SECONDS,
                LinkedBlockingQueue<Runnable>(),
                S4.b_2("firebase-iid-executor")
            );
        }

        /**
         * eventClock is cast to q9.a_2, so any other q9.c_2 implementation makes this throw
         * ClassCastException. The stored value is SystemClock.uptimeMillis: milliseconds since
         * boot, not counting time in deep sleep.
         */
        @JvmStatic
        fun recordTimestamp(
            eventClock: q9.c_2,
            type: q9.b_2
        ) {
            (eventClock as q9.a_2).a.put(type, SystemClock.uptimeMillis())
        }
    }

    constructor() {
        ConcurrentHashMap<Any, Any>()
    }
}
