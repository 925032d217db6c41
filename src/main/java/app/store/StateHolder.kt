/*
 * Bundles several unrelated roles into one class: the constructor that runs fixes kind and fills
 * the untyped slots primary and secondary, and each method casts those slots to the types its role
 * expects, so a method called on a holder built for another role fails with a ClassCastException.
 * The roles include a per-name logger factory sharing one queue, a pointer-press lookup, a batch
 * of document patch writes, a back-handling channel paired with a launched job, a field-path
 * validator, a selection description, a transport listener, and a batch of pending nodes with
 * callbacks. The largest path, queryWithIndex, checks how well indexes cover each sub-target, runs
 * one UNION SQL scan over index entries, loads the matching documents, and then either tops them
 * up with a local scan or retries without a limit. The mutable flag holds per-role state, such as
 * whether the batch was committed or whether the transport has shut down.
 */
package app.store

import android.database.Cursor
import android.text.TextUtils
import android.util.Pair
import androidx.lifecycle.p0_2
import api.DocRef
import back.BackCollector
import channel.EventChannel
import channel.OverflowMode
import collection.IdMap
import collection.PackedMap
import collection.SetDefaults
import com.google.firebase.firestore.FirebaseFirestore
import coroutine.CoroutineJob
import coroutine.ScopeLauncher
import encoding.ValueEncoder
import enums.EnumInts
import flow.CustomerState
import flow.LinkEnabledFlow
import flow.ScreenConfig
import flows.ReadableFlow
import index.IndexStore
import input.PointerEvent
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.concurrent.CancellationException
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ScheduledFuture
import local.LocalQuery
import logging.DeferredLogger
import model.DocKey
import model.DocumentFieldPath
import model.IndexDefinition
import model.IndexOffset
import model.IndexSegment
import model.PathSegments
import model.StoredDocument
import model.StringJoin
import model.Version
import mutation.PatchWrite
import mutation.WriteCondition
import org.slf4j.ILoggerFactory
import org.slf4j.Logger
import proto.Checks
import proto.FieldValue
import query.BoundPosition
import query.FieldCondition
import query.FilterGroup
import query.Operator
import query.OrderSpec
import query.Target
import query.TargetQuery
import rpc.CallStatus
import scope.LaunchScope
import selection.SelectionInfo
import selection.SelectionTarget
import sheet.StringResources
import snapshot.NodeVersion
import snapshot.Transactions
import snapshot.TreeNode
import support.RuntimeHelpers
import text.Concat
import transport.ClientTransport
import transport.ShutdownTask
import transport.Subchannel
import transport.TerminationTask
import transport.TransportListener
import util.Assert
import util.TextUtil
import util.Tracing

/**
 * Holder whose role is picked by [kind]; each constructor sets up one role and the
 * methods of that role read [flag], [primary] and [secondary] accordingly.
 */
class StateHolder : ILoggerFactory, TransportListener {
    /**
     * Role selector set once by a constructor; here only toString branches on it, where 2 gives
     * the selection description.
     */
    @JvmField
    val kind: Int

    /**
     * Per-role state: the start-handle marker for selections, the committed marker for write
     * batches, the shutdown marker for transports, the gate for setFuture, and the value handed to
     * each new logger.
     */
    @JvmField
    var flag: Boolean = false

    /**
     * Untyped first slot; each role casts it to its own type, so its meaning depends on which
     * constructor ran.
     */
    @JvmField
    var primary: Any? = null

    /**
     * Untyped second slot, cast per role like primary.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * Only config, flag and function are stored; the flows, the screen config and the selection
     * state are accepted but not kept.
     */
    constructor(
        config: StringResources,
        flag: Boolean,
        currentScreenFlow: ReadableFlow,
        buttonsEnabledFlow: ReadableFlow,
        screenConfig: ScreenConfig?,
        selectionFlow: CustomerState,
        customPrimaryButtonUiStateFlow: LinkEnabledFlow,
        cvcCompleteFlow: LinkEnabledFlow,
        function: Function0<*>?
    ) {
        kind = 10
        primary = config
        this.flag = flag
        secondary = function
    }

    /**
     * Pointer role: isPressed searches the changes of the event kept in secondary.
     */
    constructor(pointers: IdMap, event: PointerEvent) {
        kind = 0
        primary = pointers
        secondary = event
    }

    /**
     * Kind 6 leaves both slots null; 9 prepares a map of pending entries and a callback vector
     * with room for 16; any other kind becomes a logger factory with a name cache and one queue
     * shared by every logger it creates.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            6 -> {}
            9 -> {
                val emptyGroup = SetDefaults.emptyGroup
                primary = PackedMap()
                secondary = runtime.ObjectVector(arrayOfNulls<Function0<*>>(16))
            }
            else -> {
                flag = false
                primary = HashMap<Any?, Any?>()
                secondary = LinkedBlockingQueue<Any?>()
            }
        }
    }

    /**
     * Write-batch role: secondary collects PatchWrite mutations in call order, and flag stays
     * false until the batch counts as committed.
     */
    constructor(firestore: FirebaseFirestore) {
        kind = 3
        secondary = ArrayList<Any?>()
        flag = false
        primary = firestore
    }

    /**
     * Back-handling role: primary is a channel created with the SUSPEND overflow mode, and
     * secondary is the job launched in scope to run a BackCollector over the function and this
     * holder; cancel tears both down.
     */
    constructor(scope: LaunchScope, flag: Boolean, function: Function2<*, *, *>) {
        kind = 5
        this.flag = flag
        primary = io.ktor.utils.io.D_2.b(-2, 4, OverflowMode.SUSPEND)
        secondary = ScopeLauncher.launch(scope, null, null, BackCollector(function, this, null), 3)
    }

    /**
     * Field-parsing role used by createError, isWrite and validateSegment; path may be null for
     * top-level data.
     */
    constructor(accumulator: ParseAccumulator, path: DocumentFieldPath?, flag: Boolean) {
        kind = 4
        primary = accumulator
        secondary = path
        this.flag = flag
    }

    /**
     * Selection role; toString reports flag as isStartHandle.
     */
    constructor(flag: Boolean, target: SelectionTarget, info: SelectionInfo) {
        kind = 2
        this.flag = flag
        primary = target
        secondary = info
    }

    /**
     * Transport-listener role; flag turns true in onShutdown, and onTerminated requires it.
     */
    constructor(subchannel: Subchannel, transport: ClientTransport) {
        kind = 7
        secondary = subchannel
        flag = false
        primary = transport
    }

    /**
     * Future-holder role: primary is the lock object for setFuture.
     */
    constructor(value: Any?) {
        kind = 8
        primary = value
    }

    companion object {
        /**
         * Clears the pending map and resets flag before the callbacks run, so the callbacks see an
         * empty map; they run in insertion order, and the vector is cleared only afterwards.
         */
        @JvmStatic
        fun flushCallbacks(holder: StateHolder) {
            (holder.primary as PackedMap).clear()
            var i = 0
            holder.flag = false
            val callbacks = holder.secondary as runtime.ObjectVector
            // The size is captured once, so callbacks added while the loop runs are not invoked
            // and are then dropped by clear.
            val size = callbacks.size
            // Guards the do-while, which would otherwise run once on an empty vector.
            if (size > 0) {
                val content = callbacks.content
                do {
                    (content[i] as Function0<*>).invoke()
                } while (++i < size)
            }
            callbacks.clear()
        }

        /**
         * Walks every full slot of the pending map, copies each node's version from its
         * transaction records into committed, and then empties the map and the callback vector and
         * resets flag.
         */
        @JvmStatic
        fun commitPendingNodes(holder: StateHolder) {
            val map = holder.primary as PackedMap
            val keys = map.keys
            val metadata = map.metadata
            // Groups 0 through metadata.size - 2 are visited; with fewer than two metadata words
            // nothing is visited.
            val last = metadata.size - 2
            if (last >= 0) {
                var group = 0
                while (true) {
                    var slots = metadata[group]
                    // A group whose control bytes are not all empty or deleted holds at least one entry.
                    if ((slots.inv() shl 7 and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                        // Slots to scan in this group: for group 0 with last 2, (0-2).inv() is 1,
                        // shifted gives 0, so 8; when group equals last, (0).inv() is -1, shifted
                        // gives 1, so 7.
                        val count = 8 - ((group - last).inv() ushr 31)
                        for (j in 0 until count) {
                            // A control byte below 0x80 marks a full slot.
                            if ((0xffL and slots) < 128L) {
                                val node = keys[(group shl 3) + j] as TreeNode
                                // A missing record means the node was never updated in the current
                                // transaction; the helper raises that error, and the throw ends
                                // the walk if it returns.
                                val version = (Transactions.of(node).records as PackedMap).get(node) as NodeVersion?
                                if (version == null) {
                                    RuntimeHelpers.illegalState("committing a node that was not updated in the current transaction")
                                    throw NullPointerException()
                                }
                                node.committed = version
                            }
                            // Moves the next slot's control byte into the low byte.
                            slots = slots shr 8
                        }
                        // Only the last group scans fewer than 8 slots, so this ends the walk
                        // after it.
                        if (count != 8) {
                            break
                        }
                    }
                    if (group == last) {
                        break
                    }
                    group++
                }
            }
            map.clear()
            holder.flag = false
            (holder.secondary as runtime.ObjectVector).clear()
        }

        /**
         * Inserts the value of each entry that matches the query into a set ordered by the query's
         * comparator; insert returns the set that is kept from then on.
         */
        @JvmStatic
        fun filterMatching(query: TargetQuery, documents: sorted.OrderedMap): sorted.OrderedSet {
            var results = sorted.OrderedSet(Collections.emptyList<Any?>(), query.comparator())
            val iterator = documents.iterator()
            while (iterator.hasNext()) {
                val document = (iterator.next() as Map.Entry<*, *>).value as StoredDocument
                if (query.matches(document)) {
                    results = results.insert(document)
                }
            }
            return results
        }

        /**
         * Decides whether an index-based result for a limited query cannot be trusted and must be
         * redone without the limit. Example: limit 3, the index gave 3 keys but only 2 documents
         * still match, so the counts differ and the answer is true.
         */
        @JvmStatic
        fun needsRefill(query: TargetQuery, expectedCount: Int, previous: sorted.OrderedSet, readTime: Version): Boolean {
            val limit = query.limit
            // A limit of -1 means no limit, so nothing can be cut off early.
            if (limit == -1L) {
                return false
            }
            val documents = previous.map
            if (expectedCount != documents.size()) {
                return true
            }
            val edge: StoredDocument?
            if (query.limitType == 1) {
                edge = documents.lastKey() as StoredDocument?
            } else {
                edge = documents.firstKey() as StoredDocument?
            }
            // An empty result has no boundary document, so no refill is needed.
            if (edge == null) {
                return false
            }
            // A refill is needed if the boundary document has local mutations, its state equals 2,
            // or its version is newer than the index read time.
            return edge.hasLocalMutations() || EnumInts.equal(edge.state, 2) || edge.version.compareTo(readTime) > 0
        }
    }

    /**
     * Synchronized, so concurrent callers share one DeferredLogger per name; a null name is a
     * valid key. Each new logger gets the shared queue and the current flag.
     */
    @Synchronized
    override fun getLogger(name: String?): Logger {
        var logger = (primary as HashMap<String?, DeferredLogger>).get(name)
        if (logger == null) {
            logger = DeferredLogger(name, secondary as LinkedBlockingQueue<*>, flag)
            (primary as HashMap<String?, DeferredLogger>).put(name, logger)
        }
        return logger
    }

    /**
     * Returns the pressed state of the first change whose id matches, or false when no change has
     * that id.
     */
    fun isPressed(id: Long): Boolean {
        val changes = (secondary as PointerEvent).changes
        val size = changes.size
        var found: Any? = null
        var i = 0
        while (i < size) {
            val item = changes.get(i)
            if (PointerIds.equal((item as PointerChange).id, id)) {
                found = item
                break
            }
            i++
        }
        val change = found as PointerChange?
        return change?.pressed ?: false
    }

    /**
     * Starts from a local scan of documents matching the query from offset onward, then inserts
     * each indexed document by key, so an indexed document replaces a scanned one with the same
     * key.
     */
    fun appendResults(indexed: sorted.OrderedSet, query: TargetQuery, offset: IndexOffset): sorted.OrderedMap {
        var results = (primary as LocalQuery).documentsMatching(query, offset, null)
        val iterator = indexed.iterator()
        while (iterator.hasNext()) {
            val document = iterator.next() as StoredDocument
            results = results.insert(document.key, document)
        }
        return results
    }

    /**
     * Cancels the channel with a cancellation cause, then cancels the job running the collector.
     */
    fun cancel() {
        val cause = CancellationException("onBack cancelled")
        (primary as EventChannel).cancelWith(cause, true)
        (secondary as CoroutineJob).cancel(null)
    }

    /**
     * Adds the field location only for a non-empty path: with message m and path p the text is
     * "Invalid data. m (found in field p)" with p in canonical form.
     */
    fun createError(message: String?): IllegalArgumentException {
        val path = secondary as DocumentFieldPath?
        val location = if (path != null && !path.isEmpty()) " (found in field " + path.canonical() + ")" else ""
        return IllegalArgumentException(Concat.join("Invalid data. ", message, location))
    }

    /**
     * Compares the selection ends: start 5 and end 2 give 1 (CROSSED in toString), 2 and 5 give 2
     * (NOT_CROSSED), and equal ends give 3 (COLLAPSED).
     */
    fun crossStatus(): Int {
        val info = secondary as SelectionInfo
        val start = info.start
        val end = info.end
        return if (start < end) 2 else if (start > end) 1 else 3
    }

    /**
     * Source ordinals 0 to 2 count as writes and 3 to 4 do not; any other ordinal fails the
     * assertion with a name looked up from the raw source value.
     */
    fun isWrite(): Boolean {
        val accumulator = primary as ParseAccumulator
        val ordinal = EnumInts.ordinal(accumulator.source)
        if (ordinal != 0 && ordinal != 1 && ordinal != 2) {
            if (ordinal != 3 && ordinal != 4) {
                val source = accumulator.source
                val name = when (source) {
                    1 -> "Set"
                    2 -> "MergeSet"
                    3 -> "Update"
                    4 -> "Argument"
                    5 -> "ArrayArgument"
                    else -> throw NullPointerException()
                }
                Assert.fail("Unexpected case for UserDataSource: %s", name)
                throw NullPointerException()
            }
            return false
        }
        return true
    }

    /**
     * Answers the query from indexes when they cover it, returns null when they cannot be used,
     * and calls itself again without the limit when a limited answer cannot be trusted.
     */
    fun queryWithIndex(query: TargetQuery): sorted.OrderedMap? {
        // A query that matches all documents gains nothing from an index, so null is returned.
        if (query.matchesAll()) {
            return null
        }
        val target = query.toTarget()
        val store = secondary as IndexStore
        val subTargets = store.subTargets(target)
        // 1: no index, 2: partial index, 3: full index
        var indexType = 3
        // For each sub-target, a missing index makes the type 1 and stops the check. Otherwise
        // distinct non-key filter and order-by fields are counted, plus 1 when any array filter
        // exists. Example: filters on a and b, order by c, and an index with 2 segments give 2 <
        // 3, so the type is 2.
        for (subItem in subTargets) {
            val sub = subItem as Target
            val index = store.indexFor(sub)
            if (index == null) {
                indexType = 1
                break
            }
            val segmentCount = index.segments.size
            val fields = HashSet<Any?>()
            var arrayCount = 0
            for (groupItem in sub.filters) {
                for (conditionItem in (groupItem as FilterGroup).flatten()) {
                    val condition = conditionItem as FieldCondition
                    if (condition.field.equals(DocumentFieldPath.KEY)) {
                        continue
                    }
                    val op = condition.op
                    if (op != Operator.ARRAY_CONTAINS && op != Operator.ARRAY_CONTAINS_ANY) {
                        fields.add(condition.field)
                        continue
                    }
                    // Any number of array-contains filters adds just one to the needed segment
                    // count.
                    arrayCount = 1
                }
            }
            for (orderItem in sub.orderBy) {
                val order = orderItem as OrderSpec
                if (!order.field.equals(DocumentFieldPath.KEY)) {
                    fields.add(order.field)
                }
            }
            if (segmentCount < fields.size + arrayCount) {
                indexType = 2
            }
        }
        // With a limit and more than one sub-target, a full index is treated as partial.
        if (target.hasLimit() && subTargets.size > 1 && indexType == 3) {
            indexType = 2
        }
        // Type 1 means some sub-target has no index, so no index scan is run.
        if (EnumInts.equal(indexType, 1)) {
            return null
        }
        // With a partial index, a SQL LIMIT could cut documents before later filtering drops
        // others, so the query is redone without a limit.
        if (query.limit != -1L && EnumInts.equal(indexType, 2)) {
            return queryWithIndex(query.withLimit(-1L))
        }
        val manager = secondary as IndexStore
        Assert.check(manager.started, "IndexManager not started")
        val sqlParts = ArrayList<String>()
        val bindArgs = ArrayList<Any?>()
        val pairs = ArrayList<Pair<Target, IndexDefinition>>()
        // Collects the document keys from one SQL scan over all sub-targets, or null if any
        // sub-target has no index.
        val keys: ArrayList<DocKey>? = run scan@{
            for (subItem in manager.subTargets(target)) {
                val sub = subItem as Target
                val index = manager.indexFor(sub)
                if (index != null) {
                    pairs.add(Pair.create(sub, index))
                    continue
                }
                return@scan null
            }
            for (pair in pairs) {
                val sub = pair.first
                val index = pair.second
                val arraySegment = index.arraySegment()
                // The first condition on the index's array field decides the array values: ordinal
                // 6 gives its value alone, 7 gives the elements of its array value, and null means
                // no array filter.
                val arrayValues: List<*>? = run findArrays@{
                    if (arraySegment != null) {
                        for (conditionItem in sub.filtersFor(arraySegment.field)) {
                            val condition = conditionItem as FieldCondition
                            val ordinal = condition.op.ordinal
                            val value = condition.value
                            if (ordinal != 6) {
                                if (ordinal != 7) {
                                    continue
                                }
                                return@findArrays value.arrayValue().valuesList()
                            }
                            return@findArrays Collections.singletonList(value)
                        }
                    }
                    null
                }
                val notInFields = LinkedHashMap<Any?, Any?>()
                // Conditions with ordinals 2 and 8 only record their value by field; the collected
                // values are returned only when an ordinal 3 or 9 condition is reached, and the
                // result is null otherwise.
                val notInValues: Collection<*>? = run findNotIn@{
                    for (segmentItem in index.directionalSegments()) {
                        val segment = segmentItem as IndexSegment
                        for (conditionItem in sub.filtersFor(segment.field)) {
                            val condition = conditionItem as FieldCondition
                            val ordinal = condition.op.ordinal
                            val field = segment.field
                            val value = condition.value
                            if (ordinal != 2) {
                                if (ordinal == 3) {
                                    notInFields.put(field, value)
                                    return@findNotIn notInFields.values
                                }
                                if (ordinal != 8) {
                                    if (ordinal != 9) {
                                        continue
                                    }
                                    notInFields.put(field, value)
                                    return@findNotIn notInFields.values
                                }
                            }
                            notInFields.put(field, value)
                        }
                    }
                    null
                }
                // Builds the lower bound segment by segment from startAt, using ascendingBound for
                // ascending segments and descendingBound otherwise; it is inclusive only if every
                // segment bound is inclusive.
                val lowerValues = ArrayList<FieldValue>()
                var lowerInclusive = true
                for (segmentItem in index.directionalSegments()) {
                    val segment = segmentItem as IndexSegment
                    val ascending = EnumInts.equal(segment.kind, 1)
                    val startAt = sub.startAt
                    val result: Pair<*, *>
                    if (ascending) {
                        result = sub.ascendingBound(segment, startAt)
                    } else {
                        result = sub.descendingBound(segment, startAt)
                    }
                    lowerValues.add(result.first as FieldValue)
                    lowerInclusive = lowerInclusive and (result.second as Boolean)
                }
                val lowerBound = BoundPosition(lowerValues, lowerInclusive)
                // The upper bound mirrors the lower one from endAt, with the bound functions
                // swapped for each direction.
                val upperValues = ArrayList<FieldValue>()
                var upperInclusive = true
                for (segmentItem in index.directionalSegments()) {
                    val segment = segmentItem as IndexSegment
                    val ascending = EnumInts.equal(segment.kind, 1)
                    val endAt = sub.endAt
                    val result: Pair<*, *>
                    if (ascending) {
                        result = sub.descendingBound(segment, endAt)
                    } else {
                        result = sub.ascendingBound(segment, endAt)
                    }
                    upperValues.add(result.first as FieldValue)
                    upperInclusive = upperInclusive and (result.second as Boolean)
                }
                Tracing.log(
                    1, "r",
                    "Using index '%s' to execute '%s' (Arrays: %s, Lower bound: %s, Upper bound: %s)",
                    index, sub, arrayValues, lowerBound, BoundPosition(upperValues, upperInclusive)
                )
                val lowerEncoded = IndexStore.encodeValues(index, sub, lowerBound.values)
                val lowerOp = if (lowerBound.inclusive) ">=" else ">"
                val upperEncoded = IndexStore.encodeValues(index, sub, upperValues)
                val upperOp = if (upperInclusive) "<=" else "<"
                val notInEncoded = IndexStore.encodeValues(index, sub, notInValues)
                // With no array filter there is one pass, bound to the empty array bytes.
                val arrayCount = if (arrayValues != null) arrayValues.size else 1
                // One SELECT per pairing of bound encoding and array value: 2 lower encodings, 1
                // upper and 3 array values give max(2, 1) * 3 = 6 SELECTs joined by UNION.
                val statementCount = Math.max(lowerEncoded.size, upperEncoded.size) * arrayCount
                var sql = TextUtil.repeat(
                    statementCount,
                    StringBuilder()
                        .append("SELECT document_key, directional_value FROM index_entries WHERE index_id = ? AND uid = ? AND array_value = ? AND directional_value ")
                        .append(lowerOp).append(" ? AND directional_value ").append(upperOp).append(" ? "),
                    " UNION "
                )
                // Excluded values are filtered in an outer query, with one placeholder per encoded
                // value.
                if (notInEncoded != null) {
                    val wrapped = StringBuilder("SELECT document_key, directional_value FROM (")
                    wrapped.append(sql)
                    wrapped.append(") WHERE directional_value NOT IN (")
                    wrapped.append(TextUtil.repeat(notInEncoded.size, "?", ", "))
                    wrapped.append(")")
                    sql = wrapped
                }
                // perArray equals the larger encoding count, so i / perArray picks the array value
                // and i % perArray picks the bound encoding; with perArray 2, i = 3 gives array 1
                // and encoding 1.
                val perArray = statementCount / (if (arrayValues != null) arrayValues.size else 1)
                // Each SELECT has five placeholders (index id, uid, array value, lower, upper),
                // and the excluded values follow after all SELECTs.
                val bindings = arrayOfNulls<Any>(statementCount * 5 + (if (notInEncoded != null) notInEncoded.size else 0))
                var offset = 0
                for (i in 0 until statementCount) {
                    bindings[offset] = index.id
                    val arrayPos = offset + 2
                    bindings[offset + 1] = manager.uid
                    val lowerPos = offset + 3
                    val bytes: ByteArray
                    if (arrayValues != null) {
                        val value = arrayValues.get(i / perArray) as FieldValue
                        // The array value is encoded with the kind-1 encoder, and only the written
                        // length of its buffer is kept.
                        val encoder = ValueEncoder()
                        val kindEncoder = encoder.forKind(1)
                        RuntimeHelpers.writeIndexValue(value, kindEncoder)
                        kindEncoder.S()
                        val writer = encoder.writer
                        bytes = Arrays.copyOf(writer.buffer, writer.size)
                    } else {
                        bytes = IndexStore.emptyBytes
                    }
                    bindings[arrayPos] = bytes
                    val upperPos = offset + 4
                    val position = i % perArray
                    bindings[lowerPos] = lowerEncoded[position]
                    offset += 5
                    bindings[upperPos] = upperEncoded[position]
                }
                if (notInEncoded != null) {
                    val length = notInEncoded.size
                    var i = 0
                    while (i < length) {
                        bindings[offset] = notInEncoded[i]
                        i++
                        offset++
                    }
                }
                // Packs the SQL text first and the bindings after it, then splits them back into
                // this sub-target's SQL part and its bind arguments.
                val statement = ArrayList<Any?>()
                statement.add(sql.toString())
                statement.addAll(Arrays.asList(*bindings))
                val parts = statement.toArray()
                sqlParts.add(parts[0].toString())
                bindArgs.addAll(Arrays.asList(*parts).subList(1, parts.size))
            }
            // Joins the sub-target parts with UNION and orders by directional value, then document
            // key; the direction is ascending only when the target's last order-by has direction
            // 1.
            val ordered = StringBuilder().append(TextUtils.join(" UNION ", sqlParts))
                .append("ORDER BY directional_value, document_key ")
            val orderBy = target.orderBy
            // The outer DISTINCT drops keys that several UNION branches return.
            val sql = Concat.join(
                "SELECT DISTINCT document_key FROM (",
                ordered.append(if (EnumInts.equal((orderBy.get(orderBy.size - 1) as OrderSpec).direction, 1)) "asc " else "desc ").toString(),
                ")"
            )
            val limited = if (target.hasLimit()) StringJoin.of(sql, " LIMIT ").append(target.limit).toString() else sql
            // More than 999 bind values fail this check before the statement is prepared.
            Assert.check(bindArgs.size < 1000, "Cannot perform query with more than 999 bind elements")
            val prepared = manager.db.prepare(limited)
            prepared.bind(bindArgs.toArray())
            val results = ArrayList<DocKey>()
            val cursor: Cursor = prepared.run()
            // The cursor is closed by use even if decoding fails; column 0 holds the encoded
            // document path.
            cursor.use {
                while (it.moveToNext()) {
                    val path = PathSegments.fromEncoded(it.getString(0))
                    results.add(DocKey(path))
                }
            }
            Tracing.log(1, "r", "Index scan returned %s documents", results.size)
            results
        }
        Assert.check(keys != null, "index manager must return results for partial and full indexes.")
        // Loads the documents for the scanned keys, and the smallest offset across the sub-target
        // indexes marks where the local top-up scan must begin.
        val documents = (primary as LocalQuery).documentsFor(keys)
        val indexManager = secondary as IndexStore
        val indexes = ArrayList<IndexDefinition>()
        for (subItem in indexManager.subTargets(target)) {
            val index = indexManager.indexFor(subItem as Target)
            if (index != null) {
                indexes.add(index)
            }
        }
        val offset = IndexStore.minOffset(indexes)
        val previous = filterMatching(query, documents)
        // keys.size is what the index returned, so fewer matching documents than keys signals a
        // stale result that needs a refill.
        if (needsRefill(query, keys!!.size, previous, offset.readTime)) {
            return queryWithIndex(query.withLimit(-1L))
        }
        return appendResults(previous, query, offset)
    }

    /**
     * Under primary's lock, stores the future only while flag is false; once flag is set, later
     * futures are not kept.
     */
    fun setFuture(future: ScheduledFuture<*>?) {
        synchronized(primary!!) {
            if (!flag) {
                secondary = future
            }
        }
    }

    /**
     * Runs the in-use update on the subchannel's sync context rather than on the calling thread.
     */
    override fun onInUse(inUse: Boolean) {
        val transport = primary as ClientTransport
        val subchannel = secondary as Subchannel
        val task = p0_2(subchannel, transport, inUse, 1)
        subchannel.syncContext.execute(task)
    }

    /**
     * Sets flag before posting the shutdown task, so the check in onTerminated passes even while
     * that task is still queued.
     */
    override fun onShutdown(status: CallStatus) {
        val subchannel = secondary as Subchannel
        subchannel.channelLogger.log(2, "{0} SHUTDOWN with {1}", (primary as ClientTransport).logId(), Subchannel.describe(status))
        flag = true
        val task = ShutdownTask(15, this, status)
        subchannel.syncContext.execute(task)
    }

    /**
     * Requires onShutdown to have run, removes this transport from the registry by its id, and
     * posts an in-use false update; with no listeners it also posts a TerminationTask.
     */
    override fun onTerminated() {
        Checks.state("transportShutdown() must be called before transportTerminated().", flag)
        val subchannel = secondary as Subchannel
        val logger = subchannel.channelLogger
        val args = arrayOfNulls<Any>(1)
        val transport = primary as ClientTransport
        args[0] = transport.logId()
        logger.log(2, "{0} Terminated", *args)
        subchannel.registry.entries.remove(java.lang.Long.valueOf(transport.logId().id))
        val task = p0_2(subchannel, transport, false, 1)
        val context = subchannel.syncContext
        context.execute(task)
        val iterator = subchannel.listeners.iterator()
        if (!iterator.hasNext()) {
            context.execute(TerminationTask(this, 1))
            return
        }
        if (iterator.next() == null) {
            transport.instrumentation()
            throw NullPointerException()
        }
        throw ClassCastException()
    }

    /**
     * The update is parsed before the reference and commit checks, so parse errors come first.
     * Each call appends one PatchWrite with the parsed data, mask and transforms and a fresh
     * precondition.
     */
    fun update(reference: DocRef, field: String?, value: Any?, vararg moreFieldsAndValues: Any?) {
        val firestore = primary as FirebaseFirestore
        val parsed = firestore.g.parseUpdate(TextUtil.collectUpdates(value, field, moreFieldsAndValues))
        if (reference.firestore !== firestore) {
            throw IllegalArgumentException("Provided document reference is from a different Cloud Firestore instance.")
        }
        if (flag) {
            throw IllegalStateException("A write batch can no longer be used after commit() has been called.")
        }
        val mutations = secondary as ArrayList<Any?>
        val precondition = WriteCondition(null, java.lang.Boolean.TRUE)
        val mask = parsed.mask
        val data = parsed.data
        val transforms = parsed.transforms
        val key = reference.key
        mutations.add(PatchWrite(key, data, mask, precondition, transforms))
    }

    /**
     * Empty segments always fail; the "__" rule applies only when isWrite holds, so "__name__" is
     * rejected for source ordinals 0 to 2 and allowed for 3 and 4.
     */
    fun validateSegment(segment: String) {
        if (segment.isEmpty()) {
            throw createError("Document fields must not be empty")
        }
        if (isWrite() && segment.startsWith("__") && segment.endsWith("__")) {
            throw createError("Document fields cannot begin and end with \"__\"")
        }
    }

    /**
     * Only the selection role, kind 2, has its own text, built from flag, crossStatus and the
     * selection info; other kinds use the default text.
     */
    override fun toString(): String {
        when (kind) {
            2 -> {
                val builder = StringBuilder("SingleSelectionLayout(isStartHandle=").append(flag)
                    .append(", crossed=")
                val status = crossStatus()
                val crossed = when (status) {
                    1 -> "CROSSED"
                    2 -> "NOT_CROSSED"
                    3 -> "COLLAPSED"
                    else -> "null"
                }
                return builder.append(crossed)
                    .append(", info=\n\t").append(secondary as SelectionInfo).append(')').toString()
            }
            else -> return super.toString()
        }
    }
}
