/*
 * Collects stateless helpers in the companion of an abstract base class. They read size-prefixed
 * Parcel fields, parse and validate challenge response JSON, build geohash range queries around a
 * point, help with text layout and selection, wrap Compose dialogs, pagers and error text, look up
 * theme attributes and find an emoji font provider. Every Parcel reader first turns its int header
 * into a byte length through checkOverreadSize. Nullable and object readers treat a length of zero
 * as null, and block readers move the cursor to the field's start plus that length after reading.
 * readObjectHeader yields an object's end offset, which checkOverread compares with the cursor,
 * and parseCRes relies on readYesNo, readUuid and decodeBase64 for its field checks.
 */
package threeds2

import align.Alignments
import align.VerticalAlign
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.util.TypedValue
import android.widget.TextView
import accessibility.SemanticsModifiers
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import animation.AnimationSpecs
import animation.DecaySpecs
import binding.TextBinder
import bytecode.CodeLabel
import bytecode.MethodWriter
import bytecode.TypeDescriptor
import bytes.ByteOutput
import challenge.ChallengeImage
import challenge.ChallengeResponseData
import challenge.ChallengeResponseParseException
import challenge.ChallengeSelectOption
import challenge.MessageExtension
import challenge.ProtocolError
import challenge.UiType
import checks.Checks
import chunks.ChunkBuffer
import chunks.OutputSupport
import com.google.firebase.storage.FirebaseStorage
import com.stripe.android.model.StripeIntent
import common.CommonFunctions
import compat.SignatureReader
import coroutines.JobCore
import coroutines.JobKeys
import dialog.DialogOptions
import dialoghost.DialogHost
import emoji.EmojiFontConfig
import emoji.EmojiFontLoader
import emoji.SignatureReaderApi28
import errors.ConnectionException
import events.AnalyticsEvent
import executor.RequestExecutor
import firebase.AppHandle
import fontresolve.FontResolver
import fonts.FontQuery
import geo.GeoBounds
import geo.GeoPoint
import geohash.GeoHashCode
import geohash.HashQuery
import geometry.Bounds
import geometry.ScreenPoint
import geoutil.GeoMath
import intrinsics.TextIntrinsics
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.math.BigDecimal
import java.math.BigInteger
import java.util.Collections
import java.util.UUID
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import layout.ContentPadding
import layout.FixedContentPadding
import logging.ClassTag
import material.ColorLocals
import material.DialogContent
import material.ShapeLocals
import model.NextActionData
import nextaction.NextActionParser
import nextaction.NextActionTypeMapping
import notify.MessageContent
import org.json.JSONObject
import pager.PageScrollConnection
import pager.PageSizing
import pager.PageSnapDistance
import pager.PageSnapProvider
import app.torvevik.ui.PageState
import parcel.ParcelReadException
import analytics.ComposeMarker
import platform.PlatformLocals
import platform.TouchConfiguration
import pointer.PointerInputHost
import pointer.PointerPass
import pointer.PointerScopeHandler
import request.ApiRequest
import scope.TaskScope
import scrolling.ScrollConnection
import shape.OutlineShape
import snapping.SnapAlign
import snapping.SnapFling
import snapping.SnapLayoutProvider
import strings.StringResolver
import support.SharedHelpers
import text.ParagraphGroup
import text.ParagraphImpl
import text.RangeInclusion
import text.TextLayout
import text.TextSpan
import text.TextStyleSpec
import textfield.FieldLayoutState
import transaction.SdkTransactionId
import transaction.TransactionStatus
import ui.FieldError
import ui.FieldLambdas
import unit.ScreenDensity
import work.Functions
import work.UniqueWorkChain
import work.WorkManagerCore

/**
 * Base type joining ComposeMarker and AnalyticsEvent. Subclasses supply getFactoryMap, and the
 * companion holds the helpers, none of which need an instance.
 */
abstract class SdkUtils : ComposeMarker, AnalyticsEvent {

    abstract fun getFactoryMap(): Map<*, *>

    /**
     * Casts this to WorkManagerCore, so calling it on a subclass that isn't one throws
     * ClassCastException. The chain holds only the given work under the unique name and is
     * enqueued at once.
     */
    fun enqueueUniqueWork(uniqueWorkName: String, work: SuspendContinuation) {
        UniqueWorkChain(this as WorkManagerCore, uniqueWorkName, listOf(work)).enqueue()
    }

    companion object {

        /**
         * Returns null for a zero length without reading further. Otherwise the creator builds the
         * array, and the cursor is set to the declared end so the next field starts there even if
         * the array consumed a different number of bytes.
         */
        fun <T> readTypedArray(parcel: Parcel, size: Int, c: Parcelable.Creator<T>): Array<T>? {
            val length = checkOverreadSize(size, parcel)
            // start is taken after checkOverreadSize, so a separately stored length int is already
            // consumed and lies outside the span measured from here.
            val start = parcel.dataPosition()
            if (length == 0) {
                return null
            } else {
                val result: Array<T>? = parcel.createTypedArray(c)
                parcel.setDataPosition(start + length)
                return result
            }
        }

        /**
         * Same null and repositioning rules as readTypedArray, with an ArrayList built by the
         * creator.
         */
        fun <T> readTypedArrayList(parcel: Parcel, size: Int, c: Parcelable.Creator<T>): ArrayList<T>? {
            val length = checkOverreadSize(size, parcel)
            val start = parcel.dataPosition()
            if (length == 0) {
                return null
            } else {
                val result: ArrayList<T>? = parcel.createTypedArrayList(c)
                parcel.setDataPosition(start + length)
                return result
            }
        }

        /**
         * Decodes with the URL-safe alphabet and reads the bytes as UTF-8. Null input gives null,
         * and any decode failure, such as an illegal character, is caught by runCatching and also
         * gives null, so callers can't tell bad input from missing input.
         */
        fun decodeBase64(input: String?): String? {
            if (input == null) return null
            return runCatching {
                val bytes = Base64.decode(input, Base64.URL_SAFE)
                String(bytes, Charsets.UTF_8)
            }.getOrNull()
        }

        /**
         * Passes only when the cursor sits exactly at expectedEnd; reading too little and reading
         * too much both throw ParcelReadException carrying the parcel.
         */
        fun checkOverread(expectedEnd: Int, parcel: Parcel) {
            val actualEnd = parcel.dataPosition()
            if (actualEnd != expectedEnd) {
                throw ParcelReadException("Overread allowed size end=$expectedEnd", parcel)
            }
        }

        // Bit-trick estimate refined by two Newton steps.
        fun cubeRoot(x: Float): Float {
            // Dividing the raw float bits by three roughly divides the exponent by three, which
            // gives a first guess for the cube root before refinement.
            var approx = Float.fromBits(((x.toRawBits().toLong() and 0x1ffffffffL) / 3).toInt() + 709952852)

            // Each step is Newton's method for y^3 = x, since y - (y^3 - x)/(3y^2) equals y - (y -
            // x/y^2)/3. For x = 8 and a guess of 2.1 it gives 2.1 - (2.1 - 8/4.41)/3, about
            // 2.0047.
            approx -= 0.33333334f * (approx - x / (approx * approx))

            // The repeated update takes the 2.0047 from the example to about 2.00001.
            approx -= 0.33333334f * (approx - x / (approx * approx))

            return approx
        }

        /**
         * Validates a challenge response JSON and builds ChallengeResponseData, throwing
         * ChallengeResponseParseException at the first problem. It checks the message type,
         * identifiers, version and extensions, then follows one of two branches chosen by
         * challengeCompletionInd. A final response may carry only the final field set and needs
         * transStatus; an interim response reads the UI fields and requires those its acsUiType
         * needs. A last check rejects any UI type whose displayable content is empty.
         */
        fun parseCRes(json: JSONObject): ChallengeResponseData {
            // A missing messageType falls back to optString's default, which never equals "CRes",
            // so it is reported with code 101 just like a wrong type.
            if ("CRes" != json.optString("messageType"))
                throw ChallengeResponseParseException("Message is not CRes", 101, "Invalid Message Type")

            // Required here: absence or a value outside the yes/no set throws, and only "Y"
            // selects the final-response branch below.
            val challengeCompletionInd = readYesNo(json, "challengeCompletionInd", true)

            // The identifiers must be present, non-blank and parseable as UUIDs. The SDK one stays
            // a UUID inside SdkTransactionId, while the server and ACS ones are kept as the parsed
            // UUID's string form.
            val sdkTransId = readUuid("sdkTransID", json)
            val transId = SdkTransactionId(sdkTransId)
            val serverTransId = readUuid("threeDSServerTransID", json).toString()
            val acsTransID = readUuid("acsTransID", json).toString()

            // A missing or blank version is reported as a missing required element; the value
            // itself is not checked further.
            val version = json.optString("messageVersion")
                .takeUnless { it.isBlank() }
                ?: throw ChallengeResponseParseException.requiredDataElementMissing("messageVersion")

            // mlist stays null when messageExtension is absent or not an array, and non-object
            // entries are skipped. The limit of 10 entries is checked only after every entry is
            // mapped, so an over-long name in entry 11 is reported before the count.
            val mlist = json.optJSONArray("messageExtension")?.run {
                (0 until length())
                    .mapNotNull { optJSONObject(it) }
                    .map { iterator ->
                        val name = iterator.optString("name")
                        if (name.length > 64) throw ChallengeResponseParseException.invalidDataElementFormat("messageExtension.name")

                        val identifier = iterator.optString("id")
                        if (identifier.length > 64) throw ChallengeResponseParseException.invalidDataElementFormat("messageExtension.id")

                        // Data values are read with optString, so numbers or nested objects are
                        // kept as their string form, and an entry without a data object gets an
                        // empty map.
                        val payload: Map<String, String> = HashMap<String, String>().also {
                            iterator.optJSONObject("data")?.apply {
                                keys().forEach { field ->
                                    val fieldValue = optString(field)
                                    if (fieldValue.length > 8059) throw ChallengeResponseParseException.invalidDataElementFormat("messageExtension.data.value")
                                    it[field] = fieldValue
                                }
                            }
                        }

                        MessageExtension(
                            name,
                            identifier,
                            iterator.optBoolean("criticalityIndicator"),
                            payload
                        )
                    }
                    .apply {
                        if (size > 10)
                            throw ChallengeResponseParseException.invalidDataElementFormat("messageExtensions")
                    }
            }

            // Only critical extensions whose names are outside MessageExtension.supportedNames are
            // collected. If any exist, all of them are joined with commas into one
            // UnrecognizedCriticalMessageExtensions error, while non-critical unknown extensions
            // pass into the result.
            if (mlist != null) mlist.filter { extension ->
                if (extension.critical) {
                    // A critical extension is rejected only when its name is not supported.
                    !MessageExtension.supportedNames.contains(extension.name)
                } else {
                    false
                }
            }
                .takeIf(List<*>::isNotEmpty)
                ?.let { underride ->
                    val string = underride.joinToString(",")
                    throw ChallengeResponseParseException(ProtocolError.UnrecognizedCriticalMessageExtensions, string)
                }

            // In the final branch, any top-level key outside ChallengeResponseData.finalCresFields
            // aborts with code 101, naming the first such key met in the detail text.
            val cresData = if (challengeCompletionInd) {
                json.keys().forEach { key ->
                    if (!ChallengeResponseData.finalCresFields.contains(key)) {
                        throw ChallengeResponseParseException(
                            "Message is not final CRes",
                            101,
                            "Invalid data element for final CRes: $key"
                        )
                    }
                }
                // transStatus must be present, non-blank and equal to some TransactionStatus code,
                // and the stored value is that matched code. All UI fields stay null, so the UI
                // check below passes for this branch.
                val transStatus = json.optString("transStatus")
                if (transStatus.isNullOrBlank()) throw ChallengeResponseParseException.requiredDataElementMissing("transStatus")
                val status = TransactionStatus.entries.firstOrNull { it.code == transStatus }
                    ?: throw ChallengeResponseParseException.invalidDataElementFormat("transStatus")
                ChallengeResponseData(
                    serverTransId, acsTransID, null, null, null, challengeCompletionInd, null, null, null, null,
                    false, null, null, null, null, mlist, version, null, null, null, null, null, transId, null,
                    null, null, null, status.code
                )
            } else {
                // Interim branch: the info-text flag is optional and counts as false when absent.
                val showInfoTextIndicator = readYesNo(json, "challengeInfoTextIndicator", false)
                // A resendInformationLabel that is present but empty is rejected, while an absent
                // one stays null.
                val resendInformationLabel = if (json.has("resendInformationLabel")) {
                    json.getString("resendInformationLabel")
                } else {
                    null
                }
                if (resendInformationLabel != null && resendInformationLabel.isEmpty()) {
                    throw ChallengeResponseParseException.invalidDataElementFormat("resendInformationLabel")
                }
                // A challengeSelectInfo that is present but not a JSON array turns getJSONArray's
                // failure into an invalid-format error; an absent key leaves the select info null.
                val selectInfoArray = json.takeIf { it.has("challengeSelectInfo") }?.let { source ->
                    runCatching { source.getJSONArray("challengeSelectInfo") }
                        .getOrElse { throw ChallengeResponseParseException.invalidDataElementFormat("challengeSelectInfo") }
                }
                // acsUiType must be present and match a UiType code, and the matched type decides
                // which labels below become required.
                val uiTypeCode = json.optString("acsUiType")
                if (uiTypeCode.isNullOrBlank()) throw ChallengeResponseParseException.requiredDataElementMissing("acsUiType")
                val uiType = UiType.entries.firstOrNull { uiTypeCode == it.code }
                    ?: throw ChallengeResponseParseException.invalidDataElementFormat("acsUiType")
                val submitAuthenticationLabel = if (json.has("submitAuthenticationLabel")) {
                    json.getString("submitAuthenticationLabel")
                } else {
                    null
                }
                // A blank or absent submit label is rejected here only for UI types whose
                // requiresSubmitButton is set.
                if (submitAuthenticationLabel.isNullOrBlank() && uiType.requiresSubmitButton) {
                    throw ChallengeResponseParseException.requiredDataElementMissing("submitAuthenticationLabel")
                }
                // acsHTML is required for the Html type and then Base64-decoded. A value that
                // fails to decode becomes null, which the final UI check reports as missing UI
                // fields.
                val acsHtml = if (json.has("acsHTML")) json.getString("acsHTML") else null
                if (acsHtml.isNullOrBlank() && uiType == UiType.Html) {
                    throw ChallengeResponseParseException.requiredDataElementMissing("acsHTML")
                }
                val decodedAcsHtml = decodeBase64(acsHtml)
                val oobContinueLabel = json.optString("oobContinueLabel")
                // oobContinueLabel is required only for the OutOfBand type.
                if (oobContinueLabel.isNullOrBlank() && uiType == UiType.OutOfBand) {
                    throw ChallengeResponseParseException.requiredDataElementMissing("oobContinueLabel")
                }
                // Each select entry is read as an object whose first key is the option name and
                // whose value under that key is the display text, and non-object entries are
                // skipped. For example, {"sms":"Send text"} becomes name "sms" with text "Send
                // text".
                val selectOptions = selectInfoArray?.let { array ->
                    val options = ArrayList<ChallengeSelectOption>()
                    for (i in 0 until array.length()) {
                        val option = array.optJSONObject(i)
                        if (option != null) {
                            val optionName = option.keys().next()
                            val optionText = option.optString(optionName)
                            options.add(ChallengeSelectOption(optionName, optionText))
                        }
                    }
                    options
                }
                // Unlike acsHTML, the refresh markup is decoded without any presence check.
                val acsHtmlRefresh = decodeBase64(json.optString("acsHTMLRefresh"))
                val challengeInfoHeader = json.optString("challengeInfoHeader")
                val challengeInfoLabel = json.optString("challengeInfoLabel")
                val challengeInfoText = json.optString("challengeInfoText")
                val challengeAddInfo = json.optString("challengeAddInfo")
                val expandInfoLabel = json.optString("expandInfoLabel")
                val expandInfoText = json.optString("expandInfoText")
                // Both images take their three resolution strings from the object, and an absent
                // object leaves the image null.
                val issuerImage = json.optJSONObject("issuerImage")?.let { image ->
                    ChallengeImage(image.optString("medium"), image.optString("high"), image.optString("extraHigh"))
                }
                val oobAppUrl = json.optString("oobAppURL")
                val oobAppLabel = json.optString("oobAppLabel")
                val paymentSystemImage = json.optJSONObject("psImage")?.let { image ->
                    ChallengeImage(image.optString("medium"), image.optString("high"), image.optString("extraHigh"))
                }
                val whitelistingInfoText = json.optString("whitelistingInfoText")
                val whyInfoLabel = json.optString("whyInfoLabel")
                val whyInfoText = json.optString("whyInfoText")
                // Arguments are positional and must match ChallengeResponseData's constructor. The
                // last one, which carries the status code in the final branch, gets a fixed
                // literal here.
                ChallengeResponseData(
                    serverTransId, acsTransID, decodedAcsHtml, acsHtmlRefresh, uiType, challengeCompletionInd,
                    challengeInfoHeader, challengeInfoLabel, challengeInfoText, challengeAddInfo,
                    showInfoTextIndicator, selectOptions, expandInfoLabel, expandInfoText, issuerImage, mlist,
                    version, oobAppUrl, oobAppLabel, oobContinueLabel, paymentSystemImage, resendInformationLabel,
                    transId, submitAuthenticationLabel, whitelistingInfoText, whyInfoLabel, whyInfoText, ""
                )
            }

            // The native UI types need some displayable text plus their type-specific fields.
            val isValidForUi = when (val uiType = cresData.uiType) {
                // A null uiType occurs only for final responses, since the interim branch requires
                // acsUiType, so they skip this check.
                null -> true
                // Html needs only the decoded markup to be non-blank.
                UiType.Html -> !cresData.acsHtml.isNullOrBlank()
                else -> listOf(
                    cresData.challengeInfoHeader,
                    cresData.challengeInfoLabel,
                    cresData.challengeInfoText,
                    cresData.whyInfoLabel,
                    cresData.whyInfoText,
                    cresData.expandInfoLabel,
                    cresData.expandInfoText,
                    cresData.resendInformationLabel
                ).any { !it.isNullOrBlank() } && when (uiType) {
                    // OutOfBand needs at least one of the app URL, the app label or the continue
                    // label to be non-blank.
                    UiType.OutOfBand -> listOf(
                        cresData.oobAppUrl,
                        cresData.oobAppLabel,
                        cresData.oobContinueLabel
                    ).any { !it.isNullOrBlank() }
                    // Select types need at least one option and a submit label. For example, a
                    // single-select with two options but no submit label is rejected.
                    UiType.SingleSelect, UiType.MultiSelect ->
                        !cresData.challengeSelectOptions.isNullOrEmpty() &&
                            !cresData.submitAuthenticationLabel.isNullOrBlank()
                    else -> !cresData.submitAuthenticationLabel.isNullOrBlank()
                }
            }
            // Every failure here is reported as a missing element named "UI fields missing",
            // whichever field was lacking.
            if (!isValidForUi) {
                throw ChallengeResponseParseException.requiredDataElementMissing("UI fields missing")
            }
            return cresData
        }

        // Haversine formula.
        fun distanceBetween(from: GeoPoint, to: GeoPoint): Double {
            val fromLatitude = from.latitude
            val toLatitude = to.latitude
            val latitudeDelta = Math.toRadians(fromLatitude - toLatitude)
            val longitudeDelta = Math.toRadians(from.longitude - to.longitude)
            val halfLatitude = latitudeDelta / 2.0
            val latitudeTerm = Math.sin(halfLatitude) * Math.sin(halfLatitude)
            val cosProduct = Math.cos(Math.toRadians(toLatitude)) * Math.cos(Math.toRadians(fromLatitude))
            val halfLongitude = longitudeDelta / 2.0
            // a is the haversine term sin²(Δlat/2) + cos(lat1)·cos(lat2)·sin²(Δlon/2), so
            // identical points give a = 0 and a distance of 0.
            val a = Math.sin(halfLongitude) * (Math.sin(halfLongitude) * cosProduct) + latitudeTerm
            // atan2(√a, √(1−a)) is half the central angle in radians. Scaling by the fixed factor
            // turns it into the returned distance, so the units follow that factor.
            return Math.atan2(Math.sqrt(a), Math.sqrt(1.0 - a)) * 1.27359893E07
        }

        /**
         * Builds geohash ranges covering a circle of the given radius around center. It picks a
         * bit depth from the radius and the latitudes reached, hashes the center and eight offset
         * points, merges ranges that overlap or nest, and returns each remaining range as a
         * GeoBounds.
         */
        fun queryBoundsFor(center: GeoPoint, radius: Double): ArrayList<GeoBounds> {
            val bounds = ArrayList<GeoBounds>()
            val latitudeDelta = radius / 110574.0
            val latitude = center.latitude
            // The north and south reach is clamped to ±90, so a circle near a pole never produces
            // latitudes beyond the poles.
            val north = Math.min(90.0, latitude + latitudeDelta)
            val south = Math.max(-90.0, latitude - latitudeDelta)
            // queryBits is at least 1 and otherwise the smallest of three limits: twice a
            // radius-based bit count capped at 110, and for each of the north and south edges
            // twice its longitude bit count minus one. If the radius term is 10 and both longitude
            // terms floor to 8, the candidates are 20, 15 and 15, giving 15.
            val queryBits = Math.max(
                1,
                Math.min(
                    Math.floor(Math.min(Math.log(2.000393E07 / radius) / Math.log(2.0), 110.0)).toInt() * 2,
                    Math.min(
                        Math.floor(SharedHelpers.bitsLongitude(radius, north)).toInt() * 2 - 1,
                        Math.floor(SharedHelpers.bitsLongitude(radius, south)).toInt() * 2 - 1
                    )
                )
            )
            // The hash precision is the bit count divided by 5 and rounded up: 15 bits give 3
            // characters and 16 bits give 4.
            val precision = Math.ceil((queryBits / 5.0f).toDouble()).toInt()
            // The longitude reach uses the larger of the two degree spans, so the same east-west
            // offset covers the circle at both edges.
            val longitudeDelta = Math.max(
                GeoMath.distanceToLongitudeDegrees(radius, north),
                GeoMath.distanceToLongitudeDegrees(radius, south)
            )
            val longitude = center.longitude
            // West and east may pass ±180, so the hashes below wrap them with
            // GeoMath.wrapLongitude, while the middle column keeps the center longitude.
            val west = longitude - longitudeDelta
            val east = longitudeDelta + longitude
            val queries = HashSet<HashQuery>()
            // The nine points form a 3×3 grid: rows at the center latitude, north and south, and
            // columns at the center longitude, west and east.
            val centerHash = GeoHashCode(latitude, longitude, precision)
            val westHash = GeoHashCode(latitude, GeoMath.wrapLongitude(west), precision)
            val eastHash = GeoHashCode(latitude, GeoMath.wrapLongitude(east), precision)
            val northHash = GeoHashCode(north, longitude, precision)
            val northWestHash = GeoHashCode(north, GeoMath.wrapLongitude(west), precision)
            val northEastHash = GeoHashCode(north, GeoMath.wrapLongitude(east), precision)
            val southHash = GeoHashCode(south, longitude, precision)
            val southWestHash = GeoHashCode(south, GeoMath.wrapLongitude(west), precision)
            val southEastHash = GeoHashCode(south, GeoMath.wrapLongitude(east), precision)
            queries.add(HashQuery.forGeoHash(centerHash, queryBits))
            queries.add(HashQuery.forGeoHash(eastHash, queryBits))
            queries.add(HashQuery.forGeoHash(westHash, queryBits))
            queries.add(HashQuery.forGeoHash(northHash, queryBits))
            queries.add(HashQuery.forGeoHash(northEastHash, queryBits))
            queries.add(HashQuery.forGeoHash(northWestHash, queryBits))
            queries.add(HashQuery.forGeoHash(southHash, queryBits))
            queries.add(HashQuery.forGeoHash(southEastHash, queryBits))
            queries.add(HashQuery.forGeoHash(southWestHash, queryBits))
            // Merge overlapping or adjacent queries until none can be joined.
            while (true) {
                // Each pass looks for a pair where one query is a prefix or a superquery of the
                // other. The inner break leaves only the inner loop, so a later outer iteration
                // may replace the pair, and whichever pair is held at the end gets merged.
                var toJoin: HashQuery? = null
                var other: HashQuery? = null
                for (query in queries) {
                    for (candidate in queries) {
                        if (query !== candidate && (query.isPrefix(candidate) || candidate.isPrefix(query) ||
                                query.isSuperQuery(candidate) || candidate.isSuperQuery(query))
                        ) {
                            toJoin = query
                            other = candidate
                            break
                        }
                    }
                }
                // The loop ends when no joinable pair is left. Each merge removes two queries and
                // adds one, so the set of at most nine shrinks every pass and at most eight merges
                // happen.
                if (toJoin == null || other == null) {
                    break
                }
                queries.remove(toJoin)
                queries.remove(other)
                var joined: HashQuery = toJoin
                // Prefix pairs become one range from the start of one query to the end of the
                // other. When x.isSuperQuery(y) holds, y is the query that is kept.
                if (other.isPrefix(toJoin)) {
                    joined = HashQuery(toJoin.startValue, other.endValue)
                } else if (toJoin.isPrefix(other)) {
                    joined = HashQuery(other.startValue, toJoin.endValue)
                } else if (toJoin.isSuperQuery(other)) {
                    joined = other
                } else if (!other.isSuperQuery(toJoin)) {
                    throw IllegalArgumentException("Can't join these 2 queries: $toJoin, $other")
                }
                queries.add(joined)
            }
            // Each remaining query becomes a GeoBounds holding its start and end hash values.
            for (query in queries) {
                bounds.add(GeoBounds(query.startValue, query.endValue))
            }
            return bounds
        }

        /**
         * Prefixes "get" and upper-cases an ASCII lower-case first letter by subtracting 32, so
         * "size" becomes "getSize" and "URL" becomes "getURL". Other first characters, non-ASCII
         * letters included, are copied unchanged, and an empty name throws at name[0].
         */
        fun getterName(name: String): String {
            val length = name.length
            val chars = CharArray(length + 3)
            chars[0] = 'g'
            chars[1] = 'e'
            chars[2] = 't'
            var first = name[0].code
            if (first in 97..122) {
                first -= 32
            }
            chars[3] = first.toChar()
            for (i in 1 until length) {
                chars[i + 3] = name[i]
            }
            return String(chars)
        }

        /**
         * Finds the line at the y coordinate and keeps it only if the point lies between that
         * line's top and bottom and within 0..width horizontally, each widened by the touch slop;
         * otherwise it returns -1. With no touch configuration the slop is zero. With slop 8, a
         * line spanning y 100..140 and width 300, the point (305, 120) returns the line and (309,
         * 120) returns -1.
         */
        fun lineAtPosition(paragraphs: ParagraphGroup, position: ScreenPoint, touchConfiguration: TouchConfiguration?): Int {
            val slop = touchConfiguration?.touchSlop() ?: 0.0f
            val line = paragraphs.lineAtY(position.y)
            if (!(position.y < paragraphs.lineTop(line) - slop) && !(position.y > paragraphs.lineBottom(line) + slop) &&
                !(position.x < -slop) && !(position.x > paragraphs.width + slop)
            ) {
                return line
            }
            return -1
        }

        /**
         * Returns the text range inside bounds, after offsetting bounds by the position
         * coordinates.toRoot gives for the local origin. The granularity and the default inclusion
         * strategy decide which characters count. TextSpan.Zero is returned while either the
         * layout or the coordinates are unavailable.
         */
        fun rangeInBounds(state: FieldLayoutState, bounds: Bounds, granularity: Int): TextSpan {
            val paragraphs = state.layoutResult()?.layout?.paragraphs
            val coordinates = state.coordinates()
            val strategy = RangeInclusion.defaultStrategy
            return if (paragraphs != null && coordinates != null) {
                paragraphs.rangeInRect(bounds.shift(coordinates.toRoot(0L)), granularity, strategy)
            } else {
                TextSpan.Zero
            }
        }

        fun getStorage(): FirebaseStorage {
            val app = AppHandle.getDefault()
            app.ensureAlive()
            val options = app.options
            val bucket = options.storageBucket
            return if (bucket == null) {
                FirebaseStorage.a(app, null)
            } else {
                try {
                    app.ensureAlive()
                    FirebaseStorage.a(app, CommonFunctions.normalizeStorageUri("gs://" + options.storageBucket))
                } catch (e: UnsupportedEncodingException) {
                    Log.e("FirebaseStorage", "Unable to parse bucket:$bucket", e)
                    throw IllegalArgumentException("The storage Uri could not be parsed.")
                }
            }
        }

        /**
         * Absent or blank values are reported as missing, and anything UUID.fromString rejects is
         * reported as an invalid format under the same key.
         */
        fun readUuid(key: String, json: JSONObject): UUID {
            val keyVal = json.optString(key)
            if (keyVal.isNullOrBlank()) throw ChallengeResponseParseException.requiredDataElementMissing(key)
            return runCatching<UUID> { UUID.fromString(keyVal) }
                .getOrElse { throw ChallengeResponseParseException.invalidDataElementFormat(key) }
        }

        /**
         * Returns true only for "Y", and any other accepted value gives false. An absent optional
         * key gives false, while an absent required key throws a missing-element error. A present
         * value outside ChallengeResponseData.yesNoValues throws: as missing-element when the key
         * is required and the value blank, otherwise as invalid format.
         */
        fun readYesNo(json: JSONObject, key: String, isRequired: Boolean): Boolean {
            val keyVal: String? = when {
                !isRequired -> json.takeIf { it.has(key) }?.getString(key)
                json.has(key) -> json.getString(key)
                else -> throw ChallengeResponseParseException.requiredDataElementMissing(key)
            }
            if (keyVal != null && !ChallengeResponseData.yesNoValues.contains(keyVal)) {
                throw (if (isRequired && keyVal.isBlank()) {
                    ChallengeResponseParseException.requiredDataElementMissing(key)
                } else {
                    ChallengeResponseParseException.invalidDataElementFormat(key)
                })
            }

            return "Y" == keyVal
        }

        /**
         * True for the seven punctuation general categories of Character.getType, such as '_',
         * '-', '(', ')', quotation marks and '!'. Symbols like '+' or '$' are not included.
         */
        fun isPunctuationCodePoint(codePoint: Int): Boolean {
            return when (Character.getType(codePoint)) {
                Character.CONNECTOR_PUNCTUATION.toInt(),
                Character.DASH_PUNCTUATION.toInt(),
                Character.START_PUNCTUATION.toInt(),
                Character.END_PUNCTUATION.toInt(),
                Character.INITIAL_QUOTE_PUNCTUATION.toInt(),
                Character.FINAL_QUOTE_PUNCTUATION.toInt(),
                Character.OTHER_PUNCTUATION.toInt() -> true

                else -> false
            }
        }

        /**
         * Checks the same seven categories as isPunctuationCodePoint and returns the same result
         * for every input.
         */
        fun isPunctuationChar(codePoint: Int): Boolean {
            return when (Character.getType(codePoint)) {
                Character.CONNECTOR_PUNCTUATION.toInt(),
                Character.DASH_PUNCTUATION.toInt(),
                Character.START_PUNCTUATION.toInt(),
                Character.END_PUNCTUATION.toInt(),
                Character.INITIAL_QUOTE_PUNCTUATION.toInt(),
                Character.FINAL_QUOTE_PUNCTUATION.toInt(),
                Character.OTHER_PUNCTUATION.toInt() -> true

                else -> false
            }
        }

        @Composable
        @ReadOnlyComposable
        fun isDarkTheme(
        ): Boolean {
            // Masks the night bits of the current configuration's uiMode, so only
            // UI_MODE_NIGHT_YES gives true; both "not set" and "no" give false.
            val isDarkTheme =
                (LocalConfiguration.current.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
            return isDarkTheme
        }

        fun isWhitespaceOrNbsp(codePoint: Int): Boolean {
            // The no-break space is added because Character.isWhitespace excludes it.
            return Character.isWhitespace(codePoint) || codePoint == 0xA0
        }

        /**
         * For example, ' ', '\t' and '\r' give true, and U+00A0 gives true through
         * isWhitespaceOrNbsp. '\n', U+2028 and U+2029 give false, since only '\n' is excluded by
         * code point and the other two by category.
         */
        fun isBreakableWhitespace(codePoint: Int): Boolean {
            if (!isWhitespaceOrNbsp(codePoint)) return false
            val generalType = Character.getType(codePoint)
            // Line and paragraph separators and the line feed are not breakable spaces
            return !(generalType == Character.PARAGRAPH_SEPARATOR.toInt() ||
                    generalType == Character.LINE_SEPARATOR.toInt() ||
                    codePoint == '\n'.code)
        }

        /**
         * A fraction of 0 gives start and 1 gives stop, and fractions outside 0..1 extrapolate:
         * lerp(10, 20, 0.25) = 12.5 and lerp(10, 20, 1.5) = 25.
         */
        fun lerp(start: Float, stop: Float, fraction: Float): Float {
            return (1 - fraction) * start + fraction * stop
        }

        /**
         * The difference is scaled and rounded with Math.round, so halves round toward positive
         * infinity. lerpInt(0.5f, 0, 5) = 0 + round(2.5) = 3, and lerpInt(0.5f, 0, -5) =
         * round(-2.5) = -2.
         */
        fun lerpInt(fraction: Float, start: Int, stop: Int): Int {
            return start + Math.round((stop - start).toDouble() * fraction).toInt()
        }

        fun createLayoutArray(size: Int): Array<CodeLabel> {
            // Each slot gets its own new CodeLabel instance rather than one shared label.
            val layoutArray = Array(size) { CodeLabel() }
            return layoutArray
        }

        /**
         * Matches the "type" string against NextActionType codes and returns null for an unknown
         * or missing type. The type's ordinal is looked up in NextActionTypeMapping.cases to pick
         * a NextActionParser variant, and a table value outside 1..13 throws
         * NoWhenBranchMatchedException.
         */
        fun parseNextAction(json: JSONObject): NextActionData? {
            val type = json.optString("type")
            val nextActionType = StripeIntent.NextActionType.entries
                .firstOrNull { it.code == type }
                ?: return null
            val factory: ComposeMarker = when (NextActionTypeMapping.cases[nextActionType.ordinal]) {
                1 -> NextActionParser(18)
                2 -> NextActionParser(15)
                3 -> NextActionParser(16)
                4 -> NextActionParser(17)
                5 -> NextActionParser(19)
                6 -> NextActionParser(20)
                7 -> NextActionParser(12)
                8 -> NextActionParser(13)
                9 -> NextActionParser(24)
                10 -> NextActionParser(23)
                11 -> NextActionParser(22)
                12 -> NextActionParser(14)
                13 -> NextActionParser(21)
                else -> throw NoWhenBranchMatchedException()
            }

            // The chosen parser reads the sub-object stored under the type's own code, or an empty
            // object when that is absent. Its result is cast to NextActionData, so any other
            // result type throws ClassCastException.
            return factory.parse(
                json.optJSONObject(nextActionType.code)
                    ?: JSONObject()
            ) as NextActionData
        }

        /**
         * Requires a field size of exactly 4, after checkSize may have consumed a separate length
         * int, and maps any non-zero int to true.
         */
        fun readBoolean(size: Int, parcel: Parcel): Boolean {
            checkSize(parcel, size, 4)
            return parcel.readInt() != 0
        }

        /**
         * A zero length means null; any other length must be exactly 4.
         */
        fun readNullableBoolean(size: Int, parcel: Parcel): Boolean? {
            val length = checkOverreadSize(size, parcel)
            return if (length == 0) {
                null
            } else {
                checkSizeExact(parcel, length, 4)
                parcel.readInt() != 0
            }
        }

        /**
         * Defaults come from the current shape and color locals, with contentColor derived from
         * whichever backgroundColor is in use. The buttons slot emits the dismiss button, when one
         * is given, before the confirm button, and everything is passed on to DialogLayout.
         */
        @Composable
        fun ConfirmDialog(
            onDismissRequest: () -> Unit,
            confirmButton: @Composable () -> Unit,
            modifier: Modifier,
            dismissButton: (@Composable () -> Unit)?,
            title: (@Composable () -> Unit)?,
            text: (@Composable () -> Unit)?,
            shape: OutlineShape = ShapeLocals.localShapes.current.medium,
            backgroundColor: Long = ColorLocals.localColors.current.surface(),
            contentColor: Long = ColorLocals.contentColorFor(backgroundColor),
            properties: DialogOptions = DialogOptions(),
        ) {
            DialogLayout(
                onDismissRequest,
                {
                    dismissButton?.invoke()
                    confirmButton()
                },
                modifier,
                title,
                text,
                shape,
                backgroundColor,
                contentColor,
                properties
            )
        }

        /**
         * The byte is stored as a 4-byte int and only its low 8 bits are kept, so 300 reads as 44
         * and 255 as -1.
         */
        fun readByte(size: Int, parcel: Parcel): Byte {
            checkSize(parcel, size, 4)
            return parcel.readInt().toByte()
        }

        /**
         * Hosts DialogContent inside DialogHost.Dialog, which receives the dismiss callback and
         * the options; all styling arguments go straight to the content.
         */
        @Composable
        fun DialogLayout(
            onDismissRequest: () -> Unit,
            buttons: @Composable () -> Unit,
            modifier: Modifier,
            title: (@Composable () -> Unit)?,
            text: (@Composable () -> Unit)?,
            shape: OutlineShape,
            backgroundColor: Long,
            contentColor: Long,
            properties: DialogOptions,
        ) {
            DialogHost.Dialog(onDismissRequest, properties) {
                DialogContent(buttons, modifier, title, text, shape, backgroundColor, contentColor)
            }
        }

        /**
         * Doubles need a field size of exactly 8.
         */
        fun readDouble(size: Int, parcel: Parcel): Double {
            checkSize(parcel, size, 8)
            return parcel.readDouble()
        }

        /**
         * Forwards every argument to CommonFunctions.PagerLayout. The default fling snaps with a
         * spring built from 400 and 1.0, a remembered decay and a PageSnapProvider using 0.5f. It
         * is rebuilt through remember only when the state, specs, snap distance, density or layout
         * direction change, and the default nested scroll connection is remembered per state.
         */
        @Composable
        fun HorizontalPages(
            state: PageState,
            modifier: Modifier = Modifier,
            contentPadding: ContentPadding = FixedContentPadding(0f, 0f, 0f, 0f),
            pageSize: PageSizing = PageSizing.defaultSize,
            beyondViewportPageCount: Int = 0,
            pageSpacing: Float = 0f,
            verticalAlignment: VerticalAlign = Alignments.defaultVertical,
            flingBehavior: SnapFling = run {
                val snapDistance = PageSnapDistance()
                val decaySpec = DecaySpecs.rememberDecay()
                val snapSpec = AnimationSpecs.spring(400.0f, 1.0f)
                val density = PlatformLocals.localDensity.current
                val layoutDirection = PlatformLocals.localLayoutDirection.current
                remember(state, decaySpec, snapSpec, snapDistance, density, layoutDirection) {
                    val snapProvider = PageSnapProvider(state, layoutDirection, 0.5f)
                    SnapFling(SnapLayoutProvider(state, snapProvider, snapDistance), decaySpec, snapSpec)
                }
            },
            userScrollEnabled: Boolean = true,
            reverseLayout: Boolean = false,
            key: ((Int) -> Any)? = null,
            pageNestedScrollConnection: ScrollConnection = remember(state) { PageScrollConnection(state) },
            snapPosition: SnapAlign = SnapAlign.defaultAlign,
            pageContent: @Composable (Int) -> Unit,
        ) {
            CommonFunctions.PagerLayout(
                pageSpacing,
                beyondViewportPageCount,
                pageNestedScrollConnection,
                flingBehavior,
                snapPosition,
                contentPadding,
                state,
                pageSize,
                modifier,
                pageContent,
                verticalAlignment,
                key,
                reverseLayout,
                userScrollEnabled
            )
        }

        /**
         * A zero length means null; any other length must be exactly 8.
         */
        fun readNullableDouble(size: Int, parcel: Parcel): Double? {
            val length = checkOverreadSize(size, parcel)
            if (length == 0) {
                return null
            } else {
                checkSizeExact(parcel, length, 8)
                return parcel.readDouble()
            }
        }

        fun combineInts(a: Int, b: Int): Long {
            // a fills the high 32 bits and b the low 32, and masking b keeps a negative b from
            // sign-extending over a. For example, combineInts(1, -1) = 0x1FFFFFFFF = 8589934591.
            return a.toLong() shl 32 or (b.toLong() and 4294967295L)
        }

        /**
         * Floats need a field size of exactly 4.
         */
        fun readFloat(size: Int, parcel: Parcel): Float {
            checkSize(parcel, size, 4)
            return parcel.readFloat()
        }

        /**
         * Wraps the text, style, span styles and font resolver in TextIntrinsics with an empty
         * second list, then builds a ParagraphImpl limited to maxLines under the packed
         * constraints. spanStyles has a default but comes before maxLines, so callers that omit it
         * must pass maxLines by name.
         */
        fun createParagraph(
            text: String,
            style: TextStyleSpec,
            constraints: Long,
            density: ScreenDensity,
            fontResolver: FontResolver,
            spanStyles: List<Any> = emptyList(),
            maxLines: Int,
        ): ParagraphImpl {
            return ParagraphImpl(
                TextIntrinsics(text, style, spanStyles, emptyList<Any>(), fontResolver, density),
                maxLines,
                false,
                constraints
            )
        }

        /**
         * A zero length means null; any other length must be exactly 4.
         */
        fun readNullableFloat(size: Int, parcel: Parcel): Float? {
            val length = checkOverreadSize(size, parcel)
            if (length == 0) {
                return null
            } else {
                checkSizeExact(parcel, length, 4)
                return parcel.readFloat()
            }
        }

        @Composable
        fun FieldErrorText(error: FieldError) {
            // Resolves the error's message to a string and shows it with 8dp vertical padding,
            // tagged with FieldLambdas.errorSemantics through withSemantics.
            Functions.MessageText(
                StringResolver.resolve(error.message),
                SemanticsModifiers.withSemantics(
                    Modifier.padding(vertical = 8.dp),
                    true,
                    FieldLambdas.errorSemantics
                )
            )
        }

        /**
         * A zero length means null. After reading, the cursor is moved to the declared end of the
         * field.
         */
        fun readStrongBinder(size: Int, parcel: Parcel): IBinder? {
            val length = checkOverreadSize(size, parcel)
            val start = parcel.dataPosition()
            if (length == 0) {
                return null
            } else {
                val result: IBinder? = parcel.readStrongBinder()
                parcel.setDataPosition(start + length)
                return result
            }
        }

        /**
         * Returns the union of the ranges under startBounds and endBounds, from the smaller start
         * to the larger end, or TextSpan.Zero when either is collapsed; endBounds is not measured
         * if the first range is collapsed. For example, [2,5) and [8,12) give [2,12), which also
         * covers the text between them.
         */
        fun rangeBetween(state: FieldLayoutState, startBounds: Bounds, endBounds: Bounds, granularity: Int): TextSpan {
            val firstRange = rangeInBounds(state, startBounds, granularity)
            val result: TextSpan
            if (firstRange.collapsed) {
                result = TextSpan.Zero
            } else {
                val secondRange = rangeInBounds(state, endBounds, granularity)
                if (secondRange.collapsed) {
                    result = TextSpan.Zero
                } else {
                    result = Functions.textRange(
                        Math.min(firstRange.start, secondRange.start),
                        Math.max(firstRange.end, secondRange.end)
                    )
                }
            }
            return result
        }

        /**
         * Ints need a field size of exactly 4.
         */
        fun readInt(size: Int, parcel: Parcel): Int {
            checkSize(parcel, size, 4)
            return parcel.readInt()
        }

        /**
         * Inside a line, compares the paragraph direction at the offset with that of the previous
         * offset. At a line's start or end it instead compares the bidi direction with the
         * paragraph direction at the offset itself, so offset - 1 is never read at a line start
         * such as offset 0.
         */
        fun isDirectionBoundary(layout: TextLayout, offset: Int): Boolean {
            val line = layout.lineForOffset(offset)
            return if (offset != layout.lineStart(line) && offset != layout.lineEnd(line, false)) {
                layout.paragraphDirection(offset) != layout.paragraphDirection(offset - 1)
            } else {
                layout.bidiDirection(offset) != layout.paragraphDirection(offset)
            }
        }

        /**
         * A zero length means null; any other length must be exactly 4.
         */
        fun readNullableInteger(size: Int, parcel: Parcel): Int? {
            val length = checkOverreadSize(size, parcel)
            return if (length == 0) {
                null
            } else {
                checkSizeExact(parcel, length, 4)
                parcel.readInt()
            }
        }

        /**
         * Emits a valueOf call that boxes a primitive on the operand stack. Sorts 1 to 8 map in
         * order to Boolean, Character, Byte, Short, Integer, Float, Long and Double, each with the
         * wrapper's matching descriptor. Sort 12 is treated as 10, and that and every other sort
         * emit nothing, leaving the value unchanged.
         */
        fun emitBoxing(writer: MethodWriter, type: TypeDescriptor) {
            val sort = type.sort
            when (if (sort == 12) 10 else sort) {
                1 -> writer.invokeMethod(184, "java/lang/Boolean", "valueOf", "(Z)Ljava/lang/Boolean;", false)
                2 -> writer.invokeMethod(184, "java/lang/Character", "valueOf", "(C)Ljava/lang/Character;", false)
                3 -> writer.invokeMethod(184, "java/lang/Byte", "valueOf", "(B)Ljava/lang/Byte;", false)
                4 -> writer.invokeMethod(184, "java/lang/Short", "valueOf", "(S)Ljava/lang/Short;", false)
                5 -> writer.invokeMethod(184, "java/lang/Integer", "valueOf", "(I)Ljava/lang/Integer;", false)
                6 -> writer.invokeMethod(184, "java/lang/Float", "valueOf", "(F)Ljava/lang/Float;", false)
                7 -> writer.invokeMethod(184, "java/lang/Long", "valueOf", "(J)Ljava/lang/Long;", false)
                8 -> writer.invokeMethod(184, "java/lang/Double", "valueOf", "(D)Ljava/lang/Double;", false)
                else -> {}
            }
        }

        /**
         * Longs need a field size of exactly 8.
         */
        fun readLong(size: Int, parcel: Parcel): Long {
            checkSize(parcel, size, 8)
            return parcel.readLong()
        }

        /**
         * Returns at once if no pointer in the current event is pressed. Otherwise it keeps
         * awaiting Final-pass events until one arrives with no pressed pointer.
         */
        suspend fun awaitAllPointersUp(scope: PointerScopeHandler) {
            var changes = scope.node.currentEvent.changes
            while (changes.any { it.pressed }) {
                changes = scope.awaitPointerEvent(PointerPass.Final).changes
            }
        }

        /**
         * A zero length means null; any other length must be exactly 8.
         */
        fun readNullableLong(size: Int, parcel: Parcel): Long? {
            val length = checkOverreadSize(size, parcel)
            if (length == 0) {
                return null
            } else {
                checkSizeExact(parcel, length, 8)
                return parcel.readLong()
            }
        }

        /**
         * Runs block once per gesture until the caller's coroutine is no longer active. Waiting
         * for all pointers to lift after each run keeps the next run from starting in the middle
         * of the previous gesture.
         */
        suspend fun awaitEachGesture(host: PointerInputHost, block: suspend PointerScopeHandler.() -> Unit) {
            // The context is captured before entering the pointer scope, so isActive reflects the
            // caller's job.
            val context = coroutineContext
            host.awaitPointerEventScope {
                while (context.isActive) {
                    block()
                    awaitAllPointersUp(this)
                }
            }
        }

        // Reads a field's size from its header, or from the next int when the size is stored separately.
        fun checkOverreadSize(size: Int, parcel: Parcel): Int {
            // When the upper 16 bits are not all ones they hold the size, so header 0x00080003
            // returns 8. A header like 0xFFFF0003 instead consumes the next int as the size, and
            // only then does the cursor move by 4.
            if ((size and -65536) != -65536) {
                return size shr 16 and '\uffff'.code
            } else {
                val maybeLen = parcel.readInt()
                return maybeLen
            }
        }

        fun finishScopeJob(scope: TaskScope) {
            // The !! throws NullPointerException if the scope's context has no element under
            // JobKeys.key, and an element that isn't a JobCore throws ClassCastException.
            val element = scope.context()[JobKeys.key]!!
            (element as JobCore).finish()
        }

        /**
         * Resolves the attribute with reference resolution on, and returns null when the current
         * theme doesn't define it.
         */
        fun resolveThemeAttribute(context: Context, attrRes: Int): TypedValue? {
            val typedValue = TypedValue()
            return if (context.theme
                    .resolveAttribute(attrRes, typedValue, true)
            ) typedValue else null
        }

        /**
         * Prepends "0" unless the input is blank, starts with '0', or is a '1' alone or followed
         * by a digit of 2 or less. So "5" gives "05", "1" stays "1", "12" stays "12", "13" gives
         * "013" and "07" stays "07". A second character that isn't a digit makes digitToInt throw
         * IllegalArgumentException.
         */
        fun padLeadingZero(input: String): String {
            var padded: String? = "0$input"
            if (input.isBlank() || input[0] == '0' || input[0] == '1') {
                if (input.length > 1 && input[0] == '1') {
                    if (input[1].digitToInt() <= 2) {
                        padded = null
                    }
                } else {
                    padded = null
                }
            }
            return padded ?: input
        }

        /**
         * Returns the given default unless the attribute resolves to a boolean-typed value, in
         * which case any non-zero data means true; an attribute holding an integer, for example,
         * is ignored.
         */
        fun getThemeBoolean(context: Context, resId: Int, value: Boolean): Boolean {
            val attribute = resolveThemeAttribute(context, resId)
            var result = value
            if (attribute != null && attribute.type == TypedValue.TYPE_INT_BOOLEAN) {
                result = attribute.data != 0
            }
            return result
        }

        /**
         * The error message names the component and the attribute's resource name, and
         * getResourceName itself throws if the id names no resource.
         */
        fun resolveThemeAttributeOrThrow(attrRes: Int, context: Context, componentName: String): TypedValue {
            return resolveThemeAttribute(context, attrRes)
                ?: throw IllegalArgumentException(
                    String.format(
                        "%1\$s requires a value for the %2\$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).",
                        componentName,
                        context.resources.getResourceName(attrRes)
                    )
                )
        }

        /**
         * Looks up content providers for the emoji font action, picks the first whose application
         * carries FLAG_SYSTEM, and builds a FontQuery from its authority, package and signing
         * certificates. Signatures are read with the API 28 reader on SDK 28 and above. Returns
         * null when no such provider exists or its package can't be found, and the latter is also
         * logged through Log.wtf.
         */
        fun findEmojiFontConfig(context: Context): EmojiFontConfig? {
            val signatureReader: SignatureReader =
                if (Build.VERSION.SDK_INT >= 28) SignatureReaderApi28(21) else SignatureReader(21)
            val packageManager = context.packageManager
            Checks.requireNonNull(packageManager, "Package manager required to locate emoji font provider")
            val intent = Intent("androidx.content.action.LOAD_EMOJI_FONT")
            var providerInfo: ProviderInfo? = null
            // Only a provider from a system app is trusted.
            for (resolveInfo in packageManager.queryIntentContentProviders(intent, 0)) {
                val info = resolveInfo.providerInfo ?: continue
                val applicationInfo = info.applicationInfo
                if (applicationInfo != null && (applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM) == 1) {
                    providerInfo = info
                    break
                }
            }
            val fontQuery = if (providerInfo != null) {
                try {
                    val authority = providerInfo.authority
                    val packageName = providerInfo.packageName
                    val signatures = signatureReader.readSignatures(packageManager, packageName)
                    // All certificate bytes go into a single inner list, which becomes the only
                    // entry of the outer list passed to FontQuery.
                    val certificates = ArrayList<ByteArray>()
                    for (signature in signatures) {
                        certificates.add(signature.toByteArray())
                    }
                    FontQuery(authority, packageName, "emojicompat-emoji-font", Collections.singletonList(certificates))
                } catch (e: PackageManager.NameNotFoundException) {
                    Log.wtf("emoji2.text.DefaultEmojiConfig", e)
                    null
                }
            } else {
                null
            }
            return if (fontQuery != null) EmojiFontConfig(EmojiFontLoader(context, fontQuery)) else null
        }

        /**
         * Runs the request on the given context and returns its value or any thrown exception
         * inside a Result, so failures reach the caller as a failed Result instead of propagating.
         */
        suspend fun runRequest(context: CoroutineContext, request: ApiRequest, executor: RequestExecutor): Result<Any?> {
            return withContext(context) {
                runCatching { executor.execute(request) }
            }
        }

        /**
         * The destination is the fixed service label alone when url is null or blank, otherwise
         * the label followed by the url in parentheses. The IOException's message is embedded in
         * the text and the exception is kept as the cause.
         */
        fun createNetworkException(e: IOException, url: String?): ConnectionException {
            val wrappedUrl = "($url)"
            val destination = listOfNotNull("Stripe", if (url.isNullOrBlank()) null else wrappedUrl)
                .joinToString(" ")
            return ConnectionException(
                "IOException during API request to $destination: ${e.message}. Please check your internet connection and try again. If this problem persists, you should check Stripe's service status at https://twitter.com/stripestatus, or let us know at support@stripe.com.",
                e
            )
        }

        fun bindText(context: Context, content: MessageContent, view: TextView) {
            val titleEmpty = TextUtils.isEmpty(content.title)
            val textEmpty = TextUtils.isEmpty(content.text)
            // TextBinder receives a fixed resource id only when both title and text are non-empty,
            // and -1 otherwise.
            TextBinder.bind(context, content, -1, if (!titleEmpty && !textEmpty) 2131951826 else -1, view)
        }

        /**
         * Reads the unscaled value as a byte array, then an int scale, then moves to the declared
         * end. BigInteger reads the bytes as big-endian two's complement, so bytes 0x04 0xD2 with
         * scale 2 give 12.34.
         */
        fun readBigDecimal(size: Int, parcel: Parcel): BigDecimal? {
            val length = checkOverreadSize(size, parcel)
            val start = parcel.dataPosition()
            if (length == 0) {
                return null
            } else {
                val unscaledValueBytes = parcel.createByteArray()
                val scale = parcel.readInt()
                parcel.setDataPosition(start + length)
                return BigDecimal(BigInteger(unscaledValueBytes), scale)
            }
        }

        /**
         * Moves past a field of any type without reading it. For headers with a separate length,
         * that int has already been consumed by checkOverreadSize.
         */
        fun skipField(size: Int, parcel: Parcel) {
            val length = checkOverreadSize(size, parcel)
            parcel.setDataPosition(parcel.dataPosition() + length)
        }

        fun readBundle(size: Int, parcel: Parcel): Bundle? {
            val length = checkOverreadSize(size, parcel)
            val start = parcel.dataPosition()
            if (length == 0) {
                return null
            } else {
                // A zero length returns null before readBundle runs; otherwise the cursor ends at
                // the declared end whatever the bundle consumed.
                val bundle = parcel.readBundle()
                parcel.setDataPosition(start + length)
                return bundle
            }
        }

        /**
         * Splits the value into its high and low 32-bit halves before passing them on. The low
         * half is masked before toInt, so 0x1FFFFFFFF gives high 1 and low -1.
         */
        fun rebuildLong(packedLong: Long): Long {
            val high = (packedLong shr 32).toInt()
            val low = (packedLong and 0xFFFFFFFFL).toInt()
            return io.ktor.utils.io.internal.p_2.l(high, low)
        }

        fun readByteArray(size: Int, parcel: Parcel): ByteArray? {
            val length = checkOverreadSize(size, parcel)
            val start = parcel.dataPosition()
            if (length == 0) {
                return null
            } else {
                val result = parcel.createByteArray()
                parcel.setDataPosition(start + length)
                return result
            }
        }

        fun getClassTag(obj: Any): ClassTag {
            // Uses the runtime class's simple name, so classes with the same simple name in
            // different packages share a tag.
            return ClassTag(obj.javaClass.simpleName)
        }

        fun readIntArray(size: Int, parcel: Parcel): IntArray? {
            val length = checkOverreadSize(size, parcel)
            val start = parcel.dataPosition()
            if (length == 0) {
                return null
            } else {
                // Same null and repositioning rules as the other array readers.
                val result = parcel.createIntArray()
                parcel.setDataPosition(start + length)
                return result
            }
        }

        // Shifts a range to account for the deleted range.
        fun adjustForDeletion(range: TextSpan, deleted: TextSpan): TextSpan {
            var start = range.start
            var end = range.end
            // Ranges are end-exclusive. After deleting [2,5), [10,20) shifts to [7,17); [3,8) with
            // [5,10) deleted keeps its head as [3,5); [5,10) with [2,7) deleted keeps its tail as
            // [2,5). [4,6) inside a deleted [2,9) collapses to [2,2), and [2,20) around a deleted
            // [5,8) shrinks to [2,17).
            if (deleted.start < range.end && range.start < deleted.end) {
                if (deleted.start <= range.start && range.end <= deleted.end) {
                    start = deleted.start
                    end = start
                } else if (range.start <= deleted.start && deleted.end <= range.end) {
                    end -= deleted.length
                } else {
                    val deletedStart = deleted.start
                    if (start >= deleted.end || deletedStart > start) {
                        end = deleted.start
                    } else {
                        start = deleted.start
                        end -= deleted.length
                    }
                }
            } else if (end > deleted.start) {
                // Reached only without overlap: a range after the deletion moves left by its
                // length, while one before it keeps its offsets.
                start -= deleted.length
                end -= deleted.length
            }
            return Functions.textRange(start, end)
        }

        /**
         * After the header, an int count is followed by that many ints, and a count of zero or
         * less yields an empty list. The cursor is then set to the declared end however many ints
         * were read.
         */
        fun readIntegerList(size: Int, parcel: Parcel): ArrayList<Int>? {
            val length = checkOverreadSize(size, parcel)
            val start = parcel.dataPosition()
            if (length == 0) {
                return null
            } else {
                val result = ArrayList<Int>()
                val count = parcel.readInt()
                for (i in 0 until count) {
                    result.add(parcel.readInt())
                }
                parcel.setDataPosition(start + length)
                return result
            }
        }

        /**
         * Reads the header int and its size, then requires the header's low 16 bits to equal a
         * fixed marker. The size is decoded first, so a separate length int is consumed even when
         * the marker check fails. Returns the object's end offset, which may not lie before the
         * start, as when start plus a large size overflows, nor beyond dataSize.
         */
        fun readObjectHeader(parcel: Parcel): Int {
            val objectHeader = parcel.readInt()
            val size = checkOverreadSize(objectHeader, parcel)
            val startPosition = parcel.dataPosition()
            if (objectHeader.toChar() != '\u4F45') {
                val hexStr = Integer.toHexString(objectHeader)
                throw ParcelReadException("Expected object header. Got 0x$hexStr", parcel)
            } else {
                val endPosition = startPosition + size
                if (endPosition >= startPosition && endPosition <= parcel.dataSize()) {
                    return endPosition
                } else {
                    throw ParcelReadException("Size read is invalid start=$startPosition end=$endPosition", parcel)
                }
            }
        }

        /**
         * The creator reads from the current position, and the cursor is then set to the declared
         * end so a creator reading fewer or more bytes doesn't shift the next field.
         */
        fun <T : Parcelable> readParcelable(parcel: Parcel, size: Int, creator: Parcelable.Creator<T>): T? {
            val length = checkOverreadSize(size, parcel)
            val start = parcel.dataPosition()
            if (length == 0) {
                return null
            } else {
                val result = creator.createFromParcel(parcel)
                parcel.setDataPosition(start + length)
                return result
            }
        }

        /**
         * Copies all unread bytes of src into output, filling each write segment up to its free
         * space and requesting a new segment with at least 1 free byte while bytes remain. An
         * empty src copies zero bytes into the first segment and stops.
         */
        fun copyBytes(output: ByteOutput, src: ChunkBuffer) {
            val cursor = src.cursor
            var remaining = cursor.writePosition - cursor.readPosition
            var segment = OutputSupport.prepareWriteHead(output, 1, null)
            try {
                while (true) {
                    val count = Math.min(remaining, segment.cursor.limit - segment.cursor.writePosition)
                    SharedHelpers.copyInto(segment, src, count)
                    remaining -= count
                    if (remaining <= 0) {
                        break
                    }
                    val nextSegment = OutputSupport.prepareWriteHead(output, 1, segment)
                    segment = nextSegment
                }
            } finally {
                // Runs even when a copy throws, so the last segment is handed back to the output
                // with whatever was written into it.
                OutputSupport.afterWrite(output, segment)
            }
        }

        fun readString(size: Int, parcel: Parcel): String? {
            val length = checkOverreadSize(size, parcel)
            val start = parcel.dataPosition()
            if (length == 0) {
                return null
            } else {
                // A zero length returns null without reading; otherwise the cursor ends at the
                // declared end of the field.
                val result = parcel.readString()
                parcel.setDataPosition(start + length)
                return result
            }
        }

        // Returns the value (1 to 3) whose zero-based position equals the index, else 1.
        fun mapIndex(layoutIndex: Int): Int {
            // For example, index 2 returns 3, while -1 or 7 returns 1.
            val values = intArrayOf(1, 2, 3)
            for (value in values) {
                val position = value - 1
                if (value == 0) {
                    throw NullPointerException()
                }
                if (position == layoutIndex) {
                    return value
                }
            }
            return 1
        }

        fun readStringArray(size: Int, parcel: Parcel): Array<String>? {
            val length = checkOverreadSize(size, parcel)
            val start = parcel.dataPosition()
            if (length == 0) {
                return null
            } else {
                // Same null and repositioning rules as the other array readers.
                val result = parcel.createStringArray()
                parcel.setDataPosition(start + length)
                return result
            }
        }

        /**
         * Compares a length that is already decoded, unlike checkSize, which decodes the header
         * itself. The error shows the actual size in decimal and in hex.
         */
        fun checkSizeExact(parcel: Parcel, actualSize: Int, expectedSize: Int) {
            if (actualSize != expectedSize) {
                val hexActual = Integer.toHexString(actualSize)
                val errorMsg = "Expected size $expectedSize got $actualSize (0x$hexActual)"
                throw ParcelReadException(errorMsg, parcel)
            }
        }

        fun readStringList(size: Int, parcel: Parcel): ArrayList<String>? {
            val length = checkOverreadSize(size, parcel)
            val start = parcel.dataPosition()
            if (length == 0) {
                return null
            } else {
                // Same null and repositioning rules as readStringArray, with an ArrayList.
                val result = parcel.createStringArrayList()
                parcel.setDataPosition(start + length)
                return result
            }
        }

        /**
         * Decodes the size with checkOverreadSize, which may consume a separate length int, and
         * then requires exactly expectedSize. Header 0x00040002 passes for 4, and header
         * 0x00080002 fails with "Expected size 4 got 8 (0x8)".
         */
        fun checkSize(parcel: Parcel, size: Int, expectedSize: Int) {
            val actualSize = checkOverreadSize(size, parcel)
            if (actualSize != expectedSize) {
                val hexActual = Integer.toHexString(actualSize)
                val errorMsg = "Expected size $expectedSize got $actualSize (0x$hexActual)"
                throw ParcelReadException(errorMsg, parcel)
            }
        }
    }

}
