/*
 * Gathers several service hooks behind one class that implements many interfaces, and several of
 * those members return fixed values or do nothing. The members with real logic wrap each
 * registered component's factory in a trace section and turn a payment-sheet JSON result into
 * PaymentParams through createPaymentMethod. Others screen names for unsafe shapes and characters,
 * build SessionSettings from settings JSON with defaults, and compare local and remote versions.
 * loadScaledBitmap calls downloadBitmap twice, once for bounds only and once to decode at a
 * power-of-two sample size. The class holds no fields, so its calls need no particular order.
 */
package app.util

import app.challenge.AnalyticsEvent
import app.challenge.ErrorMessage
import app.common.ArrayUtils
import app.config.SessionConfig
import app.data.Repository
import app.firebase.FirestoreProvider
import app.format.CharClasses
import app.format.NameChecker
import app.info.VersionSource
import app.limits.SessionLimit
import app.logging.EmptyError
import app.module.Availability
import app.module.Checker
import app.module.VersionPolicy
import app.payment.Address
import app.payment.CardBrand
import app.payment.InputFragment
import app.payment.PaymentMethodLookup
import app.payment.PaymentMethodType
import app.payment.PaymentParams
import app.payment.PaymentSource
import app.payment.PlayerViewHolder
import app.payment.SubmitOneListener
import app.payment2.ErrorResult
import app.reflect.InstanceFactory
import app.session.SessionFetcher
import app.settings.SessionSettings
import app.settings.SettingsFlags
import app.settings.SettingsParser
import app.store.ValueStore
import app.text.MarkedText
import com.google.android.gms.common.api.t_2
import com.google.android.gms.common.internal.u_2
import com.google.firebase.components.ComponentRegistrar
import payment.ui.PaymentUiHelpers
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentFactory
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject
import org.slf4j.ILoggerFactory
import org.slf4j.Logger
import java.net.URL
import java.util.ArrayList
import java.util.Date
import java.util.concurrent.ConcurrentSkipListMap
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.reflect.KClass

class ServiceAdapter() : ValueStore, NameChecker, ILoggerFactory, SettingsParser,
    InstanceFactory, VersionPolicy, VersionSource, u_2 {

    /**
     * Accepts a repository and configuration but keeps neither, delegating straight to the
     * no-argument constructor.
     */
    constructor(repository: Repository, configuration: SessionConfig) : this()

    /**
     * Components whose name is non-null are rebuilt with a factory around the original that
     * creates the instance inside a trace section named after the component. Others pass through unchanged, and order is kept.
     */
    fun wrapComponents(registrar: ComponentRegistrar): List<*> {
        val list = ArrayList<Component<*>>()
        for (item in registrar.getComponents() as List<Component<*>>) {
            var component = item
            val name = component.name
            if (name != null) {
                @Suppress("UNCHECKED_CAST")
                val original = component as Component<Any?>
                // The try/finally ends the trace section even when the original factory throws, so
                // every beginSection is matched by an endSection.
                val factory = ComponentFactory { container ->
                    android.os.Trace.beginSection(name)
                    try { original.factory.create(container) } finally { android.os.Trace.endSection() }
                }
                // withFactory returns a component that uses the wrapping factory in place of the
                // original one.
                component = original.withFactory(factory)
            }
            list.add(component)
        }

        return list
    }

    /**
     * True only for MarkedText instances; null and any other CharSequence give false.
     */
    fun isSecret(value: CharSequence?): Boolean {
        return value is MarkedText
    }

    override fun setValue(key: String?, value: Long) { }

    /**
     * A ConcurrentSkipListMap keeps keys sorted and allows concurrent access, but it rejects null
     * keys and values.
     */
    override fun createMap(): Any {
        return ConcurrentSkipListMap<Any?, Any?>()
    }

    /**
     * Ignores both widths and returns 1 every time, so no scaling is applied.
     */
    fun getScale(viewWidth: Float, drawableWidth: Float): Float {
        return 1f
    }

    /**
     * The token string inside tokenizationData is parsed as its own JSON object; a missing
     * paymentMethodData, tokenizationData, token or info, or a token that is not JSON, throws
     * JSONException.
     */
    fun parsePaymentMethod(data: JSONObject): PaymentParams {

        val paymentData = data.getJSONObject("paymentMethodData")
        val tokenData = paymentData.getJSONObject("tokenizationData")
        val token = tokenData.getString("token")
        val json = JSONObject(token)

        val id = PaymentUiHelpers.optNonEmptyString("id", json)
        // created stays null when the key is absent, and that later prevents a PaymentSource from
        // being built.
        val created = if (json.has("created")) {
            json.optLong("created")
        } else null

        val typeStr = PaymentUiHelpers.optNonEmptyString("type", json)
        // An unknown or missing type string matches no InputFragment code and gives null.
        val type = InputFragment.entries.firstOrNull { it.code == typeStr }

        // A PaymentSource is built only when type, id and created are all present; otherwise pm is
        // null, and the result carries an empty source id and no brands.
        val pm: PaymentSource? = if (type != null && id != null && created != null) {
            val used = json.has("used") && json.optBoolean("used", false)
            val livemode = json.has("livemode") && json.optBoolean("livemode", false)
            // created is in seconds; for example, 1000 becomes Date(1000000) in milliseconds.
            val createdDate = Date(TimeUnit.SECONDS.toMillis(created))

            when (type) {
                // Card and bank-account types need their nested object, so when it is missing pm
                // becomes null rather than a source without details.
                InputFragment.Card -> {
                    val cardJson = json.optJSONObject("card")
                    if (cardJson == null) null else {
                        PaymentSource(
                            id = id,
                            type = InputFragment.Card,
                            created = createdDate,
                            liveMode = livemode,
                            used = used,
                            card = FirestoreProvider.parseCard(cardJson),
                        )
                    }
                }

                InputFragment.BankAccount -> {
                    val bankAccountJson = json.optJSONObject("bank_account")
                    if (bankAccountJson == null) null else {
                        PaymentSource(
                            id = id,
                            type = InputFragment.BankAccount,
                            created = createdDate,
                            liveMode = livemode,
                            used = used,
                            bankAccount = ArrayUtils.parseBankAccount(bankAccountJson),
                        )
                    }
                }

                else -> PaymentSource(
                    id = id,
                    type = type,
                    created = createdDate,
                    liveMode = livemode,
                    used = used,
                )
            }
        } else null

        // info is required, while a missing billingAddress leaves billingAddress null.
        val info = paymentData.getJSONObject("info")
        val billingAddressJson = info.optJSONObject("billingAddress")
        val billingAddress: Address? = billingAddressJson?.let {
            val address1 = PaymentUiHelpers.optNonEmptyString("address1", it)
            val address2 = PaymentUiHelpers.optNonEmptyString("address2", it)
            val locality = PaymentUiHelpers.optNonEmptyString("locality", it)
            val administrativeArea = PaymentUiHelpers.optNonEmptyString("administrativeArea", it)
            val countryCode = PaymentUiHelpers.optNonEmptyString("countryCode", it)
            val postalCode = PaymentUiHelpers.optNonEmptyString("postalCode", it)
            // Keys are renamed on the way in: locality becomes city, administrativeArea becomes
            // state, and address1 and address2 become line1 and line2.
            Address(
                city = locality,
                countryCode = countryCode,
                line1 = address1,
                line2 = address2,
                postalCode = postalCode,
                state = administrativeArea,
            )
        }

        // name and phone are read from the billing address object, while email is read from the
        // top-level data.
        val name =
            PaymentUiHelpers.optNonEmptyString("name", billingAddressJson)
        val email =
            PaymentUiHelpers.optNonEmptyString("email", data)
        val phone =
            PaymentUiHelpers.optNonEmptyString("phoneNumber", billingAddressJson)
        val shippingAddressJson = data.optJSONObject("shippingAddress")
        shippingAddressJson?.let {
            PaymentUiHelpers.optNonEmptyString("address1", it)
            PaymentUiHelpers.optNonEmptyString("address2", it)
            PaymentUiHelpers.optNonEmptyString("postalCode", it)
            PaymentUiHelpers.optNonEmptyString("locality", it)
            PaymentUiHelpers.optNonEmptyString("administrativeArea", it)
            PaymentUiHelpers.optNonEmptyString("countryCode", it)
            PaymentUiHelpers.optNonEmptyString("name", it)
            PaymentUiHelpers.optNonEmptyString("phoneNumber", it)
        }

        val billing_details =
            PlayerViewHolder(name = name, email = email, phone = phone, address = billingAddress)

        // Only the source id and the parsed card brand's string form carry forward; when there is
        // no pm, the id is the empty string and brands is empty.
        val card = SubmitOneListener(
            sourceId = pm?.id ?: "",
            brands = pm?.card?.brand?.toString()?.let { setOf(it) } ?: emptySet(),
        )

        return createPaymentMethod(card, billingDetails = billing_details)
    }

    override fun reset() { }

    /**
     * Every name gets the same EmptyError.instance logger.
     */
    override fun getLogger(name: String): Logger {
        return EmptyError.instance
    }

    override fun getVersion(): String? { return null }

    /**
     * The remote lookup gets true as its third argument only when the local version is 0.
     */
    override fun checkAvailability(context: Context, packageName: String, apk: Checker
    ): Availability {

        val availability = Availability()
        val currentVersion = apk.getLocalVersion(context, packageName).also { availability.localVersion = it }

        var newerVersion: Int
        if (currentVersion != 0) {
            newerVersion = apk.getRemoteVersion(context, packageName, false).also { availability.remoteVersion = it }
        } else {
            newerVersion = apk.getRemoteVersion(context, packageName, true).also { availability.remoteVersion = it }
        }

        // When both versions are 0, selection is 0 and no comparison is made.
        if (currentVersion == 0 && newerVersion == 0) {
            availability.selection = 0
            return availability
        }

        // For example, local 3 and remote 5 give 1, local 0 and remote 5 give 1, and local 5 and
        // remote 5 give -1.
        availability.selection = if (currentVersion >= newerVersion) -1 else 1
        return availability
    }

    override fun e(status: t_2): Any? { return null }

    /**
     * null is accepted as safe, while an empty string is unsafe.
     */
    override fun isUnsafeName(append: String?): Boolean {
        if (append == null) {
            return false
        }
        val length = append.length
        if (length == 0) {
            return true
        }
        // trim strips characters at or below space from both ends, so any change means the name
        // had leading or trailing whitespace or control characters, as in " a".
        val trim = append.trim { it <= ' ' }
        if (trim != append) {
            return true
        }
        // Names starting with a digit or hyphen are rejected, for example "9lives" or "-x".
        val charAt = append[0]
        if (charAt in '0'..'9' || charAt == '-') {
            return true
        }

        // Each character is tested against whitespace, CharClasses special characters and
        // unprintable characters, and the first hit returns true.
        for ((i, ch) in append.withIndex()) {
            if (ch == '\r' || ch == '\n' || ch == '\t' || ch == ' ') {
                return true
            }
            if (CharClasses.isSpecialChar(ch)) {
                return true
            }
            if (ch == '\b' || ch == '\u000C' || ch == '\n') {
                return true
            }
            if (CharClasses.isUnprintable(ch)) {
                return true
            }
        }
        // Only names that pass every character test reach the reserved-name check, which then
        // decides the result.
        return CharClasses.isReserved(append)
    }

    /**
     * Most keys fall back to defaults, but getJSONObject requires features, so settings without it
     * throw JSONException.
     */
    override fun parseSettings(settingsFetcher: SessionFetcher, rawData: JSONObject): SessionSettings {
        rawData.optInt("settings_version", 0)

        val expiresAt: Long
        // cache_duration is in seconds and is only used when expires_at is absent.
        val cacheDuration = rawData.optInt("cache_duration", 3600)

        //  using default value of 10.0.
        val onDemandUploadRatePerMinute = rawData.optDouble("on_demand_upload_rate_per_minute", 10.0)

        //  using default value of 1.2.
        val onDemandBackoffBase = rawData.optDouble("on_demand_backoff_base", 1.2)

        //  using the default value of 60.
        val onDemandBackoffStepDurationSeconds = rawData.optInt("on_demand_backoff_step_duration_seconds", 60)
        //  using the default value of 8.
        val sessionData = SessionLimit(
            if (rawData.has("session")) {
                rawData.getJSONObject("session").optInt("max_custom_exception_events", 8)
            } else {
                // An empty JSONObject makes optInt return its default, so both branches go through
                // the same lookup.
                JSONObject().optInt("max_custom_exception_events", 8)
            },
        )

        val settingsFeatures = rawData.getJSONObject("features")
        // collect_reports defaults to on, while the ANR and build-id flags default to off.
        val featureFlagData = SettingsFlags(
                settingsFeatures.optBoolean("collect_reports", true),
                settingsFeatures.optBoolean("collect_anrs", false),
                settingsFeatures.optBoolean("collect_build_ids", false),
            )

        // An expires_at value is taken as it is; otherwise expiry is now plus cache_duration
        // seconds, where 3600 adds 3600000 ms, and the 1000L multiplier keeps a large duration
        // from overflowing Int.
        expiresAt = if (rawData.has("expires_at")) {
            rawData.optLong("expires_at")
        } else {
            val currentTimeMillis = System.currentTimeMillis()
            cacheDuration * 1000L + currentTimeMillis
        }

        return SessionSettings(
            expiresAt,
            sessionData,
            featureFlagData,
            onDemandUploadRatePerMinute,
            onDemandBackoffBase,
            onDemandBackoffStepDurationSeconds,
        );
    }

    /**
     * The first download only fills outWidth and outHeight, and the second decodes pixels at the
     * chosen sample size.
     */
    suspend fun loadScaledBitmap(url: String, targetWidth: Int, targetHeight: Int): Bitmap? {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        // The return value is ignored because a bounds-only decode produces no bitmap.
        downloadBitmap(options, url)

        var inSampleSize = 1
        val outHeight = options.outHeight
        val outWidth = options.outWidth

        // No sampling is applied when the image already fits within both targets.
        if (outHeight > targetHeight || outWidth > targetWidth) {
            val halfHeight = outHeight / 2
            val halfWidth = outWidth / 2
            // Doubling continues while both halved sides still reach their targets. For 4000x3000
            // against 500x500, the halves are 2000x1500: size 1 passes, 2 passes, and 4 fails on
            // height (375 < 500), so 4 is used and decodes to 1000x750.
            while (halfHeight / inSampleSize >= targetHeight &&
                halfWidth / inSampleSize >= targetWidth) {
                inSampleSize *= 2
            }
        }

        // The same options object carries the sample size into the second download.
        options.inSampleSize = inSampleSize
        options.inJustDecodeBounds = false

        return downloadBitmap(options, url)
    }

    companion object {
        /**
         * Fills the error from the request's transaction ids and message version, using fixed code
         * text, descriptions and the component "CReq".
         */
        fun createTimeoutError(cres: AnalyticsEvent): ErrorResult {
            val errorCode = 402.toString()

            return ErrorResult(
                ErrorMessage(
                    cres.serverTransactionId,
                    cres.acsTransactionId,
                    errorCode,
                    "Transaction timed-out.",
                    "Challenge request timed-out",
                    "CReq",
                    cres.messageVersion,
                    cres.sdkTransactionId,
                    4,
                ),
            )
        }

        /**
         * The connection and decode run synchronously inside suspendCancellableCoroutine, which
         * then resumes with the bitmap or with the captured exception.
         */
        suspend fun downloadBitmap(options: BitmapFactory.Options, url: String): Bitmap? =
            suspendCancellableCoroutine { continuation ->
                val result = runCatching {
                    val connection = URL(url).openConnection()
                    // Connecting and reading each time out after 10000 ms, and a timeout reaches
                    // the caller as an exception.
                    connection.connectTimeout = 10000
                    connection.readTimeout = 10000
                    val inputStream = connection.getInputStream()
                    // On cancellation the decode is asked to stop and the stream is closed, so a
                    // cancelled load stops reading.
                    continuation.invokeOnCancellation {
                        options.requestCancelDecode()
                        inputStream.close()
                    }

                    // use closes the stream after decoding, including when decoding throws.
                    inputStream.use {
                        BitmapFactory.decodeStream(it, null, options)
                    }
                }
                // Failures from URL parsing, connecting or decoding are all caught by runCatching
                // and rethrown to the caller, while a null bitmap resumes normally.
                val error = result.exceptionOrNull()
                if (error == null) {
                    continuation.resume(result.getOrNull())
                } else {
                    continuation.resumeWithException(error)
                }
            }

        /**
         * Always builds a card-type PaymentParams, whatever source type was parsed.
         */
        fun createPaymentMethod(
            card: SubmitOneListener,
            billingDetails: PlayerViewHolder
        ): PaymentParams {
            return PaymentParams(
                type = PaymentMethodType.Card,
                card = card,
                billingDetails = billingDetails,
            )
        }

        /**
         * Returns null when no entry's code exactly equals value.
         */
        fun findByValue(value: String): PaymentMethodLookup? {
            return PaymentMethodLookup.entries.firstOrNull { it.code == value }
        }

        /**
         * Returns the first brand in declaration order whose codes contain the token, or null if
         * none do.
         */
        fun findByToken(token: String): CardBrand? {
            return CardBrand.entries.firstOrNull { token in it.codes }
        }

        /**
         * Returns null when paramMap is null, has no billing_details map, or holds a non-string
         * value under key.
         */
        fun getBillingDetail(paymentMethod: PaymentParams, key: String): String? {
            val billingDetails = paymentMethod.paramMap?.get("billing_details") as? Map<*, *> ?: return null
            return billingDetails[key] as? String
        }

        // Does nothing with its arguments.
        fun requireSerializers(adapter: ServiceAdapter, kClass: KClass<*>) {
        }
    }

}
