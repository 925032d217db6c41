/*
 * Holds app-wide static helpers. They cover pushing the device token and the last known position
 * to a per-user "xtns/" document, turning sign-in error strings into Status codes, cancelling
 * grouped notifications, drawing a payment form header, checking a permission together with its
 * app-op, registering a navigation destination, converting and comparing short/byte arrays,
 * checking component dependencies for cycles, and locating a zip end-of-central-directory record.
 * The only shared state is three mutable global fields: osTokenSent guards sendOsTokenToFirestore,
 * and lastLocation/previousLocation feed sendLastLocation. Callers must assign lastLocation before
 * calling sendLastLocation for anything to be written. None of these fields is synchronised.
 */
package app.dispatch

import app.dispatch.SignInHelpers as UserSession
import K2.B_2

import R.b1_2

import Xa.f0_2
import Xa.j0_2
import Xa.m0_2
import Xa.m2_2

import android.app.AppOpsManager
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.os.Binder
import android.os.Build
import android.text.TextUtils

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.core.content.PermissionChecker

import com.google.android.gms.common.api.Status
import com.onesignal.k1_2
import com.stripe.android.uicore.image.StripeImageLoader

import java.io.IOException
import java.io.RandomAccessFile
import java.util.ArrayList
import java.util.Arrays
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.Objects
import java.util.zip.ZipException

import m2.D_2
import m2.w_2

import app.balancer.a1_2

import app.badge.E0_2
import app.badge.G0
import app.badge.l0_2

import sb.I_2

import wd.N_2
import wd.Q_2

object AppUtils {

    /**
     * Assigned by callers, never here; sendLastLocation only reads it, and a null value makes that
     * call write nothing.
     */
    @JvmField
    var lastLocation: Location? = null

    /**
     * The last position actually written, not the last one seen; it changes only when
     * sendLastLocation issues a write.
     */
    @JvmField
    var previousLocation: Location? = null

    /**
     * Once true, every later sendOsTokenToFirestore call returns at once for the rest of the
     * process.
     */
    @JvmField
    var osTokenSent = false

    /**
     * Writes the id from k1_2.p() as the "osTokens" field of the user's "xtns/" document. It
     * returns without writing when the flag is already set, when that id is null, or when
     * j1.o_2.m().f or UserSession.documentPath is null.
     */
    @JvmStatic
    fun sendOsTokenToFirestore() {
        if (osTokenSent) return

        val userId = k1_2.p()?.c ?: return

        val userInfo = (if (j1.o_2.m().f != null && UserSession.documentPath != null) {
            I9.I_2.U().b(UserSession.documentPath!!)
        } else null) ?: return

        // The flag is set before the write is issued, so a later call never repeats the write,
        // whatever the write's outcome.
        osTokenSent = true

        I9.I_2.U().b("xtns/" + userInfo.f())
            .h(hashMapOf("osTokens" to Z6.m_2(Arrays.asList<Any>(userId))), Z6.D_2.c)
            .addOnSuccessListener {
            }
            .addOnFailureListener {
            }
    }

    /** The great-circle distance in metres between two points (haversine, earth radius 6371 km). */
    @JvmStatic
    fun haversineDistance(a: com.google.firebase.firestore.GeoPoint, b: com.google.firebase.firestore.GeoPoint): Double {
        val dLat = Math.toRadians(b.latitude - a.latitude)
        val dLng = Math.toRadians(b.longitude - a.longitude)
        val h = Math.sin(dLat / 2) * Math.sin(dLat / 2) +
            Math.cos(Math.toRadians(a.latitude)) * Math.cos(Math.toRadians(b.latitude)) * Math.sin(dLng / 2) * Math.sin(dLng / 2)
        // Worked example: two points one degree of latitude apart on the same meridian give dLat ≈
        // 0.017453 and h ≈ 7.615e-5, which gives about 111,195 m.
        return 2 * 6371000.0 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h))
    }

    /**
     * Writes lastLocation's latitude and longitude to the user's "xtns/" document only when it
     * lies more than 3000 m from the last written position. It needs the same non-null session and
     * document path as sendOsTokenToFirestore.
     */
    @JvmStatic
    fun sendLastLocation() {
        val userInfo = (if (j1.o_2.m().f != null && UserSession.documentPath != null) {
            I9.I_2.U().b(UserSession.documentPath!!)
        } else null) ?: return

        val firestore = I9.I_2.U()
        var locationData: HashMap<String, Double>? = null
        val location = lastLocation
        // Check if last location changed beyond 3km
        if (location != null) {
            // With no earlier write, the first non-null location always counts as moved.
            var moved = true
            if (previousLocation != null) {
                val results = FloatArray(1)
                Location.distanceBetween(
                    location.latitude,
                    location.longitude,
                    previousLocation!!.latitude,
                    previousLocation!!.longitude,
                    results
                )
                // Example: after a write at point P, a fix 2500 m away writes nothing and leaves
                // previousLocation at P. A later fix 3100 m from P is written, so many small steps
                // are measured against P rather than against each other.
                moved = results[0] > 3000.0f
            }
            if (moved) {
                previousLocation = location
                locationData = hashMapOf(
                    "lastLocLat" to location.latitude,
                    "lastLocLong" to location.longitude
                )
            }
        }
        // locationData stays null when lastLocation is null or the move is within 3000 m; no write
        // happens then.
        if (locationData != null) {
            firestore.b("xtns/" + userInfo.f()).h(locationData, Z6.D_2.c)
                .addOnFailureListener { }
        }
    }

    /**
     * Splits a message at its first colon into a code name and an optional detail, trims both, and
     * maps them through mapAuthErrorCode. A null or empty message gives Status(17499) with no
     * message.
     */
    @JvmStatic
    fun statusFromErrorMessage(errorMessage: String?): Status {
        if (TextUtils.isEmpty(errorMessage)) return Status(17499, null as String?)
        // limit = 2 keeps any later colons inside the detail. Example: "INVALID_EMAIL : bad:addr"
        // gives "INVALID_EMAIL" and "bad:addr", hence Status(17008, "bad:addr").
        val messages = errorMessage!!.split(":", limit = 2).toTypedArray()
        messages[0] = messages[0].trim { it <= ' ' }
        if (messages.size > 1) messages[1] = messages[1].trim { it <= ' ' }
        val errorMessageList = listOf(*messages)
        return if (errorMessageList.size > 1) mapAuthErrorCode(errorMessageList[0], errorMessageList[1])
        else mapAuthErrorCode(errorMessageList[0], null)
    }

    /**
     * Looks up a fixed numeric code for each known name; several names share a code, such as
     * INVALID_EMAIL and INVALID_IDENTIFIER. Any other name falls to 17499.
     */
    @JvmStatic
    fun mapAuthErrorCode(baseError: String, customError: String?): Status {
        return when (baseError) {
            "INVALID_IDP_RESPONSE", "INVALID_PENDING_TOKEN", "INVALID_LOGIN_CREDENTIALS" -> Status(17004)
            "DYNAMIC_LINK_NOT_ACTIVATED" -> Status(17068)
            "QUOTA_EXCEEDED" -> Status(17052)
            "WEB_NETWORK_REQUEST_FAILED" -> Status(17061)
            "RECAPTCHA_NOT_ENABLED" -> Status(17200)
            "EXPIRED_OOB_CODE" -> Status(17029)
            "UNAUTHORIZED_DOMAIN" -> Status(17038)
            "USER_CANCELLED" -> Status(18001)
            "INVALID_OOB_CODE" -> Status(17030)
            "MISSING_EMAIL" -> Status(17034)
            "INVALID_CODE" -> Status(17044)
            "INVALID_HOSTING_LINK_DOMAIN" -> Status(17214)
            "INVALID_RECAPTCHA_VERSION" -> Status(17206)
            "INVALID_TENANT_ID" -> Status(17079)
            "ALTERNATE_CLIENT_IDENTIFIER_REQUIRED" -> Status(18002)
            "INVALID_SESSION_INFO" -> Status(17046)
            "SECOND_FACTOR_EXISTS" -> Status(17087)
            "TOKEN_EXPIRED" -> Status(17021)
            "INVALID_EMAIL" -> Status(17008)
            "WEB_CONTEXT_ALREADY_PRESENTED" -> Status(17057)
            "INTERNAL_SUCCESS_SIGN_OUT" -> Status(17091)
            "INVALID_IDENTIFIER" -> Status(17008)
            "ADMIN_ONLY_OPERATION" -> Status(17085)
            "MISSING_OR_INVALID_NONCE" -> Status(17094)
            "INVALID_CERT_HASH" -> Status(17064)
            "INVALID_MESSAGE_PAYLOAD" -> Status(17031)
            "INVALID_RECIPIENT_EMAIL" -> Status(17033)
            "INVALID_SENDER" -> Status(17032)
            "NO_SUCH_PROVIDER" -> Status(17016)
            "MFA_ENROLLMENT_NOT_FOUND" -> Status(17084)
            "MISSING_PASSWORD" -> Status(17035)
            "CREDENTIAL_TOO_OLD_LOGIN_AGAIN" -> Status(17014)
            "INVALID_REQ_TYPE" -> Status(17207)
            "RESET_PASSWORD_EXCEED_LIMIT", "TOO_MANY_ATTEMPTS_TRY_LATER" -> Status(17010)
            "OPERATION_NOT_ALLOWED", "PASSWORD_LOGIN_DISABLED" -> Status(17006)
            "INVALID_PROVIDER_ID" -> Status(17071)
            "INVALID_RECAPTCHA_ACTION" -> Status(17203)
            "USER_NOT_FOUND", "EMAIL_NOT_FOUND" -> Status(17011)
            "CREDENTIAL_MISMATCH" -> Status(17002)
            "WEB_CONTEXT_CANCELED" -> Status(17058)
            "MISSING_PHONE_NUMBER" -> Status(17041)
            "REQUIRES_SECOND_FACTOR_AUTH" -> Status(17078)
            "USER_DISABLED" -> Status(17005)
            "MISSING_CLIENT_IDENTIFIER" -> Status(17093)
            "INVALID_PHONE_NUMBER" -> Status(17042)
            "INVALID_APP_CREDENTIAL" -> Status(17028)
            "MISSING_CONTINUE_URI" -> Status(17040)
            "MISSING_SESSION_INFO" -> Status(17045)
            "INVALID_RECAPTCHA_TOKEN" -> Status(17202)
            "SESSION_EXPIRED" -> Status(17051)
            "MISSING_CODE" -> Status(17043)
            "MISSING_MFA_PENDING_CREDENTIAL" -> Status(17081)
            "EMAIL_EXISTS" -> Status(17007)
            "SECOND_FACTOR_LIMIT_EXCEEDED" -> Status(17088)
            "MISSING_RECAPTCHA_TOKEN" -> Status(17201)
            "INVALID_CUSTOM_TOKEN" -> Status(17000)
            "INVALID_DYNAMIC_LINK_DOMAIN" -> Status(17074)
            "CAPTCHA_CHECK_FAILED" -> Status(17056)
            "MISSING_RECAPTCHA_VERSION" -> Status(17205)
            "UNSUPPORTED_FIRST_FACTOR" -> Status(17089)
            "INVALID_VERIFICATION_PROOF" -> Status(17049)
            "UNSUPPORTED_TENANT_OPERATION" -> Status(17073)
            "UNVERIFIED_EMAIL" -> Status(17086)
            "REJECTED_CREDENTIAL" -> Status(17075)
            "EMAIL_CHANGE_NEEDS_VERIFICATION" -> Status(17090)
            "MISSING_CLIENT_TYPE" -> Status(17204)
            "UNSUPPORTED_PASSTHROUGH_OPERATION" -> Status(17095)
            "WEAK_PASSWORD" -> Status(17026)
            "FEDERATED_USER_ID_ALREADY_LINKED" -> Status(17025)
            "INVALID_MFA_PENDING_CREDENTIAL" -> Status(17083)
            "MISSING_MFA_ENROLLMENT_ID" -> Status(17082)
            "TIMEOUT", "<<Network Error>>" -> Status(17020)
            "INVALID_ID_TOKEN" -> Status(17017)
            "WEB_INTERNAL_ERROR" -> Status(17062)
            "INVALID_PASSWORD" -> Status(17009)
            "WEB_STORAGE_UNSUPPORTED" -> Status(17065)
            else -> Status(17499)
        }.let {
            // A known code carries only the detail as its message, which is null when there was
            // none. The 17499 fallback keeps the unrecognised name itself, so "FOO" with detail
            // "bar" becomes the message "FOO:bar".
            if (it.statusCode == 17499) {
                if (customError != null) Status(it.statusCode, "$baseError:$customError")
                else Status(it.statusCode, baseError)
            } else Status(it.statusCode, customError)
        }
    }

    /**
     * Single-id form: it passes the list that I9.I_2.Y builds from threadId on to
     * cancelThreadNotifications.
     */
    @JvmStatic
    fun cancelThreadNotification(threadId: String, context: androidx.fragment.app.Q_2?) {
        cancelThreadNotifications(I9.I_2.Y(threadId), context)
    }

    /**
     * Cancels each active notification whose group key or notification group is in threadIds. A
     * null context, or a missing notification service, does nothing.
     */
    @JvmStatic
    fun cancelThreadNotifications(threadIds: List<String>, context: androidx.fragment.app.Q_2?) {
        (context?.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager)?.also { notificationManager ->
            notificationManager.activeNotifications?.toList()?.filter {
                // Both the system group key and the app-set group are checked, so a match on
                // either one is enough.
                threadIds.contains(it.groupKey) || threadIds.contains(it.notification.group)
            }?.forEach {
                // Cancels by id alone, so each matching notification is removed one at a time.
                notificationManager.cancel(it.id)
            }
        }
    }

    @JvmField
    var unusedFlag = false

    /**
     * Draws one row: an optional icon followed by the single-line header title. The title shows an
     * ellipsis when it overflows.
     */
    @Composable
    @JvmStatic
    fun renderFormHeader(
        hasFormInfo: Boolean,
        formHeaderInformation: Ca.a_2,
    ) {
        val context = LocalContext.current
        // remember keeps one loader across recompositions instead of building a new one on every
        // redraw.
        val imageLoader = remember { StripeImageLoader(context) }

        // formHeaderInformation.e is used only when B_2.S() is true and e is non-null; otherwise d
        // is used.
        val iconUrl =
            if (B_2.S() && formHeaderInformation.e != null)
                formHeaderInformation.e
            else formHeaderInformation.d

        Row(
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .padding(bottom = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // 1. Payment method icon
            if (formHeaderInformation.b) {
                app.link.ui.PaymentMethodIcon(
                    formHeaderInformation.c,
                    iconUrl,
                    imageLoader,
                    formHeaderInformation.f,
                    Modifier
                        .padding(end = 12.dp)
                        .size(20.dp),
                    Alignment.Center
                )
            }

            // 2. Header text
            Text(
                text = a.a_2.L(formHeaderInformation.a),
                color = androidx.compose.ui.graphics.Color(Qb.l.i().d.let {
                    // When hasFormInfo is true the colour from Qb.l.i().d is used as it is;
                    // otherwise it is first passed through r0.u_2.b with 0.6f.
                    if (hasFormInfo) it else r0.u_2.b(0.6f, it)
                }.toULong()),
                style = b1_2.c().d,
                modifier = Modifier
                    .testTag("TEST_TAG_HEADER_TITLE"),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }

    /**
     * Collects the sheet state from interactor.k and lays out the optional header above the form
     * body built by j1.m_2.e.
     */
    @Composable
    @JvmStatic
    fun renderPaymentForm(interactor: a1_2) {
        val titleId = T4.a_2.x(2131166114)
        // Remembered so the flag survives recomposition; it reaches the form only through the
        // n9.o_2 callback.
        val interactionState = remember { mutableStateOf(false) }
        val sheetComponentsState = B0.c_2.b0(interactor.k as cc.b_2)

        Column {
            // Every field is read from the current state value, so a new value redraws both the
            // header and the body.
            val formHeaderInformation = (sheetComponentsState.value as I_2).f
            // hasFormInfo is the negation of the state's b field, and it sets both the header
            // colour and the body's first argument.
            val hasFormInfo = !(sheetComponentsState.value as I_2).b

            // The header is skipped entirely when the state holds no header information.
            if (formHeaderInformation != null) {
                renderFormHeader(hasFormInfo, formHeaderInformation)
            }

            j1.m_2.e(
                hasFormInfo,
                (sheetComponentsState.value as I_2).a,
                (sheetComponentsState.value as I_2).e,
                (sheetComponentsState.value as I_2).d,
                (sheetComponentsState.value as I_2).c,
                titleId,
                sb.m_2(interactor, 1),
                n9.o_2(14, interactor, interactionState)
            )
        }
    }

    /**
     * Throws NullPointerException with the given message when argument is null; otherwise it does
     * nothing.
     */
    @JvmStatic
    fun checkNotNull(argument: Any?, message: String) {
        if (argument == null) {
            throw NullPointerException(message)
        }
    }

    /**
     * Returns PERMISSION_DENIED when the runtime permission is not held. It returns
     * PERMISSION_GRANTED when the permission has no app-op, and otherwise returns GRANTED or
     * DENIED_APP_OP according to the app-op mode.
     */
    @JvmStatic
    fun checkAppOpPermission(context: Context, permission: String): Int {
        val pid = android.os.Process.myPid()
        val uid = android.os.Process.myUid()
        val packageName = context.packageName
        if (context.checkPermission(permission, pid, uid) == PackageManager.PERMISSION_DENIED) {
            return PermissionChecker.PERMISSION_DENIED
        }
        // A permission with no matching app-op is decided by the runtime check above alone.
        val op = AppOpsManager.permissionToOp(permission) ?: return PermissionChecker.PERMISSION_GRANTED
        // When the context has no package name, the first package registered for this uid stands
        // in. A uid with no packages is denied.
        val packageNameConfirmed: String = packageName ?: run {
            val packagesForUid = context.packageManager.getPackagesForUid(uid)
            if (packagesForUid == null || packagesForUid.isEmpty()) {
                return PermissionChecker.PERMISSION_DENIED
            }
            packagesForUid[0]
        }

        val mode = when {
            // uid was read from myUid() above, so this branch is taken in practice when the
            // package name differs from packageNameConfirmed, which is the case when the fallback
            // package was used.
            android.os.Process.myUid() != uid ||
            !Objects.equals(context.packageName, packageNameConfirmed) ->
                context.getSystemService(AppOpsManager::class.java)
                    .noteProxyOpNoThrow(op, packageNameConfirmed)

            // On API 29 and above the op is checked for the calling uid first. Only when that
            // gives MODE_ALLOWED is a second check run with this process's uid and the value from
            // t1.f_2.a(context), and that second result decides.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                val callerAppOps = context.getSystemService(AppOpsManager::class.java)
                val basicCheck = callerAppOps?.checkOpNoThrow(op, Binder.getCallingUid(), packageNameConfirmed)
                    ?: AppOpsManager.MODE_IGNORED
                if (basicCheck == AppOpsManager.MODE_ALLOWED) {
                    val attributionTag = t1.f_2.a(context)
                    callerAppOps?.checkOpNoThrow(op, uid, attributionTag) ?: AppOpsManager.MODE_IGNORED
                } else basicCheck
            }

            else -> context.getSystemService(AppOpsManager::class.java)
                .noteProxyOpNoThrow(op, packageNameConfirmed)
        }

        // Every mode other than MODE_ALLOWED, including default, ignored and errored, maps to
        // PERMISSION_DENIED_APP_OP.
        return if (mode == AppOpsManager.MODE_ALLOWED) {
            PermissionChecker.PERMISSION_GRANTED
        } else {
            PermissionChecker.PERMISSION_DENIED_APP_OP
        }
    }

    // Bits 2 and 4 of defaultsMask replace deepLinks and navDeepLinks with empty lists.
    @JvmStatic
    fun addDeepLinkDestination(
        navGraphBuilder: D_2,
        route: String,
        deepLinks: List<m2.e_2>?,
        navDeepLinks: List<w_2>?,
        arguments: g0.b_2,
        defaultsMask: Int
    ) {
        // When bit 2 is clear, deepLinks must be non-null or the !! throws. Example: defaultsMask
        // 6 empties both lists whatever was passed.
        val argumentList: List<m2.e_2> = if ((defaultsMask and 2) != 0) emptyList() else deepLinks!!
        val navDeepLinkList: List<w_2> = if ((defaultsMask and 4) != 0) emptyList() else navDeepLinks!!
        // The navigator is looked up by the n2.i_2 class, and the cast fails if a different type
        // is registered under that key.
        val composeNavigator = navGraphBuilder.f.b(m2.g_2.a(n2.i_2::class.java)) as n2.i_2
        val builder = n2.j_2(composeNavigator, route, arguments)
        // Entries are keyed by name, so a repeated name overwrites the earlier value but keeps its
        // original position.
        for (deepLink in argumentList) {
            (builder.c as LinkedHashMap<String, m2.f_2>)[deepLink.name] = deepLink.a
        }
        for (navDeepLink in navDeepLinkList) {
            (builder.d as ArrayList<w_2>).add(navDeepLink)
        }
        // These four builder fields are cleared before builder.a() builds the destination, which
        // is then appended to navGraphBuilder.h.
        builder.h = null
        builder.i = null
        builder.j = null
        builder.k = null
        navGraphBuilder.h.add(builder.a())
    }

    /**
     * Keeps only the low 8 bits of each value. Example: 300 (0x12C) becomes 44, and 200 becomes
     * the signed byte -56.
     */
    @JvmStatic
    fun shortsToBytes(`in`: ShortArray): ByteArray {
        val out = ByteArray(`in`.size)
        for (i in `in`.indices) {
            out[i] = (`in`[i].toInt() and 0xFF).toByte()
        }
        return out
    }

    /**
     * Reads each byte as unsigned, so -56 becomes 200 and -1 becomes 255; together with
     * shortsToBytes this round-trips any value from 0 to 255.
     */
    @JvmStatic
    fun bytesToShorts(`in`: ByteArray): ShortArray {
        val out = ShortArray(`in`.size)
        for (i in `in`.indices) {
            out[i] = (`in`[i].toInt() and 0xFF).toShort()
        }
        return out
    }

    /**
     * Sizes every output row from the first row; an empty outer array throws on in[0]. A shorter
     * row throws, and a longer row is cut to the first row's length.
     */
    @JvmStatic
    fun shortMatrixToBytes(`in`: Array<ShortArray>): Array<ByteArray> {
        val innerSize = `in`[0].size
        val out = Array(`in`.size) { ByteArray(innerSize) }
        for (outer in `in`.indices) {
            for (inner in `in`[0].indices) {
                out[outer][inner] = (`in`[outer][inner].toInt() and 0xFF).toByte()
            }
        }
        return out
    }

    /**
     * Unsigned byte-to-short conversion for each cell, with the same first-row sizing rule as
     * shortMatrixToBytes.
     */
    @JvmStatic
    fun bytesMatrixToShorts(`in`: Array<ByteArray>): Array<ShortArray> {
        val innerSize = `in`[0].size
        val out = Array(`in`.size) { ShortArray(innerSize) }
        for (outer in `in`.indices) {
            for (inner in `in`[0].indices) {
                out[outer][inner] = (`in`[outer][inner].toInt() and 0xFF).toShort()
            }
        }
        return out
    }

    /**
     * Three-level form of shortsToBytes; both inner sizes are taken from in[0] and in[0][0], so
     * the input must be regular.
     */
    @JvmStatic
    fun shortCubeToBytes(`in`: Array<Array<ShortArray>>): Array<Array<ByteArray>> {
        val middleSize = `in`[0].size
        val innerSize = `in`[0][0].size
        val out = Array(`in`.size) { Array(middleSize) { ByteArray(innerSize) } }
        for (i in `in`.indices) {
            for (j in `in`[0].indices) {
                for (k in `in`[0][0].indices) {
                    out[i][j][k] = (`in`[i][j][k].toInt() and 0xFF).toByte()
                }
            }
        }
        return out
    }

    /**
     * Three-level unsigned conversion; like shortCubeToBytes it needs a non-empty, regular input.
     */
    @JvmStatic
    fun bytesCubeToShorts(`in`: Array<Array<ByteArray>>): Array<Array<ShortArray>> {
        val middleSize = `in`[0].size
        val innerSize = `in`[0][0].size
        val out = Array(`in`.size) { Array(middleSize) { ShortArray(innerSize) } }
        for (i in `in`.indices) {
            for (j in `in`[0].indices) {
                for (k in `in`[0][0].indices) {
                    out[i][j][k] = (`in`[i][j][k].toInt() and 0xFF).toShort()
                }
            }
        }
        return out
    }

    /**
     * Builds the qb.s object by binding viewModel and paymentMethodMetadata members into
     * callbacks. The manager created here is passed both to the inline handler and to the returned
     * object.
     */
    @JvmStatic
    fun createInlineSignupState(
        viewModel: tb.f_2,
        paymentMethodMetadata: Ea.j_2,
    ): qb.s {
        val dispatcher = wd.c0_2.a
        val job = Q_2.d()
        // manager is built from the combined value of dispatcher and job, and both consumers below
        // share it.
        val manager = N_2.a(dispatcher + job)

        // In this call and in each later j0_2, f0_2, m2_2, Ac.g_2 and K0.p_2 call, the first
        // integer equals the parameter count in the signature string. That count is 4 here,
        // counting the Continuation.
        val handleUserInput = j0_2(4, 0, Xa.g0_2::class.java, viewModel.f, "payWithLinkInline", "payWithLinkInline(Lcom/stripe/android/link/ui/inline/UserInput;Lcom/stripe/android/paymentsheet/model/PaymentSelection;ZLkotlin/coroutines/Continuation;)Ljava/lang/Object;")
        val linkSelectionUpdater = Xa.s(viewModel, 1)
        val linkSignupState = F8.f_2.x0(Xa.b_2.c, viewModel.f())
        val linkInlineHandler = m0_2(manager, handleUserInput, viewModel.l, linkSelectionUpdater, linkSignupState, viewModel.h)

        val application = viewModel.a()
        // Needs linkInlineHandler to exist first, because it binds that handler's onStateUpdated.
        val stateSaveFlowHandler = Ac.g_2(1, linkInlineHandler, m0_2::class.java, "onStateUpdated", "onStateUpdated(Lcom/stripe/android/link/ui/inline/InlineSignupViewState;)V", 0, 29)
        val selectionProvider = Xa.r_2(viewModel, 0)
        val formSelectionUpdater = Xa.s(viewModel, 0)
        // Must be built before the following bindings, because createFormArguments,
        // formElementsForCode and onFormFieldValuesChanged are bound to this instance.
        val inlineSignupViewState = Xa.t_2(
            application,
            paymentMethodMetadata,
            selectionProvider,
            formSelectionUpdater,
            viewModel.g,
            stateSaveFlowHandler
        )

        val paymentMethodCode = viewModel.d()
        val supportedPaymentMethods = paymentMethodMetadata.l()
        val createFormArguments = f0_2(1, inlineSignupViewState, Xa.t_2::class.java, "createFormArguments", "createFormArguments(Ljava/lang/String;)Lcom/stripe/android/paymentsheet/paymentdatacollection/FormArguments;", 0, 20)
        val formElementsForCode = f0_2(1, inlineSignupViewState, Xa.t_2::class.java, "formElementsForCode", "formElementsForCode(Ljava/lang/String;)Ljava/util/List;", 0, 21)
        val clearErrorMessages = m2_2(0, viewModel, tb.f_2::class.java, "clearErrorMessages", "clearErrorMessages()V", 0, 8)
        val reportFieldInteraction = f0_2(1, viewModel.u, ab.f_2::class.java, "reportFieldInteraction", "reportFieldInteraction(Ljava/lang/String;)V", 0, 22)
        val accountStatusProvider = K0.p_2(2, inlineSignupViewState, Xa.t_2::class.java, "onFormFieldValuesChanged", "onFormFieldValuesChanged(Lcom/stripe/android/paymentsheet/forms/FormFieldValues;Ljava/lang/String;)V", 0, 5)
        val onSelectPaymentMethod = f0_2(1, viewModel.c, ab.b_2::class.java, "onSelectPaymentMethod", "onSelectPaymentMethod(Ljava/lang/String;)V", 0, 23)
        val enableStripeProviderSdk = bc.a_2(26, viewModel, paymentMethodMetadata)
        val progressOverlay = paymentMethodMetadata.a.H()

        // Arguments are positional, so their order must match the qb.s constructor.
        val adapter = qb.s(
            paymentMethodCode,
            viewModel.l,
            viewModel.m,
            supportedPaymentMethods,
            createFormArguments,
            formElementsForCode,
            clearErrorMessages,
            reportFieldInteraction,
            accountStatusProvider,
            onSelectPaymentMethod,
            enableStripeProviderSdk,
            manager,
            progressOverlay
        )
        return adapter
    }

    /**
     * isSelected picks both the icon and the label resource ids, and enabled is the inverse of
     * rowData.
     */
    @JvmStatic
    fun createPaymentMethodRow(isSelected: Boolean, rowData: Boolean, last4: G0): app.badge.H0_2 {
        val iconStyle = if (isSelected) 2131231322 else 2131231333

        val labelResource = if (isSelected) 2131952181 else 2131952375

        val enabled = !rowData

        // The three values below come from the E0_2 fields b, a and c. For any other G0 they fall
        // back to false, false and l0_2.d.
        val sublabel: E0_2? = if (last4 is E0_2) {
            last4
        } else {
            null
        }

        val showWarning = if (sublabel != null) {
            sublabel.b
        } else {
            false
        }

        val showsWarningIcon = (last4 as? E0_2)?.a ?: false

        val onClick = if (last4 is E0_2) last4.c else l0_2.d

        return app.badge.H0_2(
            iconStyle,
            labelResource,
            enabled,
            showWarning,
            showsWarningIcon,
            onClick
        )
    }

    /**
     * Builds a graph from component providers and dependencies, then removes nodes that have no
     * dependents left until none remain. If fewer nodes are removed than there are components, it
     * throws y6.i_2 listing the nodes still caught in a cycle.
     */
    @JvmStatic
    fun sortComponentsByDependency(
        unsortedComponents: ArrayList<y6.a_2>
    ) {
        val listSize = unsortedComponents.size
        val requirementToProviders = HashMap<y6.g_2, HashSet<y6.f_2>>(listSize)

        for (component in unsortedComponents) {
            val node = y6.f_2(component)
            val instantiation = component.e
            for (iface in component.b) {
                // The key pairs the interface with whether component.e is non-zero. Several
                // providers may share a key only when e is non-zero; otherwise a second provider
                // throws.
                val key =
                    y6.g_2(iface, instantiation != 0)
                if (!requirementToProviders.containsKey(key)) {
                    requirementToProviders[key] = HashSet<y6.f_2>()
                }
                val roots = requirementToProviders[key]
                if (!roots!!.isEmpty() && instantiation == 0) {
                    throw IllegalArgumentException(
                        String.format(
                            "Multiple components provide %s.",
                            iface
                        )
                    )
                }
                roots.add(node)
            }
        }
        for (requirementNodes in requirementToProviders.values) {
            for (node in requirementNodes) {
                for (dependency in node!!.a.c) {
                    // Dependencies with a non-zero c are left out of the graph, so they can never
                    // take part in a cycle.
                    if (dependency.c != 0) continue

                    val requirement = y6.g_2(
                        dependency.a,
                        dependency.b == 2
                    )
                    // A dependency that no component provides adds no edge and is not an error
                    // here.
                    val providerNodes =
                        requirementToProviders[requirement] ?: continue
                    for (provider in providerNodes) {
                        // node.b holds the providers node depends on, and provider.c holds the
                        // nodes that depend on provider.
                        node.b.add(provider!!)
                        provider.c.add(node)
                    }
                }
            }
        }
        val allNodes = HashSet<y6.f_2>()
        for (value in requirementToProviders.values) {
            allNodes.addAll(value)
        }

        // The starting set is every node that nothing depends on.
        val matchedNodes = HashSet<y6.f_2>()
        for (node in allNodes) {
            if (node!!.c.isEmpty()) {
                matchedNodes.add(node)
            }
        }

        var sortedComponents = 0
        // Example: A depends on B. A starts matched; removing it empties B.c, so B is matched
        // next; the count reaches 2 and the method returns.
        while (!matchedNodes.isEmpty()) {
            val matchedNode = matchedNodes.iterator().next()
            matchedNodes.remove(matchedNode)
            sortedComponents++

            for (depNode in matchedNode!!.b) {
                depNode!!.c.remove(matchedNode)
                if (depNode!!.c.isEmpty()) {
                    matchedNodes.add(depNode)
                }
            }
        }

        // When every component was removed, there is no cycle and the method returns without doing
        // anything else.
        if (sortedComponents == unsortedComponents.size) {
            return
        }

        // Nodes left with both dependents and providers are the ones inside or between cycles.
        // Example: A and B depending on each other both stay and are both listed.
        val componentsWithCycle = ArrayList<y6.a_2>()
        for (node in allNodes) {
            if (!node!!.c.isEmpty() && !node!!.b.isEmpty()) {
                componentsWithCycle.add(node!!.a)
            }
        }

        throw y6.i_2(
            "Dependency cycle detected: " + java.util.Arrays.toString(
                componentsWithCycle.toTypedArray() as Array<Any?>
            )
        )
    }

    /**
     * Arrays of different lengths are unequal. Otherwise every element is compared, and the result
     * is true only when all of them match.
     */
    @JvmStatic
    fun shortArraysEqual(`in`: ShortArray, other: ShortArray): Boolean {
        if (`in`.size != other.size) {
            return false
        }
        val n = `in`.size
        var equal = true
        // The non-short-circuit and keeps the loop running over every index even after a mismatch,
        // so its length does not depend on where the first difference lies.
        for (i in n - 1 downTo 0) {
            equal = equal and (`in`[i] == other[i])
        }
        return equal
    }

    /**
     * Row by row comparison through shortArraysEqual, again visiting every row whatever the
     * earlier results.
     */
    @JvmStatic
    fun shortMatricesEqual(`in`: Array<ShortArray>, other: Array<ShortArray>): Boolean {
        if (`in`.size != other.size) {
            return false
        }
        var index = `in`.size
        var equal = true
        while (--index >= 0) {
            equal = equal and shortArraysEqual(`in`[index], other[index])
        }
        return equal
    }

    // Scans backwards for the end-of-central-directory record (22 bytes without comment,
    // searching up to 64 KiB further back for a trailing comment).
    @JvmStatic
    @Throws(IOException::class)
    fun findEndOfCentralDirectory(r: RandomAccessFile): l2.e_2 {
        // The record without a comment is 22 bytes, so the first candidate is length minus 22.
        // Example: a 100-byte file starts at 78, while a 21-byte file gives -1 and throws.
        var offset = r.length() - 22L
        var stopOffset: Long

        if (offset < 0) {
            throw ZipException("File too short to be a zip file: " + r.length())
        }

        // The search stops 64 KiB before the first candidate or at the start of the file,
        // whichever comes later.
        stopOffset = offset - 0x10000L
        if (stopOffset < 0) {
            stopOffset = 0
        }

        // 0x06054b50, stored little-endian
        val endSig = Integer.reverseBytes(0x06054b50)

        // The search moves back one byte at a time, each step seeking and reading four bytes, and
        // it returns the last match in the file.
        do {
            r.seek(offset)
            if (r.readInt() == endSig) {
                // These four skips pass the four 2-byte disk and entry-count fields that follow
                // the signature.
                r.skipBytes(2)
                r.skipBytes(2)
                r.skipBytes(2)
                r.skipBytes(2)
                val eocd = l2.e_2()
                // The central directory size goes into b and its offset into a; both are swapped
                // from little-endian and masked so they read as unsigned 32-bit values.
                eocd.b = Integer.reverseBytes(r.readInt()).toLong() and 0xffffffffL
                eocd.a = (Integer.reverseBytes(r.readInt()).toLong()) and 0xffffffffL
                return eocd
            }
            --offset
        } while (offset >= stopOffset)
        // Reached when no signature lies between the start candidate and stopOffset.
        throw ZipException("End Of Central Directory signature not found")
    }
}
