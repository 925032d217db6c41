/*
 * TaggedHolder pairs an integer kind, fixed by the constructor that built it, with two untyped
 * slots, primary and secondary, whose contents depend on that kind. Each method casts the slots to
 * the types it needs, so a method works only on an instance built by the matching constructor. For
 * example, the trigger URI callbacks read a TriggerUriRecord from primary and a RestingMode from
 * secondary. The window matrix code uses primary as a reusable float scratch array and secondary
 * as a two-int location buffer. Attribute building keeps the committed bag in primary and pending
 * overrides in secondary, swapping them on build.
 */
package app.tagged

import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Rect
import android.os.RemoteException
import android.util.Pair
import android.view.View
import android.view.ViewParent
import android.view.WindowInsetsAnimation
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkDatabase_Impl
import app.address.AddressField
import app.address.AddressFormat
import app.address.AddressFormats
import app.address.AddressSchemaFactory
import app.address.FieldType
import app.address.LabelSpec
import app.address.LocalityLabel
import app.allocation.AllocationFactory
import app.arraymap.KeyedMap
import app.attributes.AttributeBag
import app.attributes.AttributeKey
import app.bounds.InsetValues
import app.collections.ArrayHelpers
import app.collections.MapHelpers
import app.config.AppConfiguration
import app.creators.ConstructorFactory
import app.database.DatabaseRef
import app.dedup.RequestDeduplicator
import app.failures.FailingFactory
import app.frozen.FrozenHeaders
import app.graphics.AndroidMatrices
import app.graphics.FloatMatrix
import app.headers.HeaderList
import app.insets.PaddingInsetsHandler
import app.introspection.ReflectionSupport
import app.lists.ListFactory
import app.mapcallbacks.MapReadyCallback
import app.mapcallbacks.MapReadyCallbackWrapper
import app.mapdelegate.MapFragmentDelegate
import app.mapobjects.MapObject
import app.matrix.MatrixOps
import app.matrix.WindowMatrixCalculator
import app.measurement.CourtNameDialog
import app.measurement.Flags
import app.measurement.Logger
import app.measurement.RestingMode
import app.measurement.ServiceHost
import app.measurement.TriggerUriRecord
import app.messaging.ContinuationSource
import app.messaging.ExecutorSource
import app.messaging.ServiceStarter
import app.navigable.NavigableMapFactory
import app.nodes.NodeHandle
import app.padding.RelativePadding
import app.payments.lambdas.SwitchLambda
import app.queues.QueueFactory
import app.reflect.InstanceFactory
import app.reflect.TypeUtils
import app.remote.RemoteFailure
import app.repository.DataRepository
import app.sets.SetFactory
import app.sorted.SortedFactory
import app.sql.BoundQuery
import app.state.EmptyComposerState
import app.state.MutableValue
import app.state.StatePolicies
import app.types.TypeRef
import app.ui.views.ComposeBuilder
import app.ui.views.InsetsCompat
import app.updates.UpdateScope
import app.updates.ValueUpdater
import app.values.StateValue
import app.web.WebAddress
import com.google.android.gms.common.internal.L_2
import com.google.android.gms.internal.maps.zza
import com.google.android.gms.internal.maps.zzc
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.common.util.concurrent.FutureCallback
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import java.util.EnumMap
import java.util.EnumSet
import java.util.IdentityHashMap

/**
 * The slots are var because build, put and the secondary constructors reassign them after the
 * primary constructor runs, while kind never changes once set.
 */
class TaggedHolder(val kind: Int, var primary: Any?, var secondary: Any?) :
    WindowMatrixCalculator, ComposeBuilder, ValueUpdater, FutureCallback<Any?>, Continuation<Any?, Any?> {

    /**
     * getMapAsync reads the delegate from secondary, so it needs an instance built by this
     * constructor (kind 15).
     */
    constructor(fragment: SupportMapFragment, delegate: MapFragmentDelegate) : this(15, fragment, delegate) {
        L_2.j(fragment)
    }

    /**
     * The arguments are stored in reverse order: the trigger record goes to primary and the
     * frontend to secondary, which is the layout onSuccess and onFailure cast to.
     */
    constructor(frontend: RestingMode, trigger: TriggerUriRecord) : this(17, trigger, frontend)

    // Keeps the version only when it is non-empty
    constructor(version: String?) : this(
        14,
        "LibraryVersion",
        if (version == null || version.length <= 0) null else version
    )

    /**
     * The number picks the slot contents: 12 gives two HashMaps used by remove, 20 leaves both
     * slots null, 22 gives two Rects, and any other value builds address schemas.
     */
    constructor(num: Int) : this(num, null, null) {
        when (num) {
            12 -> {
                primary = HashMap<Any?, Any?>()
                secondary = HashMap<Any?, Any?>()
            }
            20 -> {
            }
            22 -> {
                primary = Rect()
                secondary = Rect()
            }
            else -> {
                val fields = arrayOf(
                    AddressField(FieldType.AddressLine1, true, null),
                    AddressField(FieldType.AddressLine2, false, null),
                    AddressField(FieldType.Locality, true, LabelSpec(false, LocalityLabel.City))
                )
                primary = AddressSchemaFactory.create("ZZ", ArrayHelpers.asList(fields))
                val formats = AddressFormats.formats as Map<*, *>
                // LinkedHashMap keeps the iteration order of AddressFormats.formats, and each key
                // must be a String and each value an AddressFormat, or the casts below throw
                // ClassCastException.
                val schemas: MutableMap<Any?, Any?> = LinkedHashMap(MapHelpers.capacityFor(formats.size))
                for ((key, value) in formats) {
                    schemas[key] = AddressSchemaFactory.create(key as String, (value as AddressFormat).fields())
                }
                secondary = schemas
            }
        }
    }

    constructor(repository: DataRepository, configuration: AppConfiguration) : this(2, repository, configuration)

    /**
     * The value is wrapped in a state holder with the default policy, and currentValue later reads
     * it back from secondary.
     */
    constructor(node: NodeHandle, value: StateValue) : this(
        5,
        node,
        EmptyComposerState.stateOf(value, StatePolicies.defaultPolicy)
    )

    /**
     * tagsForWorkSpec casts primary back to WorkDatabase_Impl, so only this constructor (kind 0)
     * supports that query.
     */
    constructor(binding: WorkDatabase_Impl) : this(0, binding, InsertAdapter(binding, 6)) {
        SharedStatement(binding, 19)
    }

    /**
     * Headers are copied into FrozenHeaders, but toString for kind 21 shows only the url.
     */
    constructor(builder: RequestBuilder) : this(
        21,
        builder.url as WebAddress,
        FrozenHeaders(builder.headers as HeaderList)
    )

    /**
     * With num 11, primary holds the emoji picker preferences and secondary a lazy value built
     * from SwitchLambda with this holder. Any other num keeps the context in primary and leaves
     * secondary null.
     */
    constructor(context: Context, num: Int) : this(num, null, null) {
        when (num) {
            11 -> {
                primary = context.getSharedPreferences("androidx.emoji2.emojipicker.preferences", 0)
                secondary = lazy(SwitchLambda(this, 24))
            }
            else -> {
                primary = context
                secondary = null
            }
        }
    }

    constructor(attributes: AttributeBag) : this(18, attributes, null)

    constructor(bounds: WindowInsetsAnimation.Bounds) : this(
        4,
        InsetValues.fromPlatform(bounds.lowerBound),
        InsetValues.fromPlatform(bounds.upperBound)
    )

    /**
     * The one scratch array is reset and refilled for every step of transformToRoot, and the
     * IntArray(2) receives the x and y from getLocationInWindow.
     */
    constructor(scratch: FloatArray) : this(6, scratch, IntArray(2))

    /**
     * Kind 19 removes its key from the deduplicator's pending map and passes the same task on.
     * Other kinds expect an Int result: on exactly 402 they start the service from the context and
     * intent in the slots and chain a continuation, and otherwise they return the task unchanged.
     */
    override fun then(task: Task<Any?>): Any? {
        when (kind) {
            19 -> {
                val deduplicator = primary as RequestDeduplicator
                val key = secondary as Pair<*, *>
                // The removal happens under the deduplicator's own lock, and returning from inside
                // synchronized still releases it.
                synchronized(deduplicator) {
                    @Suppress("UNCHECKED_CAST")
                    (deduplicator.pending as KeyedMap<Any?, Any?>).remove(key)
                    return task
                }
            }
            else -> return if ((task.result as Int) == 402) {
                ServiceStarter.start(primary as Context, secondary as Intent)
                    .continueWith(ExecutorSource.executor, ContinuationSource.continuation)
            } else {
                task
            }
        }
    }

    /**
     * Returns early if the registration flow flag is on; in that case the trigger's timestamp is
     * stored, the retry delay resets to 1 so back-off starts over, and the queue continues. With
     * the flag off, the method only clears registering and continues the queue, without saving a
     * timestamp.
     */
    override fun onSuccess(result: Any?) {
        val frontend = secondary as RestingMode
        frontend.ensureReady()
        val registrationFlow = (frontend.host as ServiceHost).config.isEnabled(null, Flags.registrationFlow)
        val trigger = primary as TriggerUriRecord
        val uri = trigger.uri
        if (registrationFlow) {
            // The map is loaded, updated under the trigger's source, and saved back, so the saved
            // copy also keeps the entries already stored.
            val timestamps = frontend.storage().loadTriggerTimestamps()
            val timestamp = trigger.timestamp
            timestamps.put(trigger.source, timestamp)
            frontend.storage().saveTriggerTimestamps(timestamps)
            frontend.registering = false
            frontend.retryDelay = 1
            frontend.zzj().verbose.log("Successfully registered trigger URI", uri)
            frontend.processQueue()
            return
        }
        frontend.registering = false
        frontend.processQueue()
        frontend.zzj().verbose.log("registerTriggerAsync ran. uri", uri)
    }

    /**
     * Resetting first matters because transformToRoot only multiplies onto the matrix, so leftover
     * contents would be stacked under the new transforms.
     */
    override fun calculateToWindow(view: View, matrix: FloatArray) {
        FloatMatrix.reset(matrix)
        transformToRoot(view, matrix)
    }

    // Accumulates the transforms of the view and all of its parents into the given matrix
    fun transformToRoot(view: View, matrix: FloatArray) {
        // The recursion handles ancestors first, so their steps come first. For a child directly
        // under the root view, the order is the root's negated scroll, its window location, its
        // own matrix if not identity, then the child's negated scroll, its left and top, and its
        // matrix.
        val parent: ViewParent? = view.parent
        val scratch = primary as FloatArray
        if (parent is View) {
            transformToRoot(parent, matrix)
            val scrollX = -view.scrollX.toFloat()
            val scrollY = -view.scrollY.toFloat()
            FloatMatrix.reset(scratch)
            FloatMatrix.translate(scratch, scrollX, scrollY)
            MatrixOps.concat(matrix, scratch)
            val left = view.left.toFloat()
            val top = view.top.toFloat()
            FloatMatrix.reset(scratch)
            FloatMatrix.translate(scratch, left, top)
            MatrixOps.concat(matrix, scratch)
        } else {
            // This branch runs for the topmost view, whose parent is not a View or is null, so its
            // position comes from its window location rather than from left and top.
            val location = secondary as IntArray
            view.getLocationInWindow(location)
            val scrollX = -view.scrollX.toFloat()
            val scrollY = -view.scrollY.toFloat()
            FloatMatrix.reset(scratch)
            FloatMatrix.translate(scratch, scrollX, scrollY)
            MatrixOps.concat(matrix, scratch)
            val left = location[0].toFloat()
            val top = location[1].toFloat()
            FloatMatrix.reset(scratch)
            FloatMatrix.translate(scratch, left, top)
            MatrixOps.concat(matrix, scratch)
        }
        // An identity view matrix is skipped, which avoids a copy and a multiply for views with no
        // transform.
        val viewMatrix = view.matrix
        if (!viewMatrix.isIdentity) {
            AndroidMatrices.copyInto(viewMatrix, scratch)
            MatrixOps.concat(matrix, scratch)
        }
    }

    /**
     * Tries factories in a fixed order: enum sets and maps, then a no-arg constructor, then
     * default collection and map factories chosen by interface. After that, types that are
     * interfaces or abstract get a factory carrying an error message, and anything else gets
     * AllocationFactory. Primary holds the creators keyed by type, and secondary is the list given
     * to TypeUtils.validate.
     */
    fun createInstanceCreator(type: TypeRef): InstanceFactory? {
        val instanceCreators = this.primary as Map<*, *>
        val typeOfInstance = type.type
        // Registered creators are never usable here
        if (instanceCreators[typeOfInstance] != null) {
            throw ClassCastException()
        }

        val rawType = type.rawType
        if (instanceCreators[rawType] != null) {
            throw ClassCastException()
        }

        // Subtypes of EnumSet are matched with isAssignableFrom, while EnumMap must match exactly;
        // a subclass of EnumMap falls through to the later checks.
        val factory: InstanceFactory? = if (EnumSet::class.java.isAssignableFrom(rawType) || rawType == EnumMap::class.java) {
            if (EnumSet::class.java.isAssignableFrom(rawType)) {
                ConstructorFactory(typeOfInstance, 23)
            } else {
                AllocationFactory(typeOfInstance, 25)
            }
        } else {
            null
        }

        if (factory != null) {
            return factory
        }

        TypeUtils.validate(this.secondary as List<*>?)

        val defaultConstructor = this.createConstructorCreator(rawType)
        if (defaultConstructor != null) {
            return defaultConstructor
        }

        // SortedSet is tested before Set because every SortedSet is also a Set. For example, the
        // Set interface has no constructor, so createConstructorCreator returns null and this
        // yields SetFactory(16). A Deque yields QueueFactory(16).
        val collectionCase: InstanceFactory? = if (Collection::class.java.isAssignableFrom(rawType)) {
            when {
                java.util.SortedSet::class.java.isAssignableFrom(rawType) -> SortedFactory(16)
                Set::class.java.isAssignableFrom(rawType) -> SetFactory(16)
                java.util.Queue::class.java.isAssignableFrom(rawType) -> QueueFactory(16)
                else -> ListFactory(16)
            }
        } else if (Map::class.java.isAssignableFrom(rawType)) {
            // The more specific interfaces come first: ConcurrentNavigableMap extends
            // ConcurrentMap, so their order decides which factory a navigable concurrent map gets.
            if (java.util.concurrent.ConcurrentNavigableMap::class.java.isAssignableFrom(rawType))
                NavigableMapFactory()
            else if (java.util.concurrent.ConcurrentMap::class.java.isAssignableFrom(rawType))
                SortedFactory(17)
            else if (java.util.SortedMap::class.java.isAssignableFrom(rawType))
                SetFactory(17)
            // Maps whose key type is not a String
            else if (typeOfInstance is ParameterizedType && !String::class.java.isAssignableFrom(
                    TypeUtils.rawTypeOf(TypeUtils.canonicalize(typeOfInstance.actualTypeArguments[0]))
                )
            )
                // For example, Map<Integer, String> has the key type Integer and gets
                // QueueFactory(17). Map<String, X>, or a raw Map that is not a ParameterizedType,
                // falls to ListFactory(17).
                QueueFactory(17)
            else
                ListFactory(17)
        } else {
            null
        }
        if (collectionCase != null) {
            return collectionCase
        }

        // Only non-collection types without a usable no-arg constructor reach this point.
        val errorMessage = instantiationError(rawType)

        if (errorMessage != null) {
            return FailingFactory(errorMessage, 3)
        }

        return AllocationFactory(rawType, 24)
    }

    /**
     * Abstract types return null at once, and interfaces carry the abstract modifier too, so
     * collection interfaces go on to the default collection factories.
     */
    private fun createConstructorCreator(rawType: Class<*>): InstanceFactory? {
        if (Modifier.isAbstract(rawType.modifiers)) {
            return null
        }

        val constructor = try {
            // getDeclaredConstructor with no arguments finds a no-arg constructor of any
            // visibility; a class without one returns null and is handled by the later cases.
            rawType.getDeclaredConstructor()
        } catch (_: NoSuchMethodException) {
            return null
        }

        // Making the constructor accessible can throw, for example at module boundaries. The
        // message is then handed to FailingFactory instead of being thrown here.
        val accessibilityError = try {
            constructor.isAccessible = true
            null
        } catch (e: Exception) {
            "Failed making constructor '" + ReflectionSupport.describe(constructor) + "'" +
                    " accessible; either increase its visibility or write a custom InstanceCreator or TypeAdapter for" +
                    " its declaring type: " + e.message
        }

        return if (accessibilityError != null) {
            FailingFactory(accessibilityError, 4)
        } else {
            ConstructorFactory(constructor, 24)
        }
    }

    /**
     * With the registration flow flag off, the failure is only logged: the trigger is not queued
     * again and no timestamp is stored. With the flag on, the error is sorted into one of three
     * outcomes.
     */
    override fun onFailure(error: Throwable) {
        val frontend = secondary as RestingMode
        frontend.ensureReady()
        frontend.registering = false
        val host = frontend.host as ServiceHost
        if (!host.config.isEnabled(null, Flags.registrationFlow)) {
            frontend.processQueue()
            frontend.zzj().error.log("registerTriggerAsync failed with throwable", error)
            return
        }
        // 1: retriable error, 2: retry with back-off, 3: drop the URI
        val outcome: Int
        if (host.config.isEnabled(null, Flags.errorClassification)) {
            val message = error.message
            // backgroundBlocked is cleared on every classified failure and set again only for a
            // retriable error whose message mentions "Background".
            frontend.backgroundBlocked = false
            if (message != null) {
                // Examples: an IllegalStateException gives 1; a SecurityException ending in
                // READ_DEVICE_CONFIG gives 2; any other SecurityException gives 3; a null message
                // always gives 2.
                if (error is IllegalStateException || message.contains("garbage collected")
                    || error.javaClass.simpleName == "ServiceUnavailableException"
                ) {
                    if (message.contains("Background")) {
                        frontend.backgroundBlocked = true
                    }
                    outcome = 1
                } else if (error is SecurityException && !message.endsWith("READ_DEVICE_CONFIG")) {
                    outcome = 3
                } else {
                    outcome = 2
                }
            } else {
                outcome = 2
            }
        } else {
            outcome = 2
        }
        // The outcomes map to index 0 for the retriable path at the bottom, 1 for back-off, and 2
        // for dropping the URI.
        val index = outcome - 1
        val trigger = primary as TriggerUriRecord
        if (index != 0) {
            if (index != 1) {
                if (index == 2) {
                    val logger = frontend.zzj()
                    val appId = Logger.safeArg(host.identity().appId())
                    logger.error.logTwo("registerTriggerAsync failed. Dropping URI. App ID, Throwable", appId, error)
                    // Dropping stores the timestamp just as success does, so the URI is recorded
                    // as handled; the delay resets and the queue moves on.
                    val timestamps = frontend.storage().loadTriggerTimestamps()
                    val timestamp = trigger.timestamp
                    timestamps.put(trigger.source, timestamp)
                    frontend.storage().saveTriggerTimestamps(timestamps)
                    frontend.retryDelay = 1
                    frontend.processQueue()
                }
                return
            }
            // The trigger is queued again before any limit check, so it stays pending even when no
            // retry is scheduled.
            frontend.pendingTriggers().add(trigger)
            // The delay doubles after each scheduled retry: 1, 2, 4, 8, 16, then 32 seconds. On
            // the next failure it is 64, so it resets to 1 and nothing is scheduled.
            if (frontend.retryDelay > 32) {
                frontend.retryDelay = 1
                val logger = frontend.zzj()
                val appId = Logger.safeArg(host.identity().appId())
                val cause = Logger.safeArg(error.toString())
                logger.warning.logTwo("registerTriggerAsync failed. May try later. App ID, throwable", appId, cause)
                return
            }
            val logger = frontend.zzj()
            val appId = Logger.safeArg(host.identity().appId())
            val delaySeconds = Logger.safeArg(frontend.retryDelay.toString())
            val cause = Logger.safeArg(error.toString())
            logger.warning.logThree("registerTriggerAsync failed. App ID, delay in seconds, throwable", appId, delaySeconds, cause)
            val delay = frontend.retryDelay
            // The retry task is created once and reused for every later back-off.
            if (frontend.retryTask == null) {
                frontend.retryTask = CourtNameDialog(frontend, host, 0)
            }
            frontend.retryTask!!.schedule((delay * 1000).toLong())
            frontend.retryDelay = frontend.retryDelay shl 1
            return
        }
        // A retriable failure resets the delay and queues the trigger again, but neither schedules
        // a retry nor continues the queue.
        val logger = frontend.zzj()
        val appId = Logger.safeArg(host.identity().appId())
        val cause = Logger.safeArg(error.toString())
        logger.warning.logTwo("registerTriggerAsync failed with retriable error. Will try later. App ID, throwable", appId, cause)
        frontend.retryDelay = 1
        frontend.pendingTriggers().add(trigger)
    }

    /**
     * Primary must hold a function of scope and value; its result is returned unchanged.
     */
    override fun update(scope: UpdateScope, value: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        return (this.primary as (UpdateScope, Any?) -> Any?).invoke(scope, value)
    }

    // Merges the pending entries over the current attributes
    fun build(): AttributeBag {
        @Suppress("UNCHECKED_CAST")
        val pending = secondary as IdentityHashMap<Any?, Any?>?
        if (pending != null) {
            // Keys already in pending are skipped, so a value set through put overrides the
            // current one. Because the map compares by identity, two equal but distinct keys count
            // as different.
            for (entry in (primary as AttributeBag).values.entries) {
                if (!pending.containsKey(entry.key)) {
                    pending[entry.key as AttributeKey] = entry.value
                }
            }
            // Clearing secondary means the next put starts a new map, and a second build without
            // any put returns this same bag.
            primary = AttributeBag(pending)
            secondary = null
        }
        return primary as AttributeBag
    }

    fun put(key: AttributeKey, value: Any?) {
        if (secondary == null) {
            // The map is created on the first put only, and a later put with the same key object
            // overwrites the earlier value.
            secondary = IdentityHashMap<Any?, Any?>(1)
        }
        @Suppress("UNCHECKED_CAST")
        (secondary as IdentityHashMap<Any?, Any?>)[key] = value
    }

    /**
     * The callback is wrapped and written into the parcel obtained from the delegate, which is
     * then sent with call code 12. A RemoteException is rethrown as RemoteFailure.
     */
    fun getMapAsync(callback: MapReadyCallback) {
        try {
            val delegate: zza = secondary as MapFragmentDelegate
            val wrapper = MapReadyCallbackWrapper(callback)
            val parcel = delegate.zza()
            zzc.zzg(parcel, wrapper)
            delegate.zzc(12, parcel)
        } catch (e: RemoteException) {
            throw RemoteFailure(e, 0)
        }
    }

    fun currentValue(): StateValue {
        // Reads the holder built by the kind 5 constructor; its value must be a StateValue or the
        // cast throws.
        return (secondary as MutableValue<*>).value as StateValue
    }

    fun tagsForWorkSpec(id: String): ArrayList<String?> {
        // The id is bound to the single placeholder, and DISTINCT collapses duplicate tags; a work
        // spec with no rows gives an empty list.
        val query = BoundQuery.acquire(1, "SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?")
        query.bindString(1, id)
        val database: WorkDatabase = primary as WorkDatabase_Impl
        database.b()
        val cursor: Cursor = database.m(query, null)
        try {
            val tags = ArrayList<String?>(cursor.count)
            while (cursor.moveToNext()) {
                tags.add(cursor.getString(0))
            }
            return tags
        } finally {
            cursor.close()
            query.release()
        }
    }

    fun remove(mapObject: MapObject) {
        @Suppress("UNCHECKED_CAST")
        val ids = secondary as HashMap<Any?, Any?>
        // The id is looked up before its entry is removed. An object that was never added gives a
        // null id, which is then passed to primary.remove.
        val id = ids[mapObject]
        ids.remove(mapObject)
        (primary as HashMap<*, *>).remove(id)
    }

    override fun onApplyInsets(view: View, insets: InsetsCompat): InsetsCompat {
        // A fresh copy of the initial padding is made on every call, so the handler may change it
        // without altering the stored values for later inset passes.
        val padding = RelativePadding()
        val initial = secondary as RelativePadding
        padding.start = initial.start
        padding.top = initial.top
        padding.end = initial.end
        padding.bottom = initial.bottom
        return (primary as PaddingInsetsHandler).onApply(view, insets, padding)
    }

    override fun toString(): String {
        // Kinds 4, 9, 13 and 21 have their own text; any other kind uses the default Object form.
        return when (kind) {
            4 -> "Bounds{lower=" + (primary as InsetValues) + " upper=" + (secondary as InsetValues) + "}"
            9 -> (primary as Map<*, *>).toString()
            13 -> "DatabaseInfo(databaseId:" + (primary as DatabaseRef) + " host:firestore.googleapis.com)"
            21 -> "Request{url=" + (primary as WebAddress) + "}"
            else -> super.toString()
        }
    }

    companion object {
        @JvmStatic
        fun instantiationError(type: Class<*>): String? {
            val modifiers = type.modifiers
            // Interfaces are checked first because their modifiers include abstract too, so they
            // get the interface message. A null result means neither check applies.
            if (Modifier.isInterface(modifiers)) {
                return "Interfaces can't be instantiated! Register an InstanceCreator or a TypeAdapter for this type. Interface name: " +
                        type.name
            }
            if (Modifier.isAbstract(modifiers)) {
                return "Abstract classes can't be instantiated! Register an InstanceCreator or a TypeAdapter for this type. Class name: " +
                        type.name
            }
            return null
        }
    }
}
