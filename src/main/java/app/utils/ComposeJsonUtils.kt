/*
 * Converts loosely typed JSON maps into typed values and reports parsing failures as
 * ParseException. Also holds payment, query-string, byte-order and future helpers, next to a set
 * of Compose functions. Every JSON getter goes through castJsonMember, so a missing key and a JSON
 * null behave alike, while a present value of the wrong type throws. Each Compose function casts
 * its Composer to Y.p_2 and folds changed and per-argument tests into a dirty bit set. It then
 * either takes the L() path or builds its content, and last stores an object built from its
 * arguments in the scope returned by r(). ErrorScreenRoute calls BackHandler and ErrorScreen, and
 * ExpandableSection calls AnimatedContentPanel, each handing on bit sets, so bit positions must
 * stay aligned between caller and callee.
 */
package app.utils

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import com.google.android.libraries.places.api.Places
import com.stripe.android.model.StripeIntent
import com.stripe.android.uicore.image.StripeImageLoader
import java.net.URI
import java.net.URISyntaxException
import java.text.ParseException
import java.util.concurrent.CancellationException
import java.util.concurrent.Future
import org.json.JSONObject
import Y.*

abstract class ComposeJsonUtils : l9.b_2 {

    // Every member sits in the companion and is marked @JvmStatic, so Java code calls them as
    // static methods of ComposeJsonUtils.
    companion object {

        @JvmField
        var cachedValue: x0.f_2? = null

        /**
         * Looks up key and returns its value only if the value's runtime class is desiredType or a
         * subtype of it. A missing key and a key mapped to null both give null, so callers cannot
         * tell them apart. A value of another type throws ParseException with offset 0. For
         * example, {"n": 5} with desiredType Number returns 5, because an Integer is a Number, but
         * the same map with String throws.
         */
        @JvmStatic
        @Throws(ParseException::class)
        fun castJsonMember(responseMap: Map<*, *>, key: String, desiredType: Class<*>): Any? {
            // Returning here before the type test keeps null out of the isAssignableFrom check
            // below, which needs a class to test.
            if (responseMap[key] == null) {
                return null
            }
            val value = responseMap[key]

            if (desiredType.isAssignableFrom(value!!.javaClass)) {
                return value
            }

            // Every ParseException in this class uses offset 0, so the offset never points to a
            // position in the text.
            throw ParseException("Unexpected type of JSON object member with key $key", 0)
        }

        /**
         * Reads key from jsonObject, which castJsonMember treats as a Map, and accepts the value
         * only if it is a map whose keys are all strings. A null or missing value gives null.
         * Values inside are not checked, so nested members are only checked when a caller reads
         * them with another getter.
         */
        @JvmStatic
        @Throws(ParseException::class)
        fun getJsonObjectMember(jsonObject: G8.d_2, key: String): Map<*, *>? {
            val value = castJsonMember(jsonObject, key, Map::class.java) as Map<*, *>?

            if (value != null) {
                // A single non-string key rejects the whole member; an empty map passes.
                for (entry in value.keys) {
                    if (entry !is String) {
                        throw ParseException("JSON object member with key $key not a JSON object", 0)
                    }
                }
            }

            return value
        }

        /**
         * Requires a numeric member and returns it as a Long. Unlike the other getters, a missing
         * or null member is an error here rather than null.
         */
        @JvmStatic
        @Throws(ParseException::class)
        fun getJsonLongMember(key: String, map: HashMap<*, *>): Long {
            val value = castJsonMember(map, key, Number::class.java) as Number?
                ?: throw ParseException("JSON object member with key $key is missing or null", 0)

            // Number.toLong truncates toward zero, so 3.9 gives 3 and -3.9 gives -3.
            return value.toLong()
        }

        /**
         * Returns the member as a String, or null when it is missing or null; numbers and booleans
         * are not converted and throw ParseException.
         */
        @JvmStatic
        @Throws(ParseException::class)
        fun getJsonStringMember(key: String, map: Map<*, *>): String? {
            return castJsonMember(map, key, String::class.java) as String?
        }

        /**
         * Returns the member as a list of strings. The value is first accepted as any List, then
         * copied into an Array<String>. Storing a non-string element into that array throws
         * ArrayStoreException, which becomes ParseException. For example ["a", "b"] gives [a, b],
         * while ["a", 1] throws.
         */
        @JvmStatic
        @Throws(ParseException::class)
        fun getJsonStringListMember(key: String, map: Map<*, *>): List<String>? {
            val listValue = castJsonMember(map, key, List::class.java) as List<*>?
                ?: return null

            val arrayValue: Array<String>

            try {
                // Because of erasure the unchecked cast checks nothing itself; the element types
                // are only tested when toTypedArray fills the String array.
                @Suppress("UNCHECKED_CAST")
                arrayValue = (listValue as List<String>).toTypedArray()
            } catch (arrayStoreException: ArrayStoreException) {
                throw ParseException("JSON object member with key \"$key\" is not an array of strings", 0)
            }

            // asList wraps the copied array, so the result does not share storage with the list
            // held in the map.
            return arrayValue.asList()
        }

        /**
         * Reads a string member and parses it with java.net.URI. A missing or null member gives
         * null. Text that URI rejects throws ParseException carrying the URISyntaxException
         * message, and the error position is replaced by offset 0.
         */
        @JvmStatic
        @Throws(ParseException::class)
        fun getJsonUriMember(key: String, map: Map<*, *>): URI? {
            val uriString = getJsonStringMember(key, map)
                ?: return null

            try {
                return URI(uriString)
            } catch (syntaxException: URISyntaxException) {
                throw ParseException(syntaxException.message, 0)
            }
        }

        /**
         * Decides whether the payment method named by code should be saved. Ea.m_2 never saves,
         * and Ea.n_2 follows saveRequested. Under Ea.o_2 the request is honoured only when the
         * intent does not already set future usage. Any other behaviour or intent subtype throws
         * NoWhenBranchMatchedException.
         */
        @JvmStatic
        fun shouldSaveForFutureUse(
            code: String,
            paymentMethodSaveConsentBehavior: Ea.p_2,
            intent: Ha.U2_2,
            saveRequested: Boolean
        ): Boolean {
            return when (paymentMethodSaveConsentBehavior) {
                is Ea.m_2 -> false
                is Ea.n_2 -> saveRequested
                is Ea.o_2 -> {
                    // True when the intent already asks for future usage: an Ha.K0_2 whose B is
                    // OnSession or OffSession, or any Ha.U1_2.
                    val setupFutureUsageSet = when (intent) {
                        is Ha.K0_2 -> when (intent.B) {
                            StripeIntent.Usage.OnSession, StripeIntent.Usage.OffSession -> true
                            StripeIntent.Usage.OneTime, null -> {
                                // H is parsed as a JSON object string and the entry for code is
                                // looked up in it. With code "card" and H
                                // {"card":{"setup_future_usage":"off_session"}} the result is
                                // true; without a "card" entry, or with H null, it is false. A
                                // malformed H makes the JSONObject constructor throw JSONException
                                // out of this method.
                                val paymentMethodOptions = intent.H?.let { paymentMethodOptionsJsonString ->
                                    JSONObject(paymentMethodOptionsJsonString).optJSONObject(code)
                                }
                                paymentMethodOptions?.has("setup_future_usage") ?: false
                            }
                        }

                        is Ha.U1_2 -> true
                        else -> throw NoWhenBranchMatchedException()
                    }

                    // When future usage is already set, the result is false even if saveRequested
                    // is true.
                    if (setupFutureUsageSet) false else saveRequested
                }

                else -> throw NoWhenBranchMatchedException()
            }
        }

        /**
         * A null filter never matches. Otherwise the filter field c must equal segment.a. The
         * result of z.k_2.b(segment.b, 3) must also agree with whether the operator is
         * ARRAY_CONTAINS or ARRAY_CONTAINS_ANY. So an array-contains filter needs a segment that
         * passes that test, and any other operator needs one that fails it.
         */
        @JvmStatic
        fun matchesArrayContains(filter: b7.i_2?, segment: f7.d_2): Boolean {
            val fieldMatches = filter?.let {
                it.c == segment.a &&
                        z.k_2.b(segment.b, 3) == (
                        it.a == b7.h_2.ARRAY_CONTAINS ||
                                it.a == b7.h_2.ARRAY_CONTAINS_ANY
                        )
            }
            return fieldMatches ?: false
        }

        /**
         * Matches when orderBy.b equals segment.a and the segment kind and the direction both pass
         * z.k_2.b with 1, or both pass it with 2. A matching field where one passes with 1 and the
         * other with 2 gives false.
         */
        @JvmStatic
        fun matchesFieldFilter(orderBy: b7.r_2, segment: f7.d_2): Boolean {
            val fieldMatches = orderBy.b == segment.a
            if (!fieldMatches) {
                return false
            }
            val kind = segment.b
            val direction = orderBy.a
            return (z.k_2.b(kind, 1) && z.k_2.b(direction, 1)) ||
                    (z.k_2.b(kind, 2) && z.k_2.b(direction, 2))
        }

        /**
         * Parses json and requires the top level to be a G8.d_2. A negative maxSize turns the
         * length limit off. Otherwise a string longer than maxSize characters is rejected before
         * any parsing: maxSize 10 with a 12-character string throws at once.
         */
        @JvmStatic
        @Throws(ParseException::class)
        fun parseJsonObject(maxSize: Int, json: String): G8.d_2 {
            if (maxSize >= 0 && json.length > maxSize) {
                throw ParseException("The parsed string is longer than the max accepted size of $maxSize characters", 0)
            }

            val result: Any?

            try {
                val parser = I8.a_2()
                // Parser mode flags
                parser.a = 640
                result = parser.a(json)
            } catch (exception: I8.d_2) {
                // This clause comes before the general Exception clause, so I8.d_2 errors keep the
                // "Invalid JSON" prefix in their message.
                throw ParseException("Invalid JSON: ${exception.message}", 0)
            } catch (exception: Exception) {
                throw ParseException("Unexpected exception: ${exception.message}", 0)
            } catch (exception: StackOverflowError) {
                // Deep nesting can exhaust the stack inside the parser; the StackOverflowError is
                // turned into a ParseException instead of escaping as an Error.
                throw ParseException("Excessive JSON object and / or array nesting", 0)
            }

            // Any result that is not a G8.d_2 is rejected even though it parsed without error.
            if (result is G8.d_2) {
                return result
            } else {
                throw ParseException("JSON entity is not an object", 0)
            }
        }

        /**
         * Builds a h0.g_2 through V4.h_2.e0 with an empty key array, then assigns its c field from
         * composerImpl.k(h0.l.a). That assignment runs on every call, so c always holds the value
         * read in the current pass, not only the one from the first.
         */
        @JvmStatic
        fun rememberModelState(composer: Composer): h0.g_2 {
            val composerImpl = composer as Y.p_2
            composerImpl.R(-796080049)
            val state = V4.h_2.e0(arrayOf<Any>(), h0.g_2.d, h0.h_2.b, composerImpl, 3072, 4) as h0.g_2
            state.c = composerImpl.k(h0.l.a) as h0.j_2
            composerImpl.p(false)
            return state
        }

        /**
         * Reads a Context through AndroidCompositionLocals_androidKt.b from the composer, hands it
         * to text.F, and returns the String that call gives.
         */
        @JvmStatic
        fun toLocalizedString(text: o9.c_2, composer: Composer): String {
            val contextLocal = AndroidCompositionLocals_androidKt.b
            return text.F((composer as Y.p_2).k(contextLocal) as Context)
        }

        /**
         * Applies the variations in settings.a to typeface. A null typeface gives null, and an
         * empty list gives the same typeface back, so no Paint is touched in those cases.
         * Otherwise a Paint kept per thread in X0.J_2.a is given the typeface and the encoded
         * settings, and the typeface the paint holds afterwards is returned.
         */
        @JvmStatic
        fun applyFontVariations(typeface: Typeface?, settings: X0.x_2, context: Context): Typeface? {
            if (typeface == null) {
                return null
            }
            val variations = settings.a
            if (variations.isEmpty()) {
                return typeface
            }
            val threadLocalPaint = X0.J_2.a
            // The Paint is created once per thread and reused. setTypeface runs on every call
            // before the settings are applied, so each call starts from the given typeface and not
            // from one left by an earlier call.
            var paint = threadLocalPaint.get() as Paint?
            if (paint == null) {
                paint = Paint()
                threadLocalPaint.set(paint)
            }
            paint.setTypeface(typeface)
            // The density from e5.e_2.c(context) is wrapped in X0.I_2 and passed with the
            // variations to g1.a_2.a, whose result is the settings string given to
            // setFontVariationSettings.
            val density = e5.e_2.c(context)
            paint.setFontVariationSettings(g1.a_2.a(variations, null, X0.I_2(density, 0), 31))
            return paint.typeface
        }

        /**
         * Looks up the string for id on the object V4.h_2.g0 returns for this composer.
         */
        @JvmStatic
        fun stringResource(id: Int, composer: Composer): String {
            return V4.h_2.g0(composer).getString(id)
        }

        /**
         * Same lookup, with formatArgs spread into getString; the arguments are positional, so
         * their order must match the placeholders of the string.
         */
        @JvmStatic
        fun stringResourceWithArgs(id: Int, formatArgs: Array<Any?>, composer: Composer): String {
            return V4.h_2.g0(composer).getString(id, *formatArgs)
        }

        /**
         * Gives true only when three things hold: the country appears in config.f(), the Places
         * class can be loaded, and config.e() is a non-blank key. Country matching ignores case,
         * using the locale from Z0.c_2.a.D().b().a on both sides. For example, countries ["US",
         * "CA"] with countryCode "us" and key "k" give true. A null countryCode or a null
         * config.f() gives false.
         */
        @JvmStatic
        fun isAddressAutocompleteAvailable(
            config: Rb.c_2,
            countryCode: String?,
            isPlacesAvailable: n7.e_2
        ): Boolean {
            val supportedCountries = config.f()
            // Each entry is cast to String, so a non-string entry throws ClassCastException.
            val countrySupported = if (supportedCountries != null) {
                val lowercaseCountries = supportedCountries.map { country ->
                    (country as String).lowercase(Z0.c_2.a.D().b().a)
                }
                // A null countryCode stays null, and contains(null) is false because every
                // lowercased entry is a non-null string.
                val lowercaseCountryCode = countryCode?.lowercase(Z0.c_2.a.D().b().a)
                lowercaseCountries.contains(lowercaseCountryCode)
            } else {
                false
            }

            // If loading the Places class throws, the result is false regardless of country or key.
            try {
                Places::class.java
            } catch (exception: Exception) {
                return false
            }

            val apiKey = config.e()
            // isBlank treats a whitespace-only key such as "  " as missing.
            val hasApiKey = apiKey != null && !apiKey.isBlank()

            return countrySupported && hasApiKey
        }

        /**
         * Wraps future and callback in a com.google.common.util.concurrent.p_2, adds that object
         * to future as a listener run through r_2.INSTANCE, and returns the same object.
         */
        @JvmStatic
        fun toCompletableFuture(
            future: com.google.common.util.concurrent.v_2,
            callback: com.google.common.util.concurrent.q_2
        ): com.google.common.util.concurrent.p_2 {
            val executor = com.google.common.util.concurrent.r_2.INSTANCE
            val listener = com.google.common.util.concurrent.p_2()
            // Both fields are assigned before addListener, so the wrapper already holds future and
            // callback whenever the executor runs it.
            listener.a_3 = future
            listener.b = callback
            future.addListener(listener, executor)
            return listener
        }

        /**
         * Walks down the cause chain past CancellationException wrappers and returns the first
         * cause that is not one. Input that is not a CancellationException comes back unchanged. A
         * chain that ends in a CancellationException with no cause gives back the original
         * throwable, as does a cause that points to itself. For example
         * CancellationException(cause = IOException) gives the IOException.
         */
        @JvmStatic
        fun unwrapCancellation(throwable: Throwable): Throwable {
            var current: Throwable? = throwable
            while (current is CancellationException) {
                // A self-referencing cause cannot be unwrapped further
                if (current == current.cause) {
                    return throwable
                }
                current = current.cause
            }
            // current is null only when the chain ran out, and then the original input is returned
            // instead of null.
            return current ?: throwable
        }

        /**
         * Formats state.b into a string resource, using an empty string when it is null. Passes
         * the text to bc.l.b with color e from Qb.l.i and style j from R.b1_2.c. No argument is
         * tested against an earlier call, so the body runs every time.
         */
        @JvmStatic
        fun ErrorMessage(state: Lb.r_2, composer: Composer, changed: Int) {
            val composerImpl = composer as Y.p_2
            composerImpl.T(-839067707)
            val message = state.b
            val text = stringResourceWithArgs(2131952180, arrayOf<Any?>(message ?: ""), composerImpl)
            val color = Qb.l.i(composerImpl).e
            val style = R.b1_2.c(composerImpl).j
            bc.l.b(
                text,
                androidx.compose.foundation.layout.a_2.l(k0.l.a, 0.0f, 8f, 1),
                null,
                color,
                style,
                false,
                null,
                0,
                null,
                composerImpl,
                48,
                484
            )
            // r() may return null, and then no object is stored; the G.l object keeps state and
            // changed.
            val scope = composerImpl.r()
            if (scope != null) {
                scope.d = G.l(state, changed, 8)
            }
        }

        /**
         * Connects onBack to the onBackPressedDispatcher of the owner returned by e.f_2.a, and to
         * the current lifecycle owner. The e.c_2 callback object is created once. Later values of
         * enabled reach it through an effect built by B.q_2, so the existing callback is kept
         * rather than replaced. When there is no owner, the call throws IllegalStateException.
         */
        @JvmStatic
        fun BackHandler(enabled: Boolean, onBack: Function0<*>, composer: Composer, changed: Int, defaults: Int) {
            var isEnabled = enabled
            val composerImpl = composer as Y.p_2
            composerImpl.T(-361453782)
            // Bit 1 of defaults marks enabled as defaulted; its group is then forced to 6 here,
            // and enabled becomes true below.
            val enabledDefaulted = defaults and 1
            var dirty = if (enabledDefaulted != 0) {
                changed or 6
            } else if ((changed and 0xe) == 0) {
                (if (composerImpl.g(isEnabled)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composerImpl.f(onBack)) 32 else 16)
            }
            // 0x5b keeps bits 0, 1, 3, 4 and 6, and 18 needs bits 1 and 4 set with the rest clear.
            // With dirty 18 the L() path is taken if x() is true. With dirty 20, where enabled
            // gave 4, 20 and 0x5b is 16, so the body runs. A defaulted enabled gives 6 or 16 = 22,
            // and 22 and 0x5b is 18, which passes.
            if ((dirty and 0x5b) == 18 && composerImpl.x()) {
                composerImpl.L()
            } else {
                if (enabledDefaulted != 0) {
                    isEnabled = true
                }
                val currentOnBack = Y.d_2.C(onBack, composerImpl)

                // Back callback created once and kept in the slot table
                composerImpl.S(-3687241)
                // When G() returns the Y.l.a marker, a new e.c_2 is built from the first isEnabled
                // and currentOnBack and handed to b0. On later passes the stored object is reused.
                var rememberedCallback = composerImpl.G()
                val empty = Y.l.a
                if (rememberedCallback === empty) {
                    rememberedCallback = e.c_2(isEnabled, currentOnBack)
                    composerImpl.b0(rememberedCallback)
                }
                composerImpl.p(false)
                val backCallback = rememberedCallback as e.c_2

                composerImpl.S(-3686552)
                val callbackChanged = composerImpl.f(backCallback)
                val keysChanged = composerImpl.f(isEnabled) or callbackChanged
                var effect = composerImpl.G()
                // The effect is rebuilt when keysChanged is true or nothing was stored yet;
                // keysChanged joins the test on backCallback with the one on isEnabled.
                if (keysChanged || effect === empty) {
                    effect = B.q_2(2, backCallback, isEnabled)
                    composerImpl.b0(effect)
                }
                composerImpl.p(false)
                Y.K_2.f(effect as Function0<*>, composerImpl)

                val dispatcherOwner = e.f_2.a(composerImpl)
                    ?: throw IllegalStateException("No OnBackPressedDispatcherOwner was provided via LocalOnBackPressedDispatcherOwner")
                val onBackPressedDispatcher = dispatcherOwner.onBackPressedDispatcher
                // The lifecycle owner is cast to androidx.lifecycle.F_2 and passed with the
                // dispatcher to Y.K_2.a. An Ac.l object holding both and backCallback goes with
                // them.
                val lifecycleOwner = composerImpl.k(AndroidCompositionLocals_androidKt.getLocalLifecycleOwner()) as androidx.lifecycle.F_2
                Y.K_2.a(
                    lifecycleOwner,
                    onBackPressedDispatcher,
                    Ac.l(onBackPressedDispatcher, lifecycleOwner, backCallback, 24),
                    composerImpl
                )
            }
            // I9.k_2 receives isEnabled after any default was applied, together with the original
            // changed and defaults.
            val scope = composerImpl.r()
            if (scope != null) {
                scope.d = I9.k_2(isEnabled, onBack, changed, defaults, 1)
            }
        }

        /**
         * Passes checked, enabled and a modifier to R.Y_2.a, with colors built by T2.f_2.p from
         * R.b1_2.b and Qb.l.i. When bit 4 of defaults is set, the modifier is replaced by k0.l.a.
         */
        @JvmStatic
        fun ToggleRow(
            changed: Int,
            defaults: Int,
            composer: Composer,
            modifier: Modifier?,
            checked: Boolean,
            enabled: Boolean
        ) {
            val composerImpl = composer as Y.p_2
            composerImpl.T(-340640888)
            var dirty = if ((changed and 0xe) == 0) {
                (if (composerImpl.g(checked)) 4 else 2) or changed
            } else {
                changed
            }
            // This group is filled from h(null), a constant null, not from any argument.
            if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composerImpl.h(null)) 32 else 16)
            }
            val modifierDefaulted = defaults and 4
            var toggleModifier = modifier
            // 0x180 sets bits 7 and 8, which meets the modifier group's part of the L() test
            // below.
            if (modifierDefaulted != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x380) == 0) {
                dirty = dirty or (if (composerImpl.f(modifier)) 256 else 128)
            }
            if ((changed and 0x1c00) == 0) {
                dirty = dirty or (if (composerImpl.g(enabled)) 2048 else 1024)
            }
            // 0x16db keeps bits 0, 1, 3, 4, 6, 7, 9, 10 and 12, and 1170 is 2 + 16 + 128 + 1024.
            // So each of the four groups needs its low bit set and its top bit clear. Dirty 1170
            // takes L() when x() is true. If checked gave 4 instead of 2, dirty is 1172, the
            // masked value is 1168, and the body runs.
            if ((dirty and 0x16db) == 1170 && composerImpl.x()) {
                composerImpl.L()
            } else {
                if (modifierDefaulted != 0) {
                    toggleModifier = k0.l.a
                }
                R.Y_2.a(
                    checked,
                    toggleModifier,
                    enabled,
                    null,
                    T2.f_2.p(
                        R.b1_2.b(composerImpl).f(),
                        Qb.l.i(composerImpl).e,
                        R.b1_2.b(composerImpl).g(),
                        composerImpl,
                        0,
                        24
                    ),
                    composerImpl,
                    dirty and 0x1ffe
                )
            }
            val scope = composerImpl.r()
            if (scope != null) {
                scope.d = Wb.a_2(checked, toggleModifier, enabled, changed, defaults)
            }
        }

        /**
         * Hands modifier, color, strokeWidth, track color and stroke cap to R.I1_2.a or R.I1_2.b,
         * chosen by the Boolean read from K0.D0_2.a. Outside the L() branches, trackColor and
         * strokeCap are replaced by r0.u_2.k and 0, so the values callers pass for them only
         * arrive on the L() path.
         */
        @JvmStatic
        fun CircularProgress(
            modifier: Modifier,
            color: Long,
            strokeWidth: Float,
            trackColor: Long,
            strokeCap: Int,
            composer: Composer,
            changed: Int
        ) {
            var currentTrackColor = trackColor
            var currentStrokeCap = strokeCap
            val composerImpl = composer as Y.p_2
            composerImpl.T(-1612004165)
            var dirty = if ((changed and 0xe) == 0) {
                (if (composerImpl.f(modifier)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composerImpl.e(color)) 32 else 16)
            }
            if ((changed and 0x380) == 0) {
                dirty = dirty or (if (composerImpl.c(strokeWidth)) 256 else 128)
            }
            // 0xc00 fills the track color group. When changed leaves the stroke cap group empty,
            // 0x2c00 adds 0x2000 for it as well.
            var dirtyWithDefaults = dirty or 0xc00
            if ((changed and 0xe000) == 0) {
                dirtyWithDefaults = dirty or 0x2c00
            }
            // 9362 is 2 + 16 + 128 + 1024 + 8192, the low bit of each of five groups. 0xb6db also
            // keeps bit 0 and the top bit of each group, and these must be clear. The constants
            // 0xc00 and 0x2000 meet their groups' part of this test.
            if ((0xb6db and dirtyWithDefaults) == 9362 && composerImpl.x()) {
                composerImpl.L()
            } else {
                composerImpl.N()
                val resolvedDirty: Int
                // Bit 0 of changed, together with w() false, takes L() and keeps the passed
                // trackColor and strokeCap. Every other pass uses the replacements. Both branches
                // clear the stroke cap group with 0xe000.inv().
                if ((changed and 1) != 0 && !composerImpl.w()) {
                    composerImpl.L()
                    resolvedDirty = dirtyWithDefaults and 0xe000.inv()
                } else {
                    currentTrackColor = r0.u_2.k
                    resolvedDirty = dirtyWithDefaults and 0xe000.inv()
                    currentStrokeCap = 0
                }
                composerImpl.q()
                if (composerImpl.k(K0.D0_2.a) as Boolean) {
                    composerImpl.S(988358600)
                    // Shifting left by 3 moves each group up one slot. Modifier goes from bits 1-3
                    // to 0x70, and color, strokeWidth and trackColor go to 0x380, 0x1c00 and
                    // 0xe000. The constant 6 fills bits 1 and 2.
                    val shifted = resolvedDirty shl 3
                    R.I1_2.a(
                        modifier,
                        color,
                        strokeWidth,
                        currentTrackColor,
                        currentStrokeCap,
                        composerImpl,
                        (shifted and 0x70) or 6 or (shifted and 0x380) or (shifted and 0x1c00) or (shifted and 0xe000)
                    )
                    composerImpl.p(false)
                } else {
                    composerImpl.S(988358884)
                    // Here resolvedDirty is passed unshifted, with bit 0 removed by 0xfffe.
                    R.I1_2.b(
                        modifier,
                        color,
                        strokeWidth,
                        currentTrackColor,
                        currentStrokeCap,
                        composerImpl,
                        resolvedDirty and 0xfffe,
                        0
                    )
                    composerImpl.p(false)
                }
            }
            val scope = composerImpl.r()
            if (scope != null) {
                scope.d = Hb.c_2(modifier, color, strokeWidth, currentTrackColor, currentStrokeCap, changed, 0)
            }
        }

        /**
         * Calls B.u_2.d only while state.a.value is a B.m_2. For any other value it stores a B.a_2
         * with last argument 0 and returns before the scope step at the end. The modifier argument
         * is never read: on the composing path k0.l.a takes its place.
         */
        @JvmStatic
        fun AnimatedContentPanel(
            state: B.o_2,
            onCloseWithConfirmation: Function0<*>,
            modifier: Modifier?,
            onEvent: M.h0_2,
            composer: Composer,
            changed: Int
        ) {
            val composerImpl = composer as Y.p_2
            composerImpl.T(645832757)
            var dirty = if ((changed and 6) == 0) {
                (if (composerImpl.f(state)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.h(onCloseWithConfirmation)) 32 else 16)
            }
            // The modifier group is set to 0x180 without a test, since that argument is not read.
            dirty = dirty or 0x180
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composerImpl.h(onEvent)) 2048 else 1024)
            }
            // 0x493 keeps bits 0, 1, 4, 7 and 10, and 1170 needs bits 1, 4, 7 and 10 set with bit
            // 0 clear. A state that gives 4 leaves bit 1 clear, so the body runs.
            val panelModifier: Modifier?
            if ((dirty and 0x493) == 1170 && composerImpl.x()) {
                composerImpl.L()
                panelModifier = modifier
            } else {
                panelModifier = k0.l.a
                val currentSlideDirection = state.a.value as B.n_2
                // For any other value no B.u_2.d call is made in this pass.
                if (currentSlideDirection !is B.m_2) {
                    val scope = composerImpl.r()
                    if (scope != null) {
                        scope.d = B.a_2(state, onCloseWithConfirmation, panelModifier, onEvent, changed, 0)
                    }
                    return
                }
                // The B.h_2 built from H6.v0_2.e0(currentSlideDirection.a) is rebuilt when
                // directionChanged is true or G() returns the Y.l.a marker, and reused otherwise.
                val directionChanged = composerImpl.f(currentSlideDirection)
                var sheetContent = composerImpl.G()
                if (directionChanged || sheetContent === Y.l.a) {
                    sheetContent = B.h_2(H6.v0_2.e0(currentSlideDirection.a))
                    composerImpl.b0(sheetContent)
                }
                // Masking with 0x1ff0 drops bits 0-3, so the state group is not handed to B.u_2.d,
                // which does not take state.
                B.u_2.d(
                    sheetContent as B.h_2,
                    onCloseWithConfirmation,
                    panelModifier,
                    onEvent,
                    composerImpl,
                    dirty and 0x1ff0
                )
            }
            val scope = composerImpl.r()
            if (scope != null) {
                scope.d = B.a_2(state, onCloseWithConfirmation, panelModifier, onEvent, changed, 1)
            }
        }

        /**
         * Puts content and then AnimatedContentPanel into one node with the measure policy from
         * F.q_2.e(k0.b_2.a, true). When enabled is true, the node modifier comes from D0.G_2.a
         * with B.g_2.a and a B.e_2 holding state; otherwise it is k0.l.a alone. The modifier
         * argument is not used on the composing path.
         */
        @JvmStatic
        fun ExpandableSection(
            state: B.o_2,
            onCloseWithConfirmation: Function0<*>,
            onEvent: M.h0_2,
            modifier: Modifier?,
            enabled: Boolean,
            content: g0.b_2,
            composer: Composer,
            changed: Int
        ) {
            val composerImpl = composer as Y.p_2
            composerImpl.T(-84584070)
            var dirty = if ((changed and 6) == 0) {
                (if (composerImpl.f(state)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.h(onCloseWithConfirmation)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composerImpl.h(onEvent)) 256 else 128)
            }
            // 0xc00 stands for the unread modifier argument and is set without a test.
            dirty = dirty or 0xc00
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composerImpl.g(enabled)) 16384 else 8192)
            }
            if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (composerImpl.h(content)) 131072 else 65536)
            }
            // 74898 is 0x12492: bits 1, 4, 7, 10, 13 and 16, one per group for six groups. 0x12493
            // adds bit 0, which must be clear.
            val sectionModifier: Modifier?
            if ((0x12493 and dirty) == 74898 && composerImpl.x()) {
                composerImpl.L()
                sectionModifier = modifier
            } else {
                val defaultModifier = k0.l.a
                val containerModifier: Modifier = if (enabled) {
                    D0.G_2.a(defaultModifier, B.g_2.a, B.e_2(state, null))
                } else {
                    defaultModifier
                }
                val measurePolicy = F.q_2.e(k0.b_2.a, true)
                val compositeKeyHash = composerImpl.P
                val localMap = composerImpl.m()
                val materializedModifier = k0.a_2.d(composerImpl, containerModifier)
                val nodeFactory = J0.j_2.b
                // The same sequence appears in ErrorScreen and ContentBox: V(), then
                // l(nodeFactory) when O is true or e0() otherwise, then E with J0.j_2.e and
                // J0.j_2.d, the hash step, E with J0.j_2.c, the content, and last p(true).
                composerImpl.V()
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.e0()
                }
                Y.d_2.E(composerImpl, measurePolicy, J0.j_2.e)
                Y.d_2.E(composerImpl, localMap, J0.j_2.d)
                val setCompositeKeyHash = J0.j_2.f
                // pc.f_2.o runs when O is true or when G() returns something other than
                // compositeKeyHash.
                if (composerImpl.O || composerImpl.G() != compositeKeyHash) {
                    pc.f_2.o(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                }
                Y.d_2.E(composerImpl, materializedModifier, J0.j_2.c)
                // The content group sits at bits 16 and 17, holding 65536 or 131072. Shifting
                // right by 15 and masking with 0xe moves it to bits 1-3, so 131072 becomes 4.
                content.invoke(composerImpl, (dirty shr 15) and 0xe)
                // 0x7e passes the state and onCloseWithConfirmation groups unchanged. shl 3 with
                // 0x1c00 lifts onEvent from 128 or 256 to 1024 or 2048, the slot
                // AnimatedContentPanel reads for onEvent. The modifier slot stays empty because
                // null is passed.
                AnimatedContentPanel(
                    state,
                    onCloseWithConfirmation,
                    null,
                    onEvent,
                    composerImpl,
                    (dirty and 0x7e) or ((dirty shl 3) and 0x1c00)
                )
                composerImpl.p(true)
                sectionModifier = defaultModifier
            }
            val scope = composerImpl.r()
            if (scope != null) {
                scope.d = B.b_2(state, onCloseWithConfirmation, onEvent, sectionModifier, enabled, content, changed)
            }
        }

        /**
         * Stores value in bytes[offset] to bytes[offset + 3], least significant byte first:
         * 0x12345678 becomes 0x78, 0x56, 0x34, 0x12. toByte keeps only the low 8 bits of each
         * shift. An offset closer than four bytes to the end throws ArrayIndexOutOfBoundsException
         * after the earlier bytes are already written.
         */
        @JvmStatic
        fun writeIntLittleEndian(bytes: ByteArray, value: Int, offset: Int) {
            bytes[offset] = value.toByte()
            bytes[offset + 1] = (value ushr 8).toByte()
            bytes[offset + 2] = (value ushr 16).toByte()
            bytes[offset + 3] = (value ushr 24).toByte()
        }

        /**
         * When url is non-null and the Boolean read from K0.D0_2.a is false, shows url through
         * Zb.l.StripeImage with the StripeImageLoader read from ja.o_2.c. In every other case it
         * shows BankIconPlaceholder. Both branches use the same iconModifier, built from a 56 size
         * and L.g_2.a(12f).
         */
        @JvmStatic
        fun BankIcon(url: String?, composer: Composer, changed: Int) {
            val composerImpl = composer as Y.p_2
            composerImpl.T(394267196)
            val dirty = if ((changed and 0xe) == 0) {
                (if (composerImpl.f(url)) 4 else 2) or changed
            } else {
                changed
            }
            // 0xb keeps bits 0, 1 and 3. A url that gives 4 leaves 4 and 0xb = 0, so the body
            // runs.
            if ((dirty and 0xb) == 2 && composerImpl.x()) {
                composerImpl.L()
            } else {
                val inspectionMode = composerImpl.k(K0.D0_2.a) as Boolean
                val iconModifier = j6.b_2.v(
                    androidx.compose.foundation.layout.c_2.k(k0.l.a, 56f),
                    1f,
                    L.g_2.a(12f),
                    true,
                    24
                )
                if (!inspectionMode && url != null) {
                    composerImpl.S(1304135757)
                    // url reaches StripeImage in the first group of the flags, (dirty and 0xe);
                    // 0x6c061c0 fills the fixed arguments.
                    Zb.l.StripeImage(
                        url,
                        composerImpl.k(ja.o_2.c) as StripeImageLoader,
                        null,
                        iconModifier,
                        H0.j_2.a,
                        null,
                        null,
                        g0.c_2.b(52031896, composerImpl, H0.t_2(iconModifier, 1)),
                        g0.c_2.b(221175671, composerImpl, H0.t_2(iconModifier, 2)),
                        composerImpl,
                        (dirty and 0xe) or 0x6c061c0,
                        96
                    )
                    composerImpl.p(false)
                } else {
                    composerImpl.S(1304135704)
                    BankIconPlaceholder(iconModifier, composerImpl, 0)
                    composerImpl.p(false)
                }
            }
            val scope = composerImpl.r()
            if (scope != null) {
                scope.d = I9.l(url, changed, 0)
            }
        }

        /**
         * Passes the drawable from T2.f_2.J, the description "Bank icon placeholder" and modifier
         * to Ke.d_2.i.
         */
        @JvmStatic
        fun BankIconPlaceholder(modifier: Modifier, composer: Composer, changed: Int) {
            val composerImpl = composer as Y.p_2
            composerImpl.T(-1265667876)
            val dirty = if ((changed and 0xe) == 0) {
                (if (composerImpl.f(modifier)) 4 else 2) or changed
            } else {
                changed
            }
            if ((dirty and 0xb) == 2 && composerImpl.x()) {
                composerImpl.L()
            } else {
                // (dirty shl 6) and 0x380 moves the modifier group from bits 1-3 to bits 7-9, the
                // slot for the third argument, where modifier sits in this call.
                Ke.d_2.i(
                    T2.f_2.J(2131231284, composerImpl, 0),
                    "Bank icon placeholder",
                    modifier,
                    null,
                    H0.j_2.a,
                    0.0f,
                    null,
                    composerImpl,
                    ((dirty shl 6) and 0x380) or 0x6038,
                    104
                )
            }
            val scope = composerImpl.r()
            if (scope != null) {
                scope.d = F.n_2(modifier, changed, 1)
            }
        }

        /**
         * Calls android.support.v4.media.session.a_2.b like HorizontalList does, but with true as
         * the fifth argument and the arrangement and alignment in different slots. Outside the L()
         * branches, five arguments are replaced: modifier, horizontalAlignment, flingBehavior,
         * reverseLayout and userScrollEnabled become k0.l.a, k0.b_2.m, a remembered C.p_2, false
         * and true. Only on the L() path do the caller's values for them arrive.
         */
        @JvmStatic
        fun VerticalList(
            modifier: Modifier?,
            state: G.E_2,
            contentPadding: F.X_2,
            reverseLayout: Boolean,
            verticalArrangement: F.h_2,
            horizontalAlignment: k0.e_2?,
            flingBehavior: C.Y_2?,
            userScrollEnabled: Boolean,
            content: Function1<*, *>,
            composer: Composer,
            changed: Int
        ) {
            var isReversed = reverseLayout
            var scrollEnabled = userScrollEnabled
            val composerImpl = composer as Y.p_2
            composerImpl.T(-740714857)
            // or 6 fills the modifier group without a test.
            var dirty = changed or 6
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.f(state)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composerImpl.f(contentPadding)) 256 else 128)
            }
            dirty = dirty or 0xc00
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composerImpl.f(verticalArrangement)) 16384 else 8192)
            }
            // 0xc00000 is always set here. When changed leaves the 0x180000 group empty, 0xb0000
            // adds 0x80000 on top of 0x30000.
            dirty = 0xc00000 or (if ((0x180000 and changed) == 0) 0xb0000 or dirty else 0x30000 or dirty)
            if ((0x6000000 and changed) == 0) {
                dirty = dirty or (if (composerImpl.h(content)) 67108864 else 33554432)
            }
            // 38347922 is 0x2492492, the low bit of each of nine groups; 0x2492493 adds bit 0,
            // which must be clear.
            val listModifier: Modifier?
            val listAlignment: k0.e_2?
            val listFlingBehavior: C.Y_2?
            if ((0x2492493 and dirty) == 38347922 && composerImpl.x()) {
                composerImpl.L()
                listModifier = modifier
                listAlignment = horizontalAlignment
                listFlingBehavior = flingBehavior
            } else {
                composerImpl.N()
                val resolvedDirty: Int
                if ((changed and 1) != 0 && !composerImpl.w()) {
                    composerImpl.L()
                    listModifier = modifier
                    listAlignment = horizontalAlignment
                    listFlingBehavior = flingBehavior
                    resolvedDirty = dirty and 0x380000.inv()
                } else {
                    listModifier = k0.l.a
                    listAlignment = k0.b_2.m
                    // The C.p_2 is rebuilt when decayChanged is true or nothing was stored yet, so
                    // it is reused while the decay from y.N_2.a stays the same.
                    val decay = y.N_2.a(composerImpl)
                    val decayChanged = composerImpl.f(decay)
                    var rememberedFling = composerImpl.G()
                    if (decayChanged || rememberedFling === Y.l.a) {
                        rememberedFling = C.p_2(decay)
                        composerImpl.b0(rememberedFling)
                    }
                    listFlingBehavior = rememberedFling as C.p_2
                    scrollEnabled = true
                    resolvedDirty = dirty and 0x380000.inv()
                    isReversed = false
                }
                composerImpl.q()
                // In the first flag value, the groups for modifier, state, contentPadding and
                // reverseLayout keep bits 1-12, and 0x6000 fills the next group. The shifted terms
                // move later groups into the slots the callee uses for them.
                android.support.v4.media.session.a_2.b(
                    listModifier,
                    state,
                    contentPadding,
                    isReversed,
                    true,
                    listFlingBehavior,
                    scrollEnabled,
                    0,
                    listAlignment,
                    verticalArrangement,
                    null,
                    null,
                    content,
                    composerImpl,
                    (resolvedDirty and 0xe) or 0x6000 or (resolvedDirty and 0x70) or (resolvedDirty and 0x380) or
                            (resolvedDirty and 0x1c00) or ((resolvedDirty shr 3) and 0x380000) or
                            ((resolvedDirty shl 9) and 0xe000000) or ((resolvedDirty shl 15) and 0x70000000),
                    (resolvedDirty shr 18) and 0x380,
                    3200
                )
            }
            val scope = composerImpl.r()
            if (scope != null) {
                scope.d = G.b_2(
                    listModifier,
                    state,
                    contentPadding,
                    isReversed,
                    verticalArrangement,
                    listAlignment,
                    listFlingBehavior,
                    scrollEnabled,
                    content,
                    changed
                )
            }
        }

        /**
         * Makes the same call as VerticalList, with false as the fifth argument. Bits 1 and 0x10
         * of defaults control modifier and horizontalArrangement, and userScrollEnabled always
         * reaches the call as passed. Outside the L() branches, verticalAlignment, flingBehavior
         * and reverseLayout become k0.b_2.j, a remembered C.p_2 and false.
         */
        @JvmStatic
        fun HorizontalList(
            modifier: Modifier?,
            state: G.E_2,
            contentPadding: F.X_2,
            reverseLayout: Boolean,
            horizontalArrangement: F.f_2?,
            verticalAlignment: k0.f_2?,
            flingBehavior: C.Y_2?,
            userScrollEnabled: Boolean,
            content: Function1<*, *>,
            composer: Composer,
            changed: Int,
            defaults: Int
        ) {
            var isReversed = reverseLayout
            val composerImpl = composer as Y.p_2
            composerImpl.T(-1724297413)
            val modifierDefaulted = defaults and 1
            var listModifier = modifier
            var dirty = if (modifierDefaulted != 0) {
                changed or 6
            } else if ((changed and 6) == 0) {
                (if (composerImpl.f(modifier)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.f(state)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composerImpl.f(contentPadding)) 256 else 128)
            }
            dirty = dirty or 0xc00
            var arrangement = horizontalArrangement
            if ((changed and 0x6000) == 0) {
                // When bit 0x10 of defaults is set, the arrangement is not tested and its group
                // gets 8192.
                dirty = dirty or (if ((defaults and 0x10) == 0 && composerImpl.f(horizontalArrangement)) 16384 else 8192)
            }
            var dirtyWithDefaults = 0x30000 or dirty
            if ((0x180000 and changed) == 0) {
                dirtyWithDefaults = 0xb0000 or dirty
            }
            if ((0xc00000 and changed) == 0) {
                dirtyWithDefaults = dirtyWithDefaults or (if (composerImpl.g(userScrollEnabled)) 8388608 else 4194304)
            }
            if ((0x6000000 and changed) == 0) {
                dirtyWithDefaults = dirtyWithDefaults or (if (composerImpl.h(content)) 67108864 else 33554432)
            }
            val listAlignment: k0.f_2?
            val listFlingBehavior: C.Y_2?
            if ((0x2492493 and dirtyWithDefaults) == 38347922 && composerImpl.x()) {
                composerImpl.L()
                listAlignment = verticalAlignment
                listFlingBehavior = flingBehavior
            } else {
                composerImpl.N()
                val resolvedDirty: Int
                if ((changed and 1) != 0 && !composerImpl.w()) {
                    composerImpl.L()
                    listAlignment = verticalAlignment
                    listFlingBehavior = flingBehavior
                    // On the L() path a defaulted arrangement still has its group cleared by
                    // 0xe000.inv(), while the passed horizontalArrangement is kept.
                    resolvedDirty = (if ((defaults and 0x10) != 0) dirtyWithDefaults and 0xe000.inv() else dirtyWithDefaults) and
                            0x380000.inv()
                } else {
                    if (modifierDefaulted != 0) {
                        listModifier = k0.l.a
                    }
                    // F.j_2.a replaces the arrangement only on this path.
                    if ((defaults and 0x10) != 0) {
                        dirtyWithDefaults = dirtyWithDefaults and 0xe000.inv()
                        arrangement = F.j_2.a
                    }
                    listAlignment = k0.b_2.j
                    val decay = y.N_2.a(composerImpl)
                    val decayChanged = composerImpl.f(decay)
                    var rememberedFling = composerImpl.G()
                    if (decayChanged || rememberedFling === Y.l.a) {
                        rememberedFling = C.p_2(decay)
                        composerImpl.b0(rememberedFling)
                    }
                    isReversed = false
                    resolvedDirty = dirtyWithDefaults and 0x380000.inv()
                    listFlingBehavior = rememberedFling as C.p_2
                }
                composerImpl.q()
                android.support.v4.media.session.a_2.b(
                    listModifier,
                    state,
                    contentPadding,
                    isReversed,
                    false,
                    listFlingBehavior,
                    userScrollEnabled,
                    0,
                    null,
                    null,
                    listAlignment,
                    arrangement,
                    content,
                    composerImpl,
                    (resolvedDirty and 0xe) or 0x6000 or (resolvedDirty and 0x70) or (resolvedDirty and 0x380) or
                            (resolvedDirty and 0x1c00) or ((resolvedDirty shr 3) and 0x380000),
                    ((resolvedDirty shr 15) and 0xe) or ((resolvedDirty shr 9) and 0x70) or ((resolvedDirty shr 18) and 0x380),
                    896
                )
            }
            val scope = composerImpl.r()
            if (scope != null) {
                scope.d = G.c_2(
                    listModifier,
                    state,
                    contentPadding,
                    isReversed,
                    arrangement,
                    listAlignment,
                    listFlingBehavior,
                    userScrollEnabled,
                    content,
                    changed,
                    defaults
                )
            }
        }

        /**
         * Hands seven values to Y.d_2.b around content: the colors, a content alpha, an elevation
         * overlay, R.c0_2.a, shapes, selection colors and typography. When bits 2 and 4 of
         * defaults are set, typography and shapes come from R.K2_2.b and R.W1_2.a.
         */
        @JvmStatic
        fun ThemeProvider(
            colors: R.Z_2,
            typography: R.J2_2?,
            shapes: R.V1_2?,
            content: g0.b_2,
            composer: Composer,
            changed: Int,
            defaults: Int
        ) {
            val composerImpl = composer as Y.p_2
            composerImpl.T(-891417079)
            var dirty = if ((changed and 6) == 0) {
                (if (composerImpl.f(colors)) 4 else 2) or changed
            } else {
                changed
            }
            var themeTypography = typography
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if ((defaults and 2) == 0 && composerImpl.f(typography)) 32 else 16)
            }
            var themeShapes = shapes
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if ((defaults and 4) == 0 && composerImpl.f(shapes)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composerImpl.h(content)) 2048 else 1024)
            }
            if ((dirty and 0x493) == 1170 && composerImpl.x()) {
                composerImpl.L()
            } else {
                composerImpl.N()
                if ((changed and 1) != 0 && !composerImpl.w()) {
                    composerImpl.L()
                } else {
                    if ((defaults and 2) != 0) {
                        themeTypography = composerImpl.k(R.K2_2.b) as R.J2_2
                    }
                    if ((defaults and 4) != 0) {
                        themeShapes = composerImpl.k(R.W1_2.a) as R.V1_2
                    }
                }
                composerImpl.q()
                // The palette object is made from colors once. On every pass each of its fields is
                // then overwritten from colors, so the same object is kept while its values follow
                // the argument.
                var rememberedColors = composerImpl.G()
                val empty = Y.l.a
                if (rememberedColors === empty) {
                    rememberedColors = R.Z_2.a(colors, 0L, 0L, 8191)
                    composerImpl.b0(rememberedColors)
                }
                val themeColors = rememberedColors as R.Z_2

                // Copy every value of the given palette into the remembered one
                themeColors.a.value = r0.u_2(colors.f())
                themeColors.b.value = r0.u_2((colors.b.value as r0.u_2).a)
                themeColors.c.value = r0.u_2((colors.c.value as r0.u_2).a)
                themeColors.d.value = r0.u_2((colors.d.value as r0.u_2).a)
                themeColors.e.value = r0.u_2(colors.b())
                themeColors.f.value = r0.u_2(colors.g())
                themeColors.g.value = r0.u_2(colors.c())
                themeColors.h.value = r0.u_2(colors.d())
                themeColors.i.value = r0.u_2((colors.i.value as r0.u_2).a)
                themeColors.j.value = r0.u_2((colors.j.value as r0.u_2).a)
                themeColors.k.value = r0.u_2(colors.e())
                themeColors.l.value = r0.u_2((colors.l.value as r0.u_2).a)
                themeColors.m.value = colors.h()

                val elevationOverlay = R.K1_2.a(0.0f, composerImpl, 0, 7)
                val primaryColor = themeColors.f()
                val backgroundColor = themeColors.b()
                composerImpl.R(1102762072)
                val contentColorForBackground = R.b0_2.a(themeColors, backgroundColor)
                // Any result other than 16L is used as it is; for 16L, the value read from
                // R.j0_2.a takes its place.
                val contentColor = if (contentColorForBackground != 16L) {
                    contentColorForBackground
                } else {
                    (composerImpl.k(R.j0_2.a) as r0.u_2).a
                }
                composerImpl.p(false)
                val localContentColor = (composerImpl.k(R.j0_2.a) as r0.u_2).a
                val isLight = (composerImpl.k(R.b0_2.a) as R.Z_2).h()
                val localLuminance = r0.K_2.x(localContentColor)
                // Alpha 0.74 applies when isLight is true and the local luminance is above 0.5, or
                // isLight is false and it is below 0.5; otherwise 0.6.
                val textColor = r0.u_2.b(
                    if (if (isLight) localLuminance > 0.5 else localLuminance < 0.5) 0.74f else 0.6f,
                    contentColor
                )
                // Selection colors are rebuilt only when the primary, background or text color
                // tests report a change, or when nothing was stored yet.
                val colorsChanged = composerImpl.e(primaryColor) or composerImpl.e(backgroundColor) or composerImpl.e(textColor)
                var rememberedSelectionColors = composerImpl.G()
                if (colorsChanged || rememberedSelectionColors === empty) {
                    val handleColor = themeColors.f()
                    val ratioAtHighAlpha = V4.h_2.I(primaryColor, 0.4f, textColor, backgroundColor)
                    val ratioAtLowAlpha = V4.h_2.I(primaryColor, 0.2f, textColor, backgroundColor)
                    var alpha = 0.4f
                    // Alpha is 0.4 when the ratio at 0.4 already reaches 4.5, and 0.2 when the
                    // ratio at 0.2 is below 4.5. Otherwise it is found by bisection between 0.2
                    // and 0.4. In that search a ratio below 4.5 lowers the upper bound, so a lower
                    // alpha is taken to give a higher ratio, as the two end tests found.
                    if (!(ratioAtHighAlpha >= 4.5f)) {
                        var lowerAlpha = 0.2f
                        if (!(ratioAtLowAlpha < 4.5f)) {
                            alpha = 0.4f
                            var upperAlpha = 0.4f
                            // Bisect the alpha until the ratio lies within 1% above 4.5
                            for (attempt in 0 until 7) {
                                // ratioOffset measures the ratio against 4.5: a ratio of 4.52
                                // gives about 0.0044 and stops the loop. The first step at 0.4
                                // gives a negative offset, so upperAlpha becomes 0.4 and alpha
                                // becomes 0.3, then 0.25 or 0.35, and so on. After at most 7 steps
                                // the last midpoint is used even if it lies outside the 1% band.
                                val ratioOffset = V4.h_2.I(primaryColor, alpha, textColor, backgroundColor) / 4.5f - 1.0f
                                if (0.0f <= ratioOffset && ratioOffset <= 0.01f) {
                                    break
                                }
                                if (ratioOffset < 0.0f) {
                                    upperAlpha = alpha
                                } else {
                                    lowerAlpha = alpha
                                }
                                alpha = (upperAlpha + lowerAlpha) / 2.0f
                            }
                        } else {
                            // Reached when even alpha 0.2 leaves the ratio below 4.5.
                            alpha = 0.2f
                        }
                    }
                    val selectionBackground = r0.u_2.b(alpha, primaryColor)
                    rememberedSelectionColors = Q.V_2(handleColor, selectionBackground)
                    composerImpl.b0(rememberedSelectionColors)
                }
                val selectionColors = rememberedSelectionColors as Q.V_2
                val colorsLocal = R.b0_2.a
                val providedColors = colorsLocal.a(themeColors)
                val alphaLocal = R.i0_2.a
                val currentContentColor = (composerImpl.k(R.j0_2.a) as r0.u_2).a
                val isLightTheme = (composerImpl.k(colorsLocal) as R.Z_2).h()
                val contentLuminance = r0.K_2.x(currentContentColor)
                // contentAlpha is 0.87 when isLightTheme is true and the luminance is at most 0.5,
                // or isLightTheme is false and it is at least 0.5; otherwise 1.0.
                val contentAlpha = if (
                    if (isLightTheme) !(contentLuminance > 0.5) else !(contentLuminance < 0.5)
                ) 0.87f else 1.0f
                // The content goes in as a g0.c_2.c object holding themeTypography and content, so
                // the typography chosen above reaches it.
                Y.d_2.b(
                    arrayOf<Y.r0_2>(
                        providedColors,
                        alphaLocal.a(contentAlpha),
                        androidx.compose.foundation.e_2.a.a(elevationOverlay),
                        U.z_2.a.a(R.c0_2.a),
                        R.W1_2.a.a(themeShapes),
                        Q.W_2.a.a(selectionColors),
                        R.K2_2.b.a(themeTypography)
                    ),
                    g0.c_2.c(-1740102967, composerImpl, C.I_2(11, themeTypography, content)),
                    composerImpl,
                    56
                )
            }
            val scope = composerImpl.r()
            if (scope != null) {
                scope.d = Qb.k_2(colors, themeTypography, themeShapes, content, changed, defaults, 1)
            }
        }

        /**
         * Passes bottomSheetNavigator.e and its state c to androidx.compose.material.a_2.a around
         * content. Outside the L() branches, modifier, sheetElevation and sheetContentColor become
         * k0.l.a, R.e1_2.a and the color R.b0_2.b derives from sheetBackgroundColor. The caller's
         * values for those three only arrive on the L() path.
         */
        @JvmStatic
        fun BottomSheetNavigatorLayout(
            bottomSheetNavigator: ea.h_2,
            modifier: Modifier?,
            sheetShape: r0.P_2,
            sheetElevation: Float,
            sheetBackgroundColor: Long,
            sheetContentColor: Long,
            scrimColor: Long,
            content: g0.b_2,
            composer: Composer,
            changed: Int
        ) {
            var elevation = sheetElevation
            var contentColor = sheetContentColor
            val composerImpl = composer as Y.p_2
            composerImpl.T(1060435598)
            // The modifier (0x30), elevation (0x400) and content color (0x10000) groups are set
            // without tests, because those arguments are replaced outside the L() path.
            var dirty = (if ((changed and 0xe) == 0) {
                (if (composerImpl.f(bottomSheetNavigator)) 4 else 2) or changed
            } else {
                changed
            }) or 0x30
            if ((changed and 0x380) == 0) {
                dirty = dirty or (if (composerImpl.f(sheetShape)) 256 else 128)
            }
            if ((changed and 0x1c00) == 0) {
                dirty = dirty or 0x400
            }
            if ((changed and 0xe000) == 0) {
                dirty = dirty or (if (composerImpl.e(sheetBackgroundColor)) 16384 else 8192)
            }
            if ((0x70000 and changed) == 0) {
                dirty = dirty or 0x10000
            }
            if ((changed and 0x380000) == 0) {
                dirty = dirty or (if (composerImpl.e(scrimColor)) 1048576 else 524288)
            }
            if ((0x1c00000 and changed) == 0) {
                dirty = dirty or (if (composerImpl.h(content)) 8388608 else 4194304)
            }
            val layoutModifier: Modifier?
            if ((0x16db6db and dirty) == 4793490 && composerImpl.x()) {
                composerImpl.L()
                layoutModifier = modifier
            } else {
                composerImpl.N()
                val resolvedDirty: Int
                // 0x71c00 is the elevation group 0x1c00 plus the content color group 0x70000; both
                // are cleared on either branch.
                if ((changed and 1) != 0 && !composerImpl.w()) {
                    composerImpl.L()
                    resolvedDirty = dirty and 0x71c00.inv()
                    layoutModifier = modifier
                } else {
                    val defaultModifier = k0.l.a
                    elevation = R.e1_2.a
                    contentColor = R.b0_2.b(sheetBackgroundColor, composerImpl)
                    resolvedDirty = dirty and 0x71c00.inv()
                    layoutModifier = defaultModifier
                }
                composerImpl.q()
                // shl 6 lifts each group by two slots. Shape moves from 0x380 to 0xe000, its fifth
                // position in the callee. Modifier stays at 0x70 unshifted, and 0x200 is added.
                val shifted = resolvedDirty shl 6
                val sheetState = bottomSheetNavigator.c
                androidx.compose.material.a_2.a(
                    bottomSheetNavigator.e,
                    layoutModifier,
                    sheetState,
                    false,
                    sheetShape,
                    elevation,
                    sheetBackgroundColor,
                    contentColor,
                    scrimColor,
                    content,
                    composerImpl,
                    (0xe000 and shifted) or ((resolvedDirty and 0x70) or 0x200) or (0x380000 and shifted) or
                            (0xe000000 and shifted) or (shifted and 0x70000000),
                    8
                )
            }
            val scope = composerImpl.r()
            if (scope != null) {
                scope.d = ea.a_2(
                    bottomSheetNavigator,
                    layoutModifier,
                    sheetShape,
                    elevation,
                    sheetBackgroundColor,
                    contentColor,
                    scrimColor,
                    content,
                    changed
                )
            }
        }

        /**
         * Reverses writeIntLittleEndian, treating bytes[offset] as the low byte. Masking with 0xFF
         * undoes sign extension, so a byte 0xFF adds 255 and not -1. Bytes 0x78 0x56 0x34 0x12
         * read back as 0x12345678, and four 0xFF bytes give -1.
         */
        @JvmStatic
        fun readIntLittleEndian(bytes: ByteArray, offset: Int): Int {
            return (bytes[offset].toInt() and 0xFF) or
                    ((bytes[offset + 1].toInt() and 0xFF) shl 8) or
                    ((bytes[offset + 2].toInt() and 0xFF) shl 16) or
                    ((bytes[offset + 3].toInt() and 0xFF) shl 24)
        }

        /**
         * Chooses the body by state. ha.d_2.b, ha.b_2 and ha.c_2 call e5.e_2.i. ha.a_2 passes a
         * remembered Q9.g_2, built from the callback and state, to V4.h_2.y. Any other state adds
         * nothing inside the node, which is built with the same sequence as ExpandableSection.
         */
        @JvmStatic
        fun ErrorScreen(state: ha.e_2, onCloseFromErrorClick: Xa.f0_2, composer: Composer, changed: Int) {
            val composerImpl = composer as Y.p_2
            composerImpl.T(-412510809)
            var dirty = if ((changed and 0xe) == 0) {
                (if (composerImpl.f(state)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composerImpl.h(onCloseFromErrorClick)) 32 else 16)
            }
            // The same L() test as BackHandler: both groups must hold 2 and 16.
            if ((dirty and 0x5b) == 18 && composerImpl.x()) {
                composerImpl.L()
            } else {
                composerImpl.S(733328855)
                val boxModifier = k0.l.a
                val measurePolicy = F.q_2.f(k0.b_2.a, false, composerImpl, 0)
                composerImpl.S(-1323940314)
                val compositeKeyHash = composerImpl.P
                val localMap = composerImpl.m()
                val nodeFactory = J0.j_2.b
                val skippableContent = H0.Z_2.i(boxModifier)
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
                f7.k_2.q(0, skippableContent, Y.H0_2(composerImpl), composerImpl, 2058660585)
                if (state == ha.d_2.b || state is ha.b_2 || state is ha.c_2) {
                    composerImpl.S(856289506)
                    e5.e_2.i(0, composerImpl)
                    composerImpl.p(false)
                } else if (state is ha.a_2) {
                    composerImpl.S(856289556)
                    composerImpl.S(856289581)
                    // argumentsChanged is 1 when the state group holds 4 or the callback group
                    // holds 32, and then the Q9.g_2 is rebuilt. Dirty 20 (4 + 16) gives 1, while
                    // 18 gives 0 and the stored one is reused.
                    val argumentsChanged = (if ((dirty and 0xe) == 4) 1 else 0) or (if ((dirty and 0x70) == 32) 1 else 0)
                    var onBack = composerImpl.G()
                    if (argumentsChanged != 0 || onBack === Y.l.a) {
                        onBack = Q9.g_2(13, onCloseFromErrorClick, state)
                        composerImpl.b0(onBack)
                    }
                    composerImpl.p(false)
                    V4.h_2.y(false, onBack as Function0<*>, composerImpl, 0, 1)
                    composerImpl.p(false)
                } else {
                    composerImpl.S(856289631)
                    composerImpl.p(false)
                }
                f7.k_2.s(composerImpl, false, true, false, false)
            }
            val scope = composerImpl.r()
            if (scope != null) {
                scope.d = A.C_2(state, changed, 27, onCloseFromErrorClick)
            }
        }

        /**
         * Gets a Y9.g_2 view model from a factory fed by the parent component and registers
         * BackHandler with Y9.a_2.a. Then shows ErrorScreen with the state held in the view
         * model's c, and a callback bound to onCloseFromErrorClick of the view model from
         * f5.d_2.a0. It throws NullPointerException without a parent component and
         * IllegalStateException without a ViewModelStoreOwner.
         */
        @JvmStatic
        fun ErrorScreenRoute(changed: Int, composer: Composer) {
            val composerImpl = composer as Y.p_2
            composerImpl.T(594421417)
            // Only changed == 0 allows the L() path, since this function has no arguments of its
            // own to test.
            if (changed == 0 && composerImpl.x()) {
                composerImpl.L()
            } else {
                composerImpl.S(1481344674)
                val parentComponent: Any? = e5.e_2.W(composerImpl).u()
                if (parentComponent == null) {
                    throw NullPointerException("parentComponent")
                }
                // K2.f_2(3) gets one entry, Y9.g_2 mapped to F9.r_2(parentComponent, 13), before
                // c() builds the factory.
                val factoryBuilder = K2.f_2(3)
                factoryBuilder.a(Y9.g_2::class, F9.r_2(parentComponent, 13))
                val factory = factoryBuilder.c()
                composerImpl.S(1729797275)
                val storeOwner = g2.b_2.a(composerImpl)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                // Owners that are androidx.lifecycle.p_2 supply their own
                // defaultViewModelCreationExtras; any other owner gets f2.a_2.b.
                val creationExtras: f2.c_2 = if (storeOwner is androidx.lifecycle.p_2) {
                    storeOwner.defaultViewModelCreationExtras
                } else {
                    f2.a_2.b
                }
                val viewModel = Ke.d_2.k0(Y9.g_2::class.java, storeOwner, null, factory, creationExtras, composerImpl)
                composerImpl.p(false)
                val errorViewModel = viewModel as ha.C_2
                composerImpl.p(false)
                val paneViewModel: ha.C_2 = errorViewModel as Y9.g_2
                val parentViewModel = f5.d_2.a0(composerImpl)
                val paneState = Y.d_2.p(paneViewModel.c, composerImpl, 8)
                // changed 54 is 6 + 48, so BackHandler tests neither argument: both changed and
                // 0xe and changed and 0x70 are non-zero. Since 54 and 0x5b is 18, BackHandler
                // takes its L() path whenever x() is true.
                BackHandler(true, Y9.a_2.a, composerImpl, 54, 0)
                ErrorScreen(
                    (paneState.value as Y9.b_2).a,
                    Xa.f0_2(
                        1,
                        parentViewModel,
                        ha.u_2::class.java,
                        "onCloseFromErrorClick",
                        "onCloseFromErrorClick(Ljava/lang/Throwable;)V",
                        0,
                        1
                    ),
                    composerImpl,
                    0
                )
            }
            val scope = composerImpl.r()
            if (scope != null) {
                scope.d = F9.f_2(changed, 20)
            }
        }

        /**
         * Reads checked from controller.c and the label from controller.a_3, both through
         * B0.c_2.b0, and passes them to H6.v0_2.b with an M.h0_2 that holds controller and
         * checked. There is no L() test, so the body is built on every call.
         */
        @JvmStatic
        fun SameAsShippingCheckbox(controller: Tb.E0_2, composer: Composer, changed: Int) {
            val composerImpl = composer as Y.p_2
            composerImpl.T(2120438239)
            val checked = B0.c_2.b0(controller.c, composerImpl)
            // The label value is a Number, converted to Int and used as a string resource id
            // through stringResource.
            val label = B0.c_2.b0(controller.a_3, composerImpl)

            H6.v0_2.b(
                null,
                "SAME_AS_SHIPPING_CHECKBOX_TEST_TAG",
                checked.value as Boolean,
                stringResource((label.value as Number).toInt(), composerImpl),
                true,
                M.h0_2(15, controller, checked),
                composerImpl,
                24624,
                1
            )
            val scope = composerImpl.r()
            if (scope != null) {
                scope.d = G.l(controller, changed, 14)
            }
        }

        /**
         * Puts content into one node with measure policy Q.I_2.a and the given modifier, using the
         * same node sequence as ExpandableSection.
         */
        @JvmStatic
        fun ContentBox(modifier: Modifier, content: g0.b_2, composer: Composer, changed: Int) {
            val composerImpl = composer as Y.p_2
            composerImpl.T(-2105228848)
            var dirty = if ((changed and 6) == 0) {
                (if (composerImpl.f(modifier)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.h(content)) 32 else 16)
            }
            if ((dirty and 0x13) == 18 && composerImpl.x()) {
                composerImpl.L()
            } else {
                val measurePolicy = Q.I_2.a
                val compositeKeyHash = composerImpl.P
                val localMap = composerImpl.m()
                val materializedModifier = k0.a_2.d(composerImpl, modifier)
                val nodeFactory = J0.j_2.b
                // Carries the content group to where invoke reads it. If content gave 32, dirty
                // shr 3 gives 4, and shl 6 gives 256, which survives 0x380. Then (contentChanged
                // shr 6) and 0xe is 4 again, and 16 ends as 2. The modifier part is shifted into
                // bits the 0x380 mask drops.
                val contentChanged =
                    (((((dirty shl 3) and 0x70) or (((dirty shr 3) and 0xe) or 0x180)) shl 6) and 0x380) or 6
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
                Y.d_2.E(composerImpl, materializedModifier, J0.j_2.c)
                content.invoke(composerImpl, (contentChanged shr 6) and 0xe)
                composerImpl.p(true)
            }
            val scope = composerImpl.r()
            if (scope != null) {
                scope.d = Q.J_2(modifier, content, changed, 0)
            }
        }

        /**
         * Runs Y.K_2.d with key Unit and a Ub.f_2 holding state and onDismissed. Then it calls
         * androidx.compose.material.a_2.a with content wrapped through Ba.c_2 and state.a as the
         * sheet state. Shape, background and scrim come from layoutInfo.a, b and c, with elevation
         * 0 and content color 0L. No argument is tested, so this runs on every call.
         */
        @JvmStatic
        fun BottomSheetContent(
            state: Ub.p_2,
            layoutInfo: Ub.e_2,
            modifier: Modifier,
            onDismissed: Function0<*>,
            content: g0.b_2,
            composer: Composer,
            changed: Int
        ) {
            val composerImpl = composer as Y.p_2
            composerImpl.T(217685577)
            Y.K_2.d(composerImpl, Unit, Ub.f_2(state, onDismissed, null))

            // modifier passes through k0.a_2.b with K0.n_2.q and F.s0_2(3, 2), then through
            // F.c_2.e.
            val sheetModifier = F.c_2.e(k0.a_2.b(modifier, K0.n_2.q, F.s0_2(3, 2)))
            val sheetContent = g0.c_2.b(1959122039, composerImpl, Ba.c_2(content, 4))
            val scaffoldContent = Ub.b_2.a
            val sheetShape = layoutInfo.a
            val scrimColor = layoutInfo.c
            androidx.compose.material.a_2.a(
                sheetContent,
                sheetModifier,
                state.a,
                false,
                sheetShape,
                0f,
                layoutInfo.b,
                0L,
                scrimColor,
                scaffoldContent,
                composerImpl,
                805506566,
                128
            )
            val scope = composerImpl.r()
            if (scope != null) {
                scope.d = B.t_2(state, layoutInfo, modifier, onDismissed, content, changed)
            }
        }

        /**
         * Bolds each occurrence of tag in builder, using indices found in source, so builder must
         * hold text at least as long as source at those positions. Only the tag characters
         * themselves are spanned, not the text between two tags. SPAN_INCLUSIVE_EXCLUSIVE makes
         * text inserted at a span's start join it, but not text inserted at its end.
         */
        @JvmStatic
        fun applyBoldSpans(builder: SpannableStringBuilder, source: String, tag: String) {
            var searchStartIndex = 0
            while (searchStartIndex < source.length) {
                val startIndex = source.indexOf(tag, startIndex = searchStartIndex)
                val endIndex = startIndex + tag.length
                if (startIndex == -1 || endIndex > source.length) {
                    break
                }
                builder.setSpan(
                    StyleSpan(Typeface.BOLD),
                    startIndex,
                    endIndex,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                // The next search starts one past endIndex, so an occurrence beginning exactly at
                // endIndex is passed over. In "****" with tag "**" only 0 to 2 is bolded, while in
                // "**a**" both 0 to 2 and 3 to 5 are.
                searchStartIndex = endIndex + 1
            }
        }

        /**
         * Passes components, sb, the "&" separator, a K0.t_2 made from options, and 60 to
         * cd.f_2.R0.
         */
        @JvmStatic
        fun appendOptions(components: ArrayList<*>, sb: StringBuilder, options: Int) {
            cd.f_2.R0(components, sb, "&", K0.t_2(options, 1), 60)
        }

        /**
         * Flattens the map into (key, value) pairs in entry order and hands them with encoding to
         * appendOptions. A key with values ["1", "2"] gives (key, "1") and (key, "2"). A key with
         * an empty list still gives one entry built from Pair(key, null), so the key is not
         * dropped.
         */
        @JvmStatic
        fun buildQueryString(map: Set<Map.Entry<String, List<String>>>, sb: StringBuilder, encoding: Int) {
            val parameters = ArrayList<Any?>()
            for ((key, values) in map) {
                val entries: Iterable<*> = if (values.isEmpty()) {
                    I9.I_2.Y(Pair(key, null))
                } else {
                    values.map { Pair(key, it) }
                }

                cd.d_2.y0(parameters, entries)
            }

            appendOptions(parameters, sb, encoding)
        }

        /**
         * Reads field as a string and wraps it in M8.b_2. A missing or null value gives null; a
         * non-string value throws ParseException from getJsonStringMember.
         */
        @JvmStatic
        @Throws(ParseException::class)
        fun parseCustomerName(field: String, paymentDataMap: Map<*, *>): M8.b_2? {
            val nameString = getJsonStringMember(field, paymentDataMap) ?: return null
            return M8.b_2(nameString)
        }

        /**
         * Returns the result of io.ktor.utils.io.internal.p_2.T for one of two string resources,
         * with <terms> and </terms> replaced by an opening link tag and </a>. isPartnerCheckout
         * true picks the first terms link, and false picks the second.
         */
        @JvmStatic
        fun createAchMandateText(
            merchantName: String,
            isDordeVik: Boolean,
            isPartnerCheckout: Boolean,
            bankMatched: Boolean
        ): o9.b_2 {
            val termsUrl = if (isPartnerCheckout) {
                "https://link.com/terms/ach-authorization"
            } else if (isPartnerCheckout) {
                throw NoWhenBranchMatchedException()
            } else {
                "https://stripe.com/ach-payments/authorization"
            }

            // The href is built from termsUrl, so the resource text must use exactly <terms> and
            // </terms> for the link to appear.
            val tagReplacements = cd.b_2.q0(
                p9.a_2("<terms>", "<a href=\"$termsUrl\">"),
                p9.a_2("</terms>", "</a>"),
            )

            // The text without merchantName is used only when neither isDordeVik nor
            // bankMatched holds. Every other combination names the merchant.
            return if (!isDordeVik && !bankMatched) {
                io.ktor.utils.io.internal.p_2.T(
                    2131952348,
                    arrayOf<Any>(),
                    tagReplacements,
                )
            } else {
                io.ktor.utils.io.internal.p_2.T(
                    2131952349,
                    arrayOf<Any>(merchantName),
                    tagReplacements,
                )
            }
        }

        /**
         * Returns future.get(), calling it again after each InterruptedException until it returns.
         * ExecutionException and CancellationException from get are not caught and reach the
         * caller. Any interrupt seen while waiting is restored on the thread in finally, so the
         * caller still sees the flag after a value or exception comes back.
         */
        @JvmStatic
        fun getUninterruptibly(future: Future<*>): Any? {
            L7.u_2.u(future, "Future was expected to be done: %s", future.isDone)
            var interrupted = false

            try {
                while (true) {
                    try {
                        return future.get()
                    } catch (interruptedException: InterruptedException) {
                        // Catching the interrupt clears the thread's flag and keeps the loop
                        // waiting, which is why finally sets it again.
                        interrupted = true
                    }
                }
            } finally {
                if (interrupted) {
                    Thread.currentThread().interrupt()
                }
            }
        }
    }
}
