/*
 * Holds one integer kind and one untyped payload, and offers many unrelated behaviours over them:
 * ASN.1 byte encoding, cached crash-report settings, sign-in storage, pager and grid scroll
 * positioning, key-event mapping, payment confirmation calls, content-info access and JSON object
 * construction. Most constructors fix kind and store the object their behaviour needs, and each
 * method casts payload back to that type, so a method only works on a holder built for it. Methods
 * serving two layouts branch on kind, taking the grid path for 11 and the pager path otherwise. In
 * the encoding path, writeObject and writeElements pass this holder to each primitive's encode,
 * while writeIdentifier, writeLength and write append bytes to the payload stream. getInstance
 * caches one process-wide instance built from the application context.
 */
@file:Suppress("EXPOSED_PARAMETER_TYPE", "INVISIBLE_REFERENCE")
package app.crashlytics.settings

import account.BankAccount
import account.LinkedAccount
import account.PaymentAccount
import analytics.AnalyticsTracker
import android.content.ClipData
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.os.Parcel
import android.util.Log
import android.view.ContentInfo
import android.view.KeyEvent
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import animation.AnimationStates
import animation.DecaySpec
import api.PaymentApi
import asn1.Asn1Encodable
import asn1.Asn1Object
import asn1.Asn1Primitive
import asn1.DefiniteLengthStream
import client.LoggingClient
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.stripe.android.financialconnections.model.FinancialConnectionsSessionManifest.Pane
import compat.KeyboardController
import config.SessionConfig
import content.Loader
import core.ReportController
import core.StreamUtils
import errors.ErrorLogging
import events.EventReceiver
import files.FileStore
import gestures.ScrollScope
import grid.GridItem
import grid.ProgressState
import handlers.HandlerFactory
import helpers.ClassContextManager
import helpers.StackUtil
import input.Keys
import jose.SignedHeader
import json.JsonIoError
import keys.KeyCodes
import layout.NearestRangeState
import loader.LoaderCallbacks
import log.VerificationLogger
import logging.MessageLogger
import manifest.ManifestSnapshot
import measurement.AnalyticsSinkImpl
import model.AccountSession
import model.BankAccountParams
import model.ConfirmParams
import model.LinkedAccountParams
import model.PaymentIntentSecret
import model.ProcessingMode
import model.SetupIntentSecret
import model.SignUpParams
import navigation.NavigationManager
import network.RequestOptions
import node.Remeasurement
import org.json.JSONObject
import pager.MeasuredPage
import pager.PagerMeasure
import pager.ProgressHolder
import reflect.InstanceAllocator
import reflect.InstanceConstructor
import registry.Registry
import app.notice.ConfirmedSession
import repository.ErrorRepository
import repository.SessionSuccessRepository
import scroll.ScrollPositionScope
import settingsdata.AppSettings
import slf.LoggerHub
import slf.Slf4jLogger
import snapping.AnimationResult
import snapping.ApproachAnimation
import snapping.SnapAnimations
import snapping.StepListener
import source.SettingsSource
import startup.ReportTask
import state.IntStateHolder
import state.ItemsHolder3
import text.CommonKeyMapping
import text.KeyMapping
import text.MappedKeys
import ui.MeasurableNode
import unit.TextUnitTypes
import unit.TextUnits
import viewcompat.ContentInfoAccess
import viewcompat.KeyboardController30
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.Collections
import java.util.EnumMap
import java.util.Enumeration

/**
 * Shared holder whose behaviour depends on [kind]; [payload] carries the
 * object the selected behaviour works on.
 */
open class TaggedHolder : EventReceiver, SettingsSource, ApproachAnimation, SuccessContinuation<AppSettings?, Void?>,
    MessageLogger, ContentInfoAccess, LoaderCallbacks, ScrollPositionScope, KeyMapping, InstanceConstructor {
    /**
     * Fixed by every constructor and read by the when branches in snapToItem, offset, construct,
     * toString and the visible-item helpers, where 11 selects the grid state path and other values
     * fall through to the pager path.
     */
    @JvmField
    val kind: Int

    /**
     * Untyped target of whatever behaviour kind selects; each method casts it to the type it
     * needs, so calling a method that does not match how the holder was built fails with a cast or
     * null error.
     */
    @JvmField
    var payload: Any? = null

    /**
     * Records only kind and leaves payload null, so methods that cast payload to a non-null type
     * fail unless a caller assigns the public payload field first.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * General constructor used by collectionItemInfo and create; putting payload before kind keeps
     * its signature distinct from the (Int, Boolean) constructor.
     */
    constructor(payload: Any?, kind: Int) {
        this.kind = kind
        this.payload = payload
    }

    /**
     * Kind 0 wraps the per-context sign-in storage, which clear later casts back and locks. The
     * two getter calls run during construction and their return values are dropped.
     */
    constructor(context: Context) {
        kind = 0
        val storage = SignInStorage.getInstance(context)
        payload = storage
        storage.getSavedAccount()
        storage.getSavedOptions()
    }

    constructor(repository: ConfirmedSession, configuration: SessionConfig) {
        // Kind 5 keeps only the session configuration as its payload.
        kind = 5
        payload = configuration
    }

    constructor(repository: SessionSuccessRepository) {
        // Kind 7 stores the repository that updateManifest reads and writes back to.
        kind = 7
        payload = repository
    }

    constructor(
        errorRepository: ErrorRepository,
        analyticsTracker: AnalyticsTracker,
        logger: VerificationLogger,
        navigationManager: NavigationManager
    ) {
        // Kind 6 stores the verification logger that reportError casts back and passes to
        // ErrorLogging.
        kind = 6
        payload = logger
    }

    constructor(fileStore: FileStore) {
        kind = 22
        // Kind 22 points payload at a settings JSON file inside the store's root directory; the
        // file need not exist yet, since readCachedSettings checks for it before reading.
        payload = File(fileStore.rootDir as File, "com.crashlytics.settings.json")
    }

    /**
     * Kinds 10, 18 and 20 build their own payload; every other kind gets an immutable empty set,
     * which passes() later treats as the set of deferred critical parameters.
     */
    constructor(kind: Int) {
        // Position in the class-context scan below, starting at the innermost frame.
        var index = 0
        this.kind = kind
        when (kind) {
            10 -> {
                val initState = LoggerHub.state
                val logger = LoggerHub.getLogger(LoggingClient::class.java.name)
                // Only with mismatch detection enabled does it locate the class that called into
                // the logger factory and compare it with LoggingClient.
                if (LoggerHub.detectLoggerNameMismatch) {
                    var manager = StackUtil.securityManager
                    var caller: Class<*>? = null
                    // The security manager is created at most once per process: the attempted flag
                    // stops retries even when construction failed and left the shared field null.
                    if (manager == null) {
                        if (StackUtil.securityManagerCreationAttempted) {
                            manager = null
                        } else {
                            manager = null
                            try {
                                // Construction can throw SecurityException where the runtime
                                // forbids a new security manager; the exception is swallowed,
                                // manager stays null, and the caller check is skipped.
                                manager = ClassContextManager()
                            } catch (e: SecurityException) {
                            }
                            StackUtil.securityManager = manager
                            StackUtil.securityManagerCreationAttempted = true
                        }
                    }
                    if (manager != null) {
                        // The caller sits two frames above the stack helper.
                        val classContext = manager.getClassContext()
                        val name = StackUtil::class.java.name
                        // Stops at StackUtil's frame; the caller is then two entries further, so
                        // for a context of [A, StackUtil, B, C] index stops at 1 and caller
                        // becomes C.
                        while (index < classContext.size && name != classContext[index].name) {
                            index++
                        }
                        // Fails when StackUtil is absent from the context, or when fewer than two
                        // frames follow it.
                        if (index < classContext.size && index + 2 < classContext.size) {
                            caller = classContext[index + 2]
                        } else {
                            throw IllegalStateException("Failed to find org.slf4j.helpers.Util or its caller in the stack; this should not happen")
                        }
                    }
                    // isAssignableFrom is called on the caller class, so a caller that is
                    // LoggingClient or any supertype of it counts as a match and nothing is
                    // reported.
                    if (caller != null && !caller.isAssignableFrom(LoggingClient::class.java)) {
                        StackUtil.report(
                            "Detected logger name mismatch. Given name: \"" + logger.name +
                                    "\"; computed name: \"" + caller.name + "\"."
                        )
                        StackUtil.report("See http://www.slf4j.org/codes.html#loggerNameMismatch for an explanation")
                    }
                }
                // The logger is stored whether or not the mismatch check ran.
                payload = logger
            }

            // Kind 18 holds an asynchronous handler bound to the main thread's looper.
            18 -> payload = HandlerFactory.createAsync(Looper.getMainLooper())
            20 -> payload = Registry()
            else -> payload = Collections.emptySet<Any>()
        }
    }

    constructor(view: View) {
        kind = 13
        // API 30 and later get the newer controller, which also has the view assigned to its field
        // after construction; older versions get the base controller with the same arguments.
        if (Build.VERSION.SDK_INT >= 30) {
            val controller = KeyboardController30(view, 12)
            controller.view = view
            payload = controller
        } else {
            payload = KeyboardController(view, 12)
        }
    }

    constructor(info: ContentInfo) {
        // Kind 12 wraps a platform ContentInfo, which getClip, getFlags, getSource, getWrapped and
        // toString all read.
        kind = 12
        payload = info
    }

    companion object {
        /**
         * Filled lazily by getInstance and reused afterwards.
         */
        @JvmField
        var sharedInstance: TaggedHolder? = null

        @JvmField
        var secondaryInstance: TaggedHolder? = null

        /**
         * Builds a kind-14 holder; heading is always passed as false, and selected goes last to
         * match the parameter order of obtain.
         */
        @JvmStatic
        fun collectionItemInfo(selected: Boolean, rowIndex: Int, rowSpan: Int, columnIndex: Int, columnSpan: Int): TaggedHolder {
            return TaggedHolder(
                AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, rowSpan, columnIndex, columnSpan, false, selected),
                14
            )
        }

        @JvmStatic
        fun confirmParams(account: PaymentAccount?, clientSecret: String?, reference: String?): ConfirmParams {
            // Bank accounts send their routing and account numbers, while linked accounts send
            // only their id; null or any other PaymentAccount subtype throws
            // NoWhenBranchMatchedException, which the confirm methods turn into a failed Result.
            return when (account) {
                is BankAccount -> BankAccountParams(clientSecret, account.routingNumber, account.accountNumber, reference)
                is LinkedAccount -> LinkedAccountParams(clientSecret, account.id, reference)
                else -> throw NoWhenBranchMatchedException()
            }
        }

        /**
         * Both the companion monitor and the TaggedHolder class monitor are held, so concurrent
         * first calls still build just one instance, and later calls return the cached one.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): TaggedHolder {
            // The cached instance is built from the application context, not from the component
            // passed in.
            val applicationContext = context.applicationContext
            return synchronized(TaggedHolder::class.java) {
                sharedInstance ?: TaggedHolder(applicationContext).also { sharedInstance = it }
            }
        }

        @JvmStatic
        fun create(stream: ByteArrayOutputStream, encoding: String): TaggedHolder {
            // Matching is exact and case-sensitive: "DER" gives mode 0 and "DL" gives mode 1, and
            // any other string yields a plain kind-29 holder that writes straight to the stream.
            if (encoding == "DER") {
                return DefiniteLengthStream(stream, 0)
            }
            if (encoding == "DL") {
                return DefiniteLengthStream(stream, 1)
            }
            return TaggedHolder(stream, 29)
        }
    }

    /**
     * Needs a kind-6 holder. The error is always logged first, so with fatal set the exception is
     * thrown only after logging.
     */
    fun reportError(extraMessage: String?, error: Throwable, pane: Pane, fatal: Boolean) {
        ErrorLogging.logError(null, extraMessage, error, payload as VerificationLogger, pane)
        if (fatal) {
            throw NullPointerException()
        }
    }

    /**
     * Nothing happens when there is no cached session or manifest, or when block returns null;
     * otherwise the new manifest is stored under the "updateLocalManifest" label.
     */
    fun updateManifest(block: Function1<ManifestSnapshot, ManifestSnapshot?>) {
        val repository = payload as SessionSuccessRepository
        val manifest = repository.cachedSession?.manifest ?: return
        val updated = block(manifest)
        if (updated != null) {
            repository.update("updateLocalManifest", updated)
        }
    }

    /**
     * Returns null when the file is missing and also when reading or parsing fails, which is
     * logged as an error. The finally block closes the stream in every case and receives null when
     * the file was never opened.
     */
    fun readCachedSettings(): JSONObject? {
        // Levels 3 and 2 are Android's DEBUG and VERBOSE, so these messages appear only when the
        // tag is enabled at that level.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", null)
        }
        var settings: JSONObject? = null
        var stream: FileInputStream? = null
        try {
            val file = payload as File
            if (!file.exists()) {
                if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                    Log.v("FirebaseCrashlytics", "Settings file does not exist.", null)
                }
                settings = null
            } else {
                stream = FileInputStream(file)
                val json = StreamUtils.readFully(stream)
                settings = JSONObject(json)
            }
        } catch (e: Exception) {
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e)
        } finally {
            StreamUtils.closeQuietly(stream, "Error while closing settings cache file.")
        }
        return settings
    }

    /**
     * On the pager path the pixel offset becomes a fraction of a page; for example, scrollOffset
     * 50 with a pageSizeWithSpacing() of 200 stores 0.25 next to the new page index.
     */
    fun snapToItem(index: Int, scrollOffset: Int) {
        when (kind) {
            11 -> (payload as ProgressState).snapToItemIndex(index, scrollOffset)
            else -> {
                val pagerState = payload as ProgressHolder
                val fraction = scrollOffset.toFloat() / pagerState.pageSizeWithSpacing()
                val position = pagerState.scrollPosition
                (position.currentPage as IntStateHolder).setIntValue(index)
                (position.nearestRange as NearestRangeState).update(index)
                (position.pageOffset as ItemsHolder3).setFloatValue(fraction)
                // Cleared along with the new page, range and fraction, so no earlier key stays
                // attached to the new position.
                position.lastKey = null
                // Null means no remeasurement is registered, and the forced remeasure is skipped.
                val remeasurement = pagerState.remeasurementState.value as Remeasurement?
                if (remeasurement != null) {
                    (remeasurement as MeasurableNode).forceRemeasure()
                }
            }
        }
    }

    /**
     * All encoded output goes through these two open write methods into the payload stream, so a
     * subclass that overrides them changes where every encoded byte goes.
     */
    @Throws(IOException::class)
    open fun write(value: Int) {
        (payload as ByteArrayOutputStream).write(value)
    }

    @Throws(IOException::class)
    open fun write(bytes: ByteArray, offset: Int, length: Int) {
        (payload as ByteArrayOutputStream).write(bytes, offset, length)
    }

    @Throws(IOException::class)
    open fun writeElements(elements: Enumeration<*>) {
        // Each element is converted to its primitive form and written with its tag, in enumeration
        // order.
        while (elements.hasMoreElements()) {
            writePrimitive((elements.nextElement() as Asn1Encodable).toPrimitive(), true)
        }
    }

    @Throws(IOException::class)
    open fun writeEncoded(tag: Int, withTag: Boolean, contents: ByteArray) {
        if (withTag) {
            write(tag)
        }
        writeLength(contents.size)
        write(contents, 0, contents.size)
    }

    @Throws(IOException::class)
    open fun writeEncodedTagged(contents: ByteArray, flags: Int, tagNo: Int, withTag: Boolean) {
        writeIdentifier(flags, tagNo, withTag)
        writeLength(contents.size)
        write(contents, 0, contents.size)
    }

    /** Writes an indefinite-length encoding terminated by two zero bytes. */
    @Throws(IOException::class)
    open fun writeEncodedIndef(withTag: Boolean, tag: Int, elements: Array<Asn1Encodable>) {
        if (withTag) {
            write(tag)
        }
        // A length octet of 0x80 leaves the length unstated; the contents then run until the two
        // end-of-contents zero bytes.
        write(128)
        for (element in elements) {
            writePrimitive(element.toPrimitive(), true)
        }
        write(0)
        write(0)
    }

    /** Writes the length in short form, or in long form when it exceeds 127. */
    @Throws(IOException::class)
    open fun writeLength(length: Int) {
        // Example: length 300 (0x012C) counts size 2, writes 0x82, then 0x01 and 0x2C; any length
        // of 127 or less is a single byte, such as 0x7F.
        if (length > 127) {
            var remaining = length
            var size = 1
            while (true) {
                // An unsigned shift lets the count end even if the top bit is set.
                remaining = remaining ushr 8
                if (remaining == 0) {
                    break
                }
                size++
            }
            // The byte is sign-extended back to an Int, but the stream keeps only the low eight
            // bits, so the octet written is unchanged.
            write((size or 0x80).toByte().toInt())
            var shift = (size - 1) * 8
            while (shift >= 0) {
                write((length shr shift).toByte().toInt())
                shift -= 8
            }
            return
        }
        write(length.toByte().toInt())
    }

    @Throws(IOException::class)
    open fun writeObject(obj: Asn1Object) {
        writePrimitive(obj.toPrimitive(), true)
    }

    @Throws(IOException::class)
    open fun writePrimitive(primitive: Asn1Primitive, withTag: Boolean) {
        primitive.encode(this, withTag)
    }

    /** Writes the identifier octets, using base-128 continuation bytes for tag numbers of 31 and above. */
    @Throws(IOException::class)
    open fun writeIdentifier(flags: Int, tagNo: Int, withTag: Boolean) {
        // With withTag false, nothing is written, so the caller emits only length and contents.
        if (!withTag) {
            return
        }
        if (tagNo < 31) {
            write(flags or tagNo)
        } else {
            write(flags or 0x1f)
            // Tag numbers from 31 to 127 take one byte after the 0x1f marker.
            if (tagNo < 128) {
                write(tagNo)
            } else {
                // Five 7-bit groups cover every positive Int. Example: tag 200 with flags 0xA0
                // writes 0xBF, then 0x81 and 0x48; the last group has no continuation bit.
                val stack = ByteArray(5)
                var pos = 4
                var remaining = tagNo
                stack[4] = (remaining and 0x7f).toByte()
                do {
                    remaining = remaining shr 7
                    pos--
                    stack[pos] = ((remaining and 0x7f) or 0x80).toByte()
                } while (remaining > 127)
                write(stack, pos, 5 - pos)
            }
        }
    }

    @Synchronized
    fun clear() {
        val storage = payload as SignInStorage
        val lock = storage.lock
        lock.lock()
        try {
            storage.preferences.edit().clear().apply()
        } finally {
            lock.unlock()
        }
    }

    /**
     * getClip, getFlags, getSource and getWrapped all read the kind-12 ContentInfo directly.
     */
    override fun getClip(): ClipData {
        return (payload as ContentInfo).clip
    }

    /**
     * Payload must be the sign-in hub activity; the loader is built over the full collection of
     * Google API clients.
     */
    override fun onCreateLoader(id: Int): Loader {
        val activity = payload as SignInHubActivity
        val clients = GoogleApiClient.getAllClients()
        synchronized(clients) {}
        return ApiClientLoader(activity, clients)
    }

    override fun onLoaderReset(loader: Loader) {}

    /**
     * Starts a decay from zero at the fling velocity, with the target being the offset's size
     * signed by the velocity's direction. For example, offset -120 with velocity 800 targets 120,
     * using the decay spec held in payload.
     */
    override suspend fun approachAnimation(scope: ScrollScope, offset: Float, velocity: Float, onStep: StepListener): AnimationResult {
        val animationState = AnimationStates.create(0.0f, velocity, 28)
        val distance = Math.abs(offset)
        return SnapAnimations.animateDecay(
            scope,
            Math.signum(velocity) * distance,
            offset,
            animationState,
            payload as DecaySpec,
            onStep
        )
    }

    override fun getFlags(): Int {
        return (payload as ContentInfo).flags
    }

    override fun getWrapped(): ContentInfo {
        return payload as ContentInfo
    }

    override fun getSource(): Int {
        return (payload as ContentInfo).source
    }

    override fun onEvent(bundle: Bundle) {
        (payload as AnalyticsSinkImpl).logEvent("clx", "_ae", bundle)
    }

    override fun onLoadFinished(loader: Loader, data: Any?) {
        // Payload must be the sign-in hub activity; its e and f fields are passed to setResult
        // before it finishes.
        val activity = payload as SignInHubActivity
        activity.setResult(activity.e, activity.f)
        activity.finish()
    }

    override fun construct(): Any {
        // Kind 24 allocates an instance of the stored class and wraps any failure in a
        // RuntimeException that names the type; every other kind expects an EnumMap type.
        when (kind) {
            24 -> {
                val type = payload as Class<*>
                try {
                    return InstanceAllocator.INSTANCE.newInstance(type)
                } catch (e: Exception) {
                    throw RuntimeException(
                        "Unable to create instance of " + type +
                                ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.",
                        e
                    )
                }
            }

            else -> {
                // For example, a payload of EnumMap<Color, String> yields an empty EnumMap keyed
                // by the Color class, while a raw EnumMap or a non-class key argument throws
                // JsonIoError.
                val type = payload as Type
                if (type !is ParameterizedType) {
                    throw JsonIoError("Invalid EnumMap type: " + type.toString())
                }
                val keyType = type.actualTypeArguments[0]
                if (keyType !is Class<*>) {
                    throw JsonIoError("Invalid EnumMap type: " + type.toString())
                }
                @Suppress("UNCHECKED_CAST")
                return EnumMap<Nothing, Any?>(keyType as Class<Nothing>)
            }
        }
    }

    override fun log(message: String) {
        (payload as Slf4jLogger).logMessage(message)
    }

    /** Maps modifier + key combinations to command codes, deferring to the common mapping otherwise. */
    override fun map(event: KeyEvent): Int {
        // Modifier groups are checked in the order Shift+Ctrl, Ctrl, Shift, Alt, and only the
        // first matching group is consulted. So Ctrl+Alt+Backspace gives 22 from the Ctrl group,
        // and Shift+Ctrl+H gives 0 because the Shift+Ctrl group has no H entry.
        val shiftPressed = event.isShiftPressed
        var command = 0
        if (shiftPressed && event.isCtrlPressed) {
            val key = KeyCodes.toKey(event.keyCode)
            if (Keys.same(key, MappedKeys.DirectionLeft)) {
                command = 35
            } else if (Keys.same(key, MappedKeys.DirectionRight)) {
                command = 36
            } else if (Keys.same(key, MappedKeys.DirectionUp)) {
                command = 38
            } else if (Keys.same(key, MappedKeys.DirectionDown)) {
                command = 37
            }
        } else if (event.isCtrlPressed) {
            val key = KeyCodes.toKey(event.keyCode)
            if (Keys.same(key, MappedKeys.DirectionLeft)) {
                command = 4
            } else if (Keys.same(key, MappedKeys.DirectionRight)) {
                command = 3
            } else if (Keys.same(key, MappedKeys.DirectionUp)) {
                command = 6
            } else if (Keys.same(key, MappedKeys.DirectionDown)) {
                command = 5
            } else if (Keys.same(key, MappedKeys.H)) {
                command = 20
            } else if (Keys.same(key, MappedKeys.Delete)) {
                command = 23
            } else if (Keys.same(key, MappedKeys.Backspace)) {
                command = 22
            } else if (Keys.same(key, MappedKeys.Backslash)) {
                command = 43
            }
        } else if (event.isShiftPressed) {
            val key = KeyCodes.toKey(event.keyCode)
            if (Keys.same(key, MappedKeys.MoveHome)) {
                command = 41
            } else if (Keys.same(key, MappedKeys.MoveEnd)) {
                command = 42
            }
        } else if (event.isAltPressed) {
            val key = KeyCodes.toKey(event.keyCode)
            if (Keys.same(key, MappedKeys.Backspace)) {
                command = 24
            } else if (Keys.same(key, MappedKeys.Delete)) {
                command = 25
            }
        }
        // A command of 0 means no match, and the event is handed to the common mapping held in
        // payload.
        return if (command == 0) (payload as CommonKeyMapping).map(event) else command
    }

    fun offset(index: Int): Float {
        return when (kind) {
            // Returns the exact offset of a visible item and estimates it otherwise; when no item
            // is visible at all, the result is 0.
            11 -> {
                val layoutInfo = (payload as ProgressState).layoutInfo()
                val items = layoutInfo.visibleItemsInfo as List<*>
                if (!items.isEmpty()) {
                    val targetItem = items.find { item -> (item as GridItem).index == index } as GridItem?
                    if (targetItem == null) {
                        // Estimate based on the average line size of the visible items
                        var totalSize = 0
                        for (item in items) {
                            totalSize += (item as GridItem).sizeWithSpacing
                        }
                        // Integer division truncates. Example: sizes 100, 100 and 120 average 106,
                        // plus spacing 8 gives 114; index 10 with first visible 4 and scroll
                        // offset 30 gives 6 × 114 − 30 = 654.
                        val averageSize = totalSize / items.size + layoutInfo.mainAxisItemSpacing
                        return ((index - firstVisibleItemIndex()) * averageSize).toFloat() - firstVisibleItemScrollOffset()
                    }
                    return targetItem.offset.toFloat()
                }
                0.0f
            }

            else -> {
                val pagerState = payload as ProgressHolder
                val pages = pagerState.layoutInfo().visiblePagesInfo as List<*>
                val entry = pages.find { page -> (page as MeasuredPage).index == index } as MeasuredPage?
                if (entry == null) {
                    // Example: index 5 with current page 3, page size 300, spacing 20, offset
                    // fraction 0.5 and a pageSizeWithSpacing() of 320 gives 2 × 320 − 0.5 × 320 =
                    // 480.
                    val pagesFromCurrent = (index - pagerState.currentPage()).toFloat()
                    val pageSpacing = pagerState.pageSpacing()
                    pagesFromCurrent * ((pagerState.measureState.value as PagerMeasure).pageSize + pageSpacing) -
                            (pagerState.scrollPosition.pageOffset as ItemsHolder3).getFloatValue() * pagerState.pageSizeWithSpacing()
                } else {
                    entry.offset.toFloat()
                }
            }
        }
    }

    /**
     * writeByte and writeFloat append to the Parcel held in payload, in call order.
     */
    fun writeByte(value: Byte) {
        (payload as Parcel).writeByte(value)
    }

    fun writeFloat(value: Float) {
        (payload as Parcel).writeFloat(value)
    }

    /** Writes the unit type as a byte code, followed by the value unless the type is unspecified. */
    fun writeTextUnit(value: Long) {
        // Code 0 marks unspecified, and 1 and 2 mark the two types compared against. The float
        // follows whenever the type is not unspecified, whichever code was written.
        val type = TextUnits.rawType(value)
        val unspecified = TextUnitTypes.same(type, 0L)
        var code = 0
        if (!unspecified) {
            if (TextUnitTypes.same(type, 4294967296L)) {
                code = 1
            } else if (TextUnitTypes.same(type, 8589934592L)) {
                code = 2
            }
        }
        writeByte(code.toByte())
        if (!TextUnitTypes.same(TextUnits.rawType(value), 0L)) {
            writeFloat(TextUnits.value(value))
        }
    }

    suspend fun signUp(
        apiKey: String?,
        accountId: String?,
        email: String?,
        phoneNumber: String?,
        country: String?,
        name: String?,
        amount: Int?,
        currency: String?
    ): Result<Any?> {
        // The API's Result is returned unchanged, so failures arrive as a failed Result.
        val mode = ProcessingMode.Automatic
        val params = SignUpParams(email, name, phoneNumber, country, amount, currency)
        val options = RequestOptions(apiKey, 4, accountId)
        return (payload as PaymentApi).signUp(params, options)
    }

    suspend fun confirmPayment(
        apiKey: String?,
        clientSecret: String?,
        accountId: String?,
        reference: String?,
        account: PaymentAccount?
    ): Result<AccountSession> {
        // Secret parsing, building the params and getOrThrow all run inside runCatching or
        // mapCatching, so a malformed secret, an unsupported account or a failed call each become
        // a failed Result rather than a thrown exception.
        return runCatching { PaymentIntentSecret(clientSecret) }.mapCatching { secret ->
            (payload as PaymentApi).confirmPaymentIntent(
                secret.intentId,
                confirmParams(account, clientSecret, reference),
                RequestOptions(apiKey, 4, accountId)
            ).getOrThrow()
        }
    }

    suspend fun confirmSetup(
        apiKey: String?,
        clientSecret: String?,
        accountId: String?,
        reference: String?,
        account: PaymentAccount?
    ): Result<AccountSession> {
        // Same flow as confirmPayment, but the client secret is parsed as a setup intent and sent
        // to the setup-intent endpoint.
        return runCatching { SetupIntentSecret(clientSecret) }.mapCatching { secret ->
            (payload as PaymentApi).confirmSetupIntent(
                secret.intentId,
                confirmParams(account, clientSecret, reference),
                RequestOptions(apiKey, 4, accountId)
            ).getOrThrow()
        }
    }

    override fun then(settings: AppSettings?): Task<Void?> {
        val task: Task<Void?>
        // Both branches return an already completed task with a null result; only non-null
        // settings trigger preparing the controller and sending reports on its background
        // executor.
        if (settings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null)
            task = Tasks.forResult(null)
        } else {
            val reportTask = payload as ReportTask
            ReportController.prepare(reportTask.controller as ReportController)
            val controller = reportTask.controller as ReportController
            controller.reportingCoordinator.sendReports(null, controller.backgroundWorker.executor)
            // Completes the reports-sent signal after sending is queued, so code waiting on it can
            // continue.
            controller.reportsSent.trySetResult(null)
            task = Tasks.forResult(null)
        }
        return task
    }

    override fun toString(): String {
        return when (kind) {
            // Only kind 12 gets the ContentInfoCompat format; every other kind uses the default
            // Object string.
            12 -> "ContentInfoCompat{" + (payload as ContentInfo) + "}"
            else -> super.toString()
        }
    }

    open fun derStream(): DefiniteLengthStream {
        // derStream and dlStream return new writers over this holder's byte stream, in modes 0 and
        // 1, the same modes create picks for "DER" and "DL".
        return DefiniteLengthStream(payload as ByteArrayOutputStream, 0)
    }

    open fun dlStream(): TaggedHolder {
        return DefiniteLengthStream(payload as ByteArrayOutputStream, 1)
    }

    fun firstVisibleItemIndex(): Int {
        return when (kind) {
            // Kind 11 reads the grid's scroll position state; the pager path reads its first
            // visible page.
            11 -> ((payload as ProgressState).scrollPosition.index as IntStateHolder).getIntValue()
            else -> (payload as ProgressHolder).firstVisiblePage
        }
    }

    fun firstVisibleItemScrollOffset(): Int {
        return when (kind) {
            11 -> ((payload as ProgressState).scrollPosition.scrollOffset as IntStateHolder).getIntValue()
            else -> (payload as ProgressHolder).firstVisiblePageOffset
        }
    }

    fun lastVisibleItemIndex(): Int {
        return when (kind) {
            11 -> {
                // The grid path returns 0 when nothing is visible, while the pager path calls
                // last(), which throws NoSuchElementException on an empty list.
                val lastItem = ((payload as ProgressState).layoutInfo().visibleItemsInfo as List<*>).lastOrNull() as GridItem?
                lastItem?.index ?: 0
            }

            else -> (((payload as ProgressHolder).layoutInfo().visiblePagesInfo as List<*>).last() as MeasuredPage).index
        }
    }

    /** Returns false when the header marks as critical a parameter that is neither "b64" nor deferred. */
    fun passes(header: SignedHeader): Boolean {
        // A header with no critical parameters always passes. With the default empty set as
        // payload, the critical set {"b64", "exp"} fails at "exp".
        val critical = header.criticalParams ?: return true
        @Suppress("UNCHECKED_CAST")
        for (name in critical as Set<String>) {
            if (Collections.singleton("b64").contains(name) || Collections.unmodifiableSet(payload as Set<*>).contains(name)) {
                continue
            }
            return false
        }
        return true
    }
}
