/*
 * Routes many unrelated callbacks through one class: the integer kind picks the behavior, and the
 * three untyped slots are cast to whatever that behavior needs. To store an event, storeEvent
 * wraps the insert in a kind-6 instance, runs it inside the store's transaction and then calls the
 * scheduler. apply with kind 7 turns a query cursor into EventRow objects, and any other apply
 * kind builds a metrics snapshot. The task continuations either forward a task outcome or update a
 * screen after a remote call, while attachCompleter and get run coroutine work and apply remote
 * target changes. Each instance must be built with the kind and slot order that the invoked method
 * casts to.
 */
package app.sync

import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.util.Base64
import android.util.Log
import app.jalrivik.PlayerDirectory
import app.builders.MetricsBuilder
import app.callbacks.JobCallback
import app.encoding.PayloadEncoding
import app.enums.EnumOrdinals
import app.eventstore.EventRow
import app.eventstore.LimitsHolder
import app.eventstore.SQLiteEventStore
import app.eventstore.StoreCallback
import app.forms.FormListener
import app.forms.FormTask
import app.functions.DataException
import app.functions.DataResult
import app.functions.ErrorCode
import app.functions.PathRecord
import app.functions.ServiceRepo
import app.guard.TaskCallback
import app.lambdas.ParamLambda
import app.layout.MultiHolder
import app.local.LocalPersistence
import app.local.SqlDelightStore
import app.local.TargetData
import app.logging.LogDebug
import app.metrics.ClockState
import app.metrics.EventDropped
import app.metrics.EventGroup
import app.metrics.LimitsBudget
import app.metrics.LimitsValue
import app.metrics.MetricsSnapshot
import app.metrics.ReasonCode
import app.model.DocumentKey
import app.model.DocumentVersion
import app.model.MaybeDocument
import app.model2.Place2
import app.paths.PathEncoder
import app.priority.PriorityMapper
import app.providers.ServiceProvider
import app.remote.TargetChange
import app.scheduling.TransportScope
import app.tournament.AddPlayersFragment
import app.tournament.ConfirmDialog
import app.tournament.LoadingDialog
import app.tournament.ManagePlayerListFragment
import app.tournament.MyPlayerListsFragment
import app.transport.EventBuilder
import app.transport.EventRecord
import app.transport.PayloadHolder
import app.transport.TransportContext
import app.util.continuations.CancelToken
import app.util.continuations.Job
import app.util.continuations.ScopeBuilder
import app.util.continuations.ScopeFactory
import app.util.continuations.ScopeLauncher
import app.util2.CollectionUtils2
import app.dispatch.AnalyticsConfig
import app.utils.DebugLog
import app.utils.DispatchListener
import app.work.FlowSender
import app.work.ImmediateExecutor
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.protobuf.ByteString
import com.kg.torvevik.ui.SubmitDesignatedLocationActivity
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.CoroutineContext

/**
 * first, second and third have no fixed meaning: each method casts them according to kind, so an
 * instance built with the wrong kind or argument order fails with a ClassCastException when its
 * method runs.
 */
class DispatchContinuation(val first: Any?, val second: Any?, val third: Any?, val kind: Int): Continuation<Any?, Any?>,
    FormListener<Any?>, DispatchListener<Any?>, SuccessContinuation<Any?, Any?>, TaskCallback<Any?>, StoreCallback<Any?, Any?> {
    /**
     * Fixes kind to 2 and stores the context, scope builder and function in first, second and
     * third, the order in which attachCompleter casts them back.
     */
    constructor(context: CoroutineContext, scope: ScopeBuilder, function: Function2<*, *, *>): this(context, scope, function, 2)

    /**
     * Ignores its argument and reads .result from the tasks in first and third, so both must
     * already be complete when this runs. It combines their strings with a token from the
     * repository's provider into an immediately completed task holding a PathRecord.
     */
    override fun then(o1: Any?): Task<Any?> {
        val b1 = third as Task<*>
        val c1 = second as ServiceRepo
        val d1 = first as Task<*>
        return Tasks.forResult<Any?>(PathRecord(d1.result as String, (c1.tokenProvider.get() as ServiceProvider).tokenSource.getToken(), b1.result as String))
    }

    override fun storeEvent(): Any? {
        val b1 = first as TransportScope
        val c1 = second as TransportContext
        val d1 = third as EventRecord
        val c2 = b1.eventStore as SQLiteEventStore
        val s = "TRuntime.".plus("SQLiteEventStore")
        // Log level 3 is Log.DEBUG, so the message is only built when debug logging is enabled for
        // the tag "TRuntime.SQLiteEventStore".
        if(Log.isLoggable(s, 3)) {
            Log.d(s, "Storing event with priority=".plus(c1.priority).plus(", name=").plus(d1.transportName).plus(" for destination ").plus(c1.backendName))
        }
        // The argument order (store, event, context) matches the kind-6 branch of apply, which
        // reads first as the store, second as the EventRecord and third as the TransportContext.
        c2.inTransaction(DispatchContinuation(c2, d1, c1, 6))
        // Scheduling happens only after the transaction call has returned, so it follows the
        // insert attempt, including the case where apply refused the event because the cache was
        // full.
        b1.scheduler.schedule(c1, 1, false)
        return null
    }

    override fun then(task: Task<Any?>): Any? {
        when(kind) {
            // Kind 1 copies the task outcome into the completion source in first. trySet leaves a
            // source that another path already completed unchanged. A task that neither succeeded
            // nor carries an exception only cancels the token source if the flag was already true,
            // so the first such call just sets the flag.
            1 -> {
                val d1 = second as AtomicBoolean
                val c1 = first as TaskCompletionSource<Any?>
                val b1 = third as CancellationTokenSource
                if(task.isSuccessful()) {
                    c1.trySetResult(task.result)
                }
                else if(task.exception != null) {
                    c1.trySetException(task.exception!!)
                }
                else if(d1.getAndSet(true)) {
                    b1.cancel()
                }
                // The returned task is always already complete with null, whichever outcome was
                // forwarded.
                return Tasks.forResult(null)
            }
            // Kind 9: on success it closes the dialog, returns the added path strings as the array
            // extra "BV_PPATHS_ADDED" with RESULT_OK and finishes the host activity. If the
            // fragment has no activity, no result is set.
            9 -> {
                val d1 = second as ArrayList<String>
                val c1 = third as AddPlayersFragment
                val b1 = first as LoadingDialog
                val ex = task.exception
                if(ex == null && task.isSuccessful) {
                    b1.dismiss()
                    val i1 = Intent()
                    i1.putExtra("BV_PPATHS_ADDED", d1.toTypedArray())
                    c1.activity?.setResult(Activity.RESULT_OK, i1)
                    c1.activity?.finish()
                }
                else {
                    // The generic message is replaced by the exception's localized text only when
                    // it is a DataException with code FAILED_PRECONDITION and that text is
                    // non-null. Every other error shows the default message.
                    var msg = "Error while adding players."
                    if(ex is DataException) {
                        if(ex.code == ErrorCode.FAILED_PRECONDITION) {
                            val m = ex.localizedMessage
                            if(m != null) {
                                msg = m
                            }
                        }
                    }
                    b1.showError(msg)
                }
                return Unit
            }
            // Kind 10 allows a null dialog, so dismissing it and showing messages are skipped when
            // first is null.
            10 -> {
                val d1 = second as MyPlayerListsFragment
                val c1 = third as String
                val b1 = first as ConfirmDialog?
                val ex = task.exception
                if(ex == null && task.isSuccessful) {
                    b1?.dismiss()
                    // Entries are removed from the fragment's list before that same list is
                    // published to PlayerDirectory and the adapter is told to redraw, so both see
                    // the shortened list.
                    CollectionUtils2.removeAll(d1.lists, ParamLambda(c1, 24))
                    PlayerDirectory.players = d1.lists
                    d1.getRecyclerView().adapter?.notifyDataSetChanged()
                }
                else {
                    var msg = "Error while deleting list."
                    if(ex is DataException) {
                        if(ex.code == ErrorCode.FAILED_PRECONDITION) {
                            val m = ex.localizedMessage
                            if(m != null) {
                                msg = m
                            }
                        }
                    }
                    b1?.showMessage(msg)
                }
                return Unit
            }
            // Kind 11 removes path c1 from the player list, pushes the updated list to
            // PlayerDirectory and rewrites the count label. For example, a count of 7 after
            // removal shows "7 players".
            11 -> {
                val d1 = second as ManagePlayerListFragment
                val c1 = third as String
                val b1 = first as LoadingDialog
                val ex = task.exception
                if(ex == null && task.isSuccessful) {
                    b1.dismiss()
                    d1.getPlayerList().playerPaths -= c1
                    PlayerDirectory.updatePlayer(d1.getPlayerList())
                    d1.requireCountView().text = d1.getPlayerList().count.toString() + " players"
                    CollectionUtils2.removeAll(d1.members, ParamLambda(c1, 25))
                    // The table adapter is only refreshed while the view binding exists; the
                    // member list itself is updated either way.
                    if(d1.binding != null) {
                        d1.tableView.adapter?.notifyDataSetChanged()
                    }
                }
                else {
                    var msg = "Error while removing player."
                    if(ex is DataException) {
                        if(ex.code == ErrorCode.FAILED_PRECONDITION) {
                            val m = ex.localizedMessage
                            if(m != null) {
                                msg = m
                            }
                        }
                    }
                    b1.showError(msg)
                }
                return Unit
            }
            else -> { //submit Dloc
                val c1 = second as SubmitDesignatedLocationActivity
                val d1 = third as String
                val b1 = first as LoadingDialog
                val ex = task.exception
                if(ex == null && task.isSuccessful) {
                    // The new id is read from the "newDlocId" entry of the result's data map. A
                    // missing result, a non-map payload or a non-string id all yield null.
                    val data = task.result as DataResult?
                    val map = data?.data as? HashMap<*, *>
                    val id = map?.get("newDlocId") as? String
                    // A result is only set when an id came back. The activity finishes on every
                    // success path, so an empty response closes it without RESULT_OK.
                    if (id != null) {
                        val existing = c1.existingDesignatedLocation
                        // The new place keeps the coordinates of the activity's existing location
                        // and takes the name passed in third.
                        val dloc = Place2(existing.latitude, existing.longitude, d1)
                        dloc.objectId = id
                        val data = Intent()
                        data.putExtra("BV_SUBMIT_DLOC", dloc)
                        c1.setResult(Activity.RESULT_OK, data)
                    }
                    c1.finish()
                }
                else {
                    var msg = "Error submitting volleyball location."
                    if(ex is DataException) {
                        if(ex.code == ErrorCode.FAILED_PRECONDITION) {
                            val m = ex.localizedMessage
                            if(m != null) {
                                msg = m
                            }
                        }
                    }
                    b1.showError(msg)
                }
                return Unit
            }
        }
    }

    /**
     * Kind 6 inserts one event and returns its row id (or -1 when the cache is full), kind 7 fills
     * a list and reaches the final null return, and every other kind returns a MetricsSnapshot.
     */
    override fun apply(o1: Any?): Any? { //SQLiteEventStore
        when(kind) {
            6 -> {
                val c1 = first as SQLiteEventStore
                val b1 = third as TransportContext
                val query = c1.getDb().compileStatement("PRAGMA page_count").simpleQueryForLong()
                val query2 = c1.getDb().compileStatement("PRAGMA page_size").simpleQueryForLong()
                // Database size in bytes is page_count times page_size. For example, 1000 pages of
                // 4096 bytes give 4,096,000 bytes, and reaching maxStorageSize drops the event
                // without writing any row.
                val a = query * query2
                val b = c1.config.maxStorageSize
                val d1 = second as EventRecord
                val e1 = d1.transportName
                if(a >= b) {
                    c1.recordDroppedEvent(1, ReasonCode.CACHE_FULL, e1)
                    return -1L
                }
                // An existing context row is reused; otherwise one is inserted with
                // next_request_ms 0 and the extras Base64-encoded with flag 0 (Base64.DEFAULT),
                // and its row id links the event.
                var nid = SQLiteEventStore.getTransportContextId(o1 as SQLiteDatabase, b1)
                if(nid == null) {
                    val cv = ContentValues()
                    cv.put("backend_name", b1.backendName)
                    cv.put("priority", PriorityMapper.priorityToInt(b1.priority))
                    cv.put("next_request_ms", 0)
                    val extras = b1.extras
                    if(extras != null) cv.put("extras", Base64.encodeToString(extras, 0))
                    nid = o1.insert("transport_contexts", null, cv)
                }
                val holder = d1.payload
                val bytes = holder.bytes
                val len = bytes.size
                val e = c1.config.maxBlobSize
                // A payload up to maxBlobSize is stored inline in the events row. A larger one
                // leaves an empty payload column there and is written to event_payloads instead.
                val isInline = len <= e
                val cid = nid
                val content = ContentValues()
                content.put("context_id", cid)
                content.put("transport_name", e1)
                content.put("timestamp_ms", d1.eventMillis)
                content.put("uptime_ms", d1.uptimeMillis)
                content.put("payload_encoding", holder.encoding.name)
                content.put("code", d1.code)
                content.put("num_attempts", 0)
                content.put("inline", isInline)
                val payload = if(isInline) bytes else ByteArray(0)
                content.put("payload", payload)
                content.put("product_id", d1.productId)
                content.put("pseudonymous_id", d1.pseudonymousId)
                content.put("experiment_ids_clear_blob", d1.experimentIdsClear)
                content.put("experiment_ids_encrypted_blob", d1.experimentIdsEncrypted)
                val eventId = o1.insert("events", null, content)
                if(!isInline) { //payload too big for one row: store it in chunks
                    // The chunk count rounds up. With 2500 bytes and a limit of 1000 there are 3
                    // chunks: sequence 1 holds bytes 0–999, sequence 2 holds 1000–1999, and
                    // sequence 3 holds the last 500.
                    val chunks = Math.ceil(bytes.size.toDouble() / e).toInt()
                    for(i in 1..chunks) {
                        val len2 = Math.min(i * e, bytes.size)
                        val chunk = Arrays.copyOfRange(bytes, (i - 1) * e, len2)
                        val content = ContentValues()
                        content.put("event_id", eventId)
                        content.put("sequence_num", i)
                        content.put("bytes", chunk)
                        o1.insert("event_payloads", null, content)
                    }
                }
                // Each metadata entry becomes its own event_metadata row tied to the new event id.
                // An empty map writes no rows.
                val meta = Collections.unmodifiableMap(d1.metadata)
                for(entry in meta.entries) {
                    val content = ContentValues()
                    content.put("event_id", eventId)
                    content.put("name", entry.key)
                    content.put("value", entry.value)
                    o1.insert("event_metadata", null, content)
                }
                return eventId
            }
            //load event
            7 -> {
                // Kind 7 depends on the cursor's column order: 0 id, 1 transport name, 2
                // timestamp, 3 uptime, 4 encoding, 5 payload, 6 code, 7 inline flag, 8 product id,
                // 9 pseudonymous id, 10 and 11 experiment blobs.
                val b1 = second as ArrayList<EventRow>
                val d1 = first as SQLiteEventStore
                val db = o1 as Cursor
                while(db.moveToNext()) {
                    val a1 = db.getLong(0)
                    val a = db.getInt(7) != 0 //payload stored inline
                    val b = EventBuilder()
                    b.metadata = HashMap()
                    val a2 = db.getString(1)
                    if (a2 == null) {
                        // A null transport name stops the whole read; rows already added to the
                        // list stay there.
                        throw NullPointerException("Null transportName")
                    }
                    b.transportName = a2
                    b.eventMillis = db.getLong(2)
                    b.uptimeMillis = db.getLong(3)
                    if(a) {
                        val enc = db.getString(4)
                        // A stored null encoding falls back to the store's default encoding. The
                        // same rule applies to chunked payloads below.
                        val enc2 = if(enc == null) {
                            SQLiteEventStore.DEFAULT_ENCODING
                        }
                        else {
                            PayloadEncoding.of(enc)
                        }
                        val payload = db.getBlob(5)
                        b.payload = PayloadHolder(enc2, payload)
                    }
                    else {
                        val enc = db.getString(4)
                        val enc2 = if(enc == null) SQLiteEventStore.DEFAULT_ENCODING else PayloadEncoding.of(enc)
                        //find payload spanned outside
                        val bytes: ByteArray
                        // Chunks are ordered by sequence_num, so concatenation restores the
                        // original byte order. For example, chunks of 1000, 1000 and 500 bytes
                        // rebuild a 2500-byte array.
                        val c = d1.getDb().query("event_payloads", arrayOf("bytes"), "event_id = ?", arrayOf(a1.toString()), null, null, "sequence_num")
                        try {
                            var totalSize = 0
                            val tempbytes = ArrayList<ByteArray>()
                            while(c.moveToNext()) {
                                val partialBytes = c.getBlob(0)
                                tempbytes.add(partialBytes)
                                totalSize += partialBytes.size
                            }
                            bytes = ByteArray(totalSize)
                            var toCopyStart = 0
                            for(index in 0 until tempbytes.size) {
                                val partialBytes = tempbytes[index]
                                System.arraycopy(partialBytes, 0, bytes, toCopyStart, partialBytes.size)
                                toCopyStart += partialBytes.size
                            }
                        }
                        finally {
                            c.close()
                        }
                        b.payload = PayloadHolder(enc2, bytes)
                    }
                    // Nullable columns are copied only when present, leaving the builder's
                    // defaults for NULL values.
                    if(!db.isNull(6)) {
                        b.code = db.getInt(6)
                    }
                    if(!db.isNull(8)) {
                        b.productId = db.getInt(8)
                    }
                    if(!db.isNull(9)) {
                        b.pseudonymousId = db.getString(9)
                    }
                    if(!db.isNull(10)) {
                        b.experimentIdsClear = db.getBlob(10)
                    }
                    if(!db.isNull(11)) {
                        b.experimentIdsEncrypted = db.getBlob(11)
                    }
                    val c1 = b.build()
                    // Every row gets the same TransportContext taken from third, so the cursor
                    // must hold events of that one context.
                    val d = third as TransportContext
                    val e = EventRow(a1, d, c1)
                    b1.add(e)
                }
            }
            else -> { //metric
                // Each cursor row holds a transport name, a numeric reason and a count, and the
                // rows are grouped by name into the map passed in second.
                val e1 = first as SQLiteEventStore
                val db = o1 as Cursor
                val pair = second as HashMap<String, MutableList<EventDropped>>
                while(db.moveToNext()) {
                    val transportName = db.getString(0)
                    val reasonInt = db.getInt(1)
                    var reason = ReasonCode.REASON_UNKNOWN
                    // Value 0 keeps REASON_UNKNOWN without logging; values above 6 or below 0 also
                    // end as REASON_UNKNOWN but are logged.
                    if(reasonInt == 0) {
                    }
                    else if(reasonInt == 1) {
                        reason = ReasonCode.MESSAGE_TOO_OLD
                    }
                    else if(reasonInt == 2) {
                        reason = ReasonCode.CACHE_FULL
                    }
                    else if(reasonInt == 3) {
                        reason = ReasonCode.PAYLOAD_TOO_BIG
                    }
                    else if(reasonInt == 4) {
                        reason = ReasonCode.MAX_RETRIES_REACHED
                    }
                    else if(reasonInt == 5) {
                        reason = ReasonCode.INVALID_PAYLOD
                    }
                    else if(reasonInt == 6) {
                        reason = ReasonCode.SERVER_ERROR
                    }
                    else {
                        LogDebug.logDebug(reasonInt,"SQLiteEventStore", "%n is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN")
                    }
                    val count = db.getLong(2)
                    // The first row for a name creates its list. Later rows with the same name
                    // append further entries rather than summing counts.
                    if(!pair.containsKey(transportName)) {
                        pair[transportName] = ArrayList<EventDropped>()
                    }
                    pair[transportName]!!.add(EventDropped(count, reason))
                }
                val b1 = third as MetricsBuilder
                // One EventGroup is added per transport name, in the map's iteration order.
                for(entry in pair.entries) {
                    val key = entry.key
                    val value = Collections.unmodifiableList(entry.value)
                    val metric = EventGroup(key, value)
                    (b1.logSources as ArrayList<EventGroup>).add(metric)
                }
                val now = e1.wallClock.getTime()
                val database = e1.getDb()
                database.beginTransaction()
                // The window runs from the stored last-upload time to the current wall-clock time.
                // The transaction is marked successful only after the read, and ending it in
                // finally closes it even when the query throws.
                b1.timeWindow = try {
                    val cursor = database.rawQuery("SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1", arrayOf<String>())
                    val window = try {
                        cursor.moveToNext()
                        ClockState(cursor.getLong(0), now)
                    }
                    finally {
                        cursor.close()
                    }
                    database.setTransactionSuccessful()
                    window
                }
                finally {
                    database.endTransaction()
                }
                val query = e1.getDb().compileStatement("PRAGMA page_count").simpleQueryForLong()
                val query2 = e1.getDb().compileStatement("PRAGMA page_size").simpleQueryForLong()
                val value = query * query2
                // The storage figure compares the current database size with the default limits'
                // maxStorageSize, not with this store's config.
                val max = LimitsHolder.DEFAULT.maxStorageSize
                val defs = LimitsValue(value, max)
                b1.globalMetrics = LimitsBudget(defs)
                b1.appNamespace = e1.packageName.get() as String
                // The snapshot is built from the builder fields set just above; the casts rely on
                // that order.
                return MetricsSnapshot(b1.timeWindow as ClockState, Collections.unmodifiableList(b1.logSources as ArrayList<EventGroup>),
                    b1.globalMetrics as LimitsBudget, b1.appNamespace as String)
            }
        }

        return null
    }

    /**
     * Looks up the job stored in the context under CancelToken.INSTANCE, which may be null. It
     * registers the cancellation listener on the completer before launching, so the listener is
     * already in place when the launched work starts.
     */
    override fun attachCompleter(completer: FormTask<Any?>): Any? {
        val d1 = first as CoroutineContext
        val a1 = d1.get(CancelToken.INSTANCE) as Job?
        val b_ = JobCallback(a1, 4)
        completer.addCancellationListener(b_, ImmediateExecutor.INSTANCE)
        return ScopeLauncher.launch(ScopeFactory.create(d1), null, second as ScopeBuilder, FlowSender(third as Function2<*, *, *>, completer, null), 1)
    }

    /**
     * Applies a remote change set in three stages: per-target document membership and metadata,
     * then document contents, then the global snapshot version. It returns the views computed for
     * the changed documents.
     */
    override fun get(): Any? {
        val a1 = first as SqlDelightStore
        val d1 = second as MultiHolder
        val persistence = a1.persistence
        val sequenceNumber = persistence.getReferenceDelegate().getCurrentSequenceNumber()
        val changes = d1.targetChanges as Map<Int, TargetChange>
        val targetCache = a1.targetCache
        for(entry in changes.entries) {
            val targetId = entry.key
            val change = entry.value
            val targetData = a1.targetDataById.get(targetId) as TargetData?
            if (targetData == null) {
                continue
            }
            val removed = change.removedDocuments
            val a2 = targetCache.persistence
            // Each statement is compiled once per target and rebound for every key. clearBindings
            // keeps values from the previous key from carrying over.
            val deleteStatement = a2.db.compileStatement("DELETE FROM target_documents WHERE target_id = ? AND path = ?")
            for(item in removed) {
                val key = item as DocumentKey
                val path = PathEncoder.encode(key.path)
                deleteStatement.clearBindings()
                LocalPersistence.bind(deleteStatement, arrayOf<Any?>(targetId, path))
                deleteStatement.executeUpdateDelete()
                a2.referenceDelegate.markReferenced(key)
            }
            val added = change.addedDocuments
            val a3 = targetCache.persistence
            // INSERT OR IGNORE keeps an already-present (target, path) pair from failing the
            // insert.
            val insertStatement = a3.db.compileStatement("INSERT OR IGNORE INTO target_documents (target_id, path) VALUES (?, ?)")
            for(item in added) {
                val key = item as DocumentKey
                val path = PathEncoder.encode(key.path)
                insertStatement.clearBindings()
                LocalPersistence.bind(insertStatement, arrayOf<Any?>(targetId, path))
                insertStatement.executeUpdateDelete()
                a3.referenceDelegate.markReferenced(key)
            }
            var newData = targetData.withSequenceNumber(sequenceNumber)
            // A target listed as mismatched gets an empty resume token and NONE versions, so its
            // stored progress is cleared.
            if ((d1.targetMismatches as Map<*, *>).containsKey(targetId)) {
                // a mismatched target starts over without resume token and snapshot
                val none = DocumentVersion.NONE
                val reset = newData.withResumeToken(ByteString.EMPTY, none)
                newData = TargetData(reset.target, reset.targetId, reset.sequenceNumber, reset.purpose, reset.snapshotVersion, none,
                    reset.resumeToken, null)
            } else {
                val resumeToken = change.resumeToken
                // An empty resume token in the change keeps the target's previous token and
                // snapshot version.
                if (!resumeToken.isEmpty()) {
                    newData = newData.withResumeToken(resumeToken, d1.snapshotVersion as DocumentVersion)
                }
            }
            a1.targetDataById.put(targetId, newData)
            // The new data always replaces the in-memory entry, but it is only written to the
            // target cache when shouldPersistTargetData accepts the old and new pair.
            if (SqlDelightStore.shouldPersistTargetData(targetData, newData, change)) {
                targetCache.updateTargetData(newData)
            }
        }
        val docUpdates = d1.documentUpdates as Map<DocumentKey, MaybeDocument>
        for(docKey in docUpdates.keys) {
            // Only updated documents that are in the resolved limbo set are marked referenced.
            if ((d1.resolvedLimboDocuments as Set<*>).contains(docKey)) {
                persistence.getReferenceDelegate().markReferenced(docKey)
            }
        }
        val changedDocs = HashMap<DocumentKey, MaybeDocument>()
        val removedKeys = ArrayList<DocumentKey>()
        val existenceChangedKeys = HashSet<DocumentKey>()
        val remoteDocuments = a1.remoteDocuments
        // Existing documents are fetched in one call. The cast assumes getAll returns an entry for
        // every requested key.
        val existingDocs = remoteDocuments.getAll(docUpdates.keys)
        for (entry in docUpdates.entries) {
            val key = entry.key
            val doc = entry.value
            val existingDoc = existingDocs[key] as MaybeDocument
            // Keys whose found/not-found status differs are recorded even if the update is later
            // ignored as outdated.
            if (doc.isFoundDocument() != existingDoc.isFoundDocument()) {
                existenceChangedKeys.add(key)
            }
            // An update of document type ordinal 3 with version NONE is treated as a removal. It
            // is reported as changed but deleted in one batch after the loop instead of being
            // added.
            if (EnumOrdinals.matches(doc.documentType, 3) && doc.version == DocumentVersion.NONE) {
                removedKeys.add(doc.key)
                changedDocs[key] = doc
                continue
            }
            // An update is ignored when the existing document's type is not ordinal 1 and either
            // its version is older, or it is equal while the existing document has no local
            // mutations and a state other than ordinal 2. For example, with an existing v5, v3 is
            // ignored, v5 is usually ignored, and v6 is applied.
            if (!EnumOrdinals.matches(existingDoc.documentType, 1) && doc.version.compareWith(existingDoc.version) <= 0 &&
                    (doc.version.compareWith(existingDoc.version) != 0 || !existingDoc.hasLocalMutations() && !EnumOrdinals.matches(existingDoc.documentState, 2))) {
                DebugLog.log(1, "LocalStore", "Ignoring outdated watch update for %s.Current version: %s  Watch version: %s", key, existingDoc.version, doc.version)
                continue
            }
            // An update without a read time fails the assertion before anything is added.
            AnalyticsConfig.hardAssert(DocumentVersion.NONE != doc.readTime, "Cannot add a document when the remote version is zero")
            remoteDocuments.add(doc, doc.readTime)
            changedDocs[key] = doc
        }
        remoteDocuments.removeAll(removedKeys)
        val lastRemoteVersion = targetCache.getLastRemoteSnapshotVersion()
        val remoteSnapshotVersion = third as DocumentVersion
        // The global snapshot version is only advanced when the new one is not NONE. The assertion
        // rejects a version that moves backwards, and writeMetadata persists the change.
        if (remoteSnapshotVersion != DocumentVersion.NONE) {
            AnalyticsConfig.hardAssert(remoteSnapshotVersion.compareWith(lastRemoteVersion) >= 0, "Watch stream reverted to previous snapshot?? (%s < %s)", remoteSnapshotVersion, lastRemoteVersion)
            targetCache.lastRemoteSnapshotVersion = remoteSnapshotVersion
            targetCache.writeMetadata()
        }
        return a1.localDocuments.computeViews(changedDocs, existenceChangedKeys)
    }
}
