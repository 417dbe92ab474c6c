/*
 * Runs many unrelated callback jobs through one class: the constructor's tag picks the branch that
 * each interface method takes, and target is cast to whatever that branch needs. The event-store
 * branches of execute and transform work together. Tag 19 builds a second instance with tag 23 and
 * passes it to the store's transaction runner, so the transform branch gets the database and
 * clears dropped-event counts. The other execute branches run their SQL between beginTransaction
 * and endTransaction themselves. The remaining methods either hand a completer to a camera or
 * future object, forward an event, count images, or backfill index entries for collection groups
 * until a document budget runs out.
 */
package app.callback

import accessibility.AccessibilityCommand
import accessibility.CommandArguments
import activityresult.ResultCallback
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.Canvas
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.camera.core.impl.DeferrableSurface
import arch.MappingFunction
import camera2.RepeatingRequestWaiter
import capture.CameraProviderSource
import capture.CaptureEvent
import capture.CounterHolder
import capture.ImageReaderHolder
import com.applovin.impl.v4_2
import com.canhub.cropper.CropImageActivity
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.android.material.canvas.CanvasCompat
import com.google.android.material.carousel.MaskableFrameLayout
import com.elnetra.featuremain.ui.BaseMainActivity
import concurrent.PendingFuture
import coroutines.CoroutineLauncher
import coroutines.DeferredJob
import coroutines.DispatcherHolder
import cropper.ImagePickHelper
import events.EventQueue
import executor.CameraExecutors
import futures.FutureAdapter
import futures.Resolver
import futureutil.AsyncFunction
import futureutil.Futures
import handlers.EventHandler
import imagereader.ImageAvailableListener
import imagereader.ImageReaderProxy
import inject.DeferredHandler
import inject.Provider
import interop.CompletionCallback
import java.util.Collections
import launch.BlockRunner
import lifecycle.LifecycleScopes
import local.DocumentsResult
import local.IndexBackfiller
import local.OverlayRowCallback
import local.SqlitePersistence
import local.StoreCallback
import mainui.ActivityResultBlock
import metrics.ClientMetrics
import metrics.DropReason
import metrics.MetricsBuilder
import model.IndexOffset
import model.MutableDocument
import mutation.Overlay
import mutation.PatchMutation
import persistence.EventMetadata
import persistence.EventStore
import persistence.StoreFunction
import preview.TextureViewImpl
import processing.YuvToJpegProcessor
import readers.CursorReader
import scheduling.MetricsCleaner
import scheduling.SchedulerHolder
import scheduling.WorkScheduler
import synchronization.CriticalSection
import transport.TransportContext
import util.BackgroundQueue
import util.Logger
import util.Supplier

/**
 * One callback type shared by many call sites; [tag] selects which behaviour runs on [target].
 */
class TaggedCallback(
    val target: Any?,
    val tag: Int,
) : DeferredHandler,
    Resolver,
    Supplier,
    OnSuccessListener<Any?>,
    ImageAvailableListener,
    ResultCallback,
    AsyncFunction,
    CriticalSection,
    StoreFunction,
    MappingFunction,
    com.applovin.impl.sdk.c_2.b_2,
    AccessibilityCommand,
    CanvasCompat.CanvasOperation {
    /**
     * Tags 19, 20 and 21 have their own branches, and every other tag is treated as a scheduler
     * holder. Tag 20 returns ClientMetrics, tag 21 returns the deleted row count, and the rest
     * return null.
     */
    override fun execute(): Any? =
        when (tag) {
            // Instead of opening a transaction here, it wraps the store in a tag-23 instance,
            // whose transform branch expects an SQLiteDatabase argument.
            19 -> {
                val store = (target as MetricsCleaner).eventStore as EventStore
                store.inTransaction(TaggedCallback(store, 23))
                null
            }

            // The rows are handed to a StoreCallback that shares metricsBySource and the builder,
            // and its return value is cast to ClientMetrics.
            20 -> {
                val store = target as EventStore
                val builder = MetricsBuilder()
                val metricsBySource = HashMap<Any?, Any?>()
                val database = store.database()
                // setTransactionSuccessful is only reached if the cursor read did not throw, so a
                // failed read ends the transaction without marking it successful.
                database.beginTransaction()
                val metrics =
                    try {
                        val loaded =
                            EventStore.tryWithCursor(
                                database.rawQuery(
                                    "SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                                    arrayOf<String>(),
                                ),
                                StoreCallback(store, metricsBySource, builder, 9),
                            ) as ClientMetrics
                        database.setTransactionSuccessful()
                        loaded
                    } finally {
                        database.endTransaction()
                    }
                metrics
            }

            21 -> {
                val store = target as EventStore
                // Despite its name, this is a millisecond timestamp rather than a count. For
                // example, with a clock time of 1,000,000 and a clean-up age of 600,000, events
                // stamped before 400,000 are counted and then deleted.
                val cutoffCount = store.clock.time() - store.config.eventCleanUpAge()
                store.database().run {
                    beginTransaction()
                    try {
                        // Drops are recorded per transport name before the delete, and inside the
                        // same transaction. The same cutoff string is used in both statements, so
                        // the counts describe exactly the rows removed.
                        rawQuery(
                            "SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                            arrayOf(cutoffCount.toString()),
                        ).use { cursor ->
                            while (cursor.moveToNext()) {
                                val count = cursor.getInt(0)
                                val backendName = cursor.getString(1)
                                store.recordLogEventDropped(
                                    count,
                                    DropReason.MESSAGE_TOO_OLD,
                                    backendName,
                                )
                            }
                        }

                        // SQLiteDatabase.delete returns the number of rows removed, and that
                        // number becomes the result of execute.
                        val deleted =
                            delete("events", "timestamp_ms < ?", arrayOf(cutoffCount.toString()))

                        setTransactionSuccessful()

                        deleted
                    } finally {
                        endTransaction()
                    }
                }
            }

            else -> {
                // Only contexts that still have at least one event are selected, and DISTINCT
                // keeps each context to one row even when it has many events.
                val holder = target as SchedulerHolder
                val database = (holder.eventStore as EventStore).database()
                database.beginTransaction()
                val contexts =
                    try {
                        val loaded =
                            EventStore.tryWithCursor(
                                database.rawQuery(
                                    "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                                    arrayOf<String>(),
                                ),
                                CursorReader(4),
                            ) as List<*>
                        database.setTransactionSuccessful()
                        loaded
                    } finally {
                        database.endTransaction()
                    }
                // Scheduling runs after endTransaction, so the database transaction is not held
                // open while work is scheduled.
                for (context in contexts) {
                    (holder.scheduler as WorkScheduler).schedule(context as TransportContext, 1, false)
                }
                null
            }
        }

    /**
     * Ignores tag and passes the change straight to a static helper with the target.
     */
    override fun a(change: com.applovin.impl.sdk.c_2.a_2) {
        com.applovin.impl.sdk.d_2.a(target as com.applovin.impl.sdk.d_2, change)
    }

    /**
     * The input is ignored, and the same initFuture from the provider source is returned for every
     * call.
     */
    override fun apply(v: Any?): PendingFuture? {
        v as Void?

        return (target as CameraProviderSource).initFuture
    }

    override fun onResult(result: Any?) {
        when (tag) {
            // Launches the result block in the activity's lifecycle scope on the background
            // dispatcher, so the work is tied to that activity's lifecycle scope.
            12 -> {
                val resultValue = result as Boolean
                val activity = target as BaseMainActivity
                val block = ActivityResultBlock(resultValue, activity, null)
                CoroutineLauncher.launch(
                    LifecycleScopes.scopeOf(activity),
                    DispatcherHolder.background,
                    BlockRunner(block, null),
                    2,
                )
            }

            else -> {
                val activityResult = result as ActivityResult
                val helper = target as ImagePickHelper
                val resultCode = activityResult.a
                val activity = helper.host.activity as CropImageActivity
                // -1 is Activity.RESULT_OK. Any other code, including cancel, finishes the crop
                // activity with result 0 (RESULT_CANCELED).
                if (resultCode == -1) {
                    // When the result supplies no URI, the URI kept for a camera capture is used
                    // instead. If both are null, the crop activity is cancelled.
                    val data = activityResult.b?.data ?: helper.cameraImageUri
                    if (data == null) {
                        activity.setResult(0)
                        activity.finish()
                    } else {
                        activity.C = data
                        val view = activity.E
                        // If the view is not there yet, the URI is still stored on the activity,
                        // but nothing is loaded.
                        if (view != null) {
                            view.setImageUriAsync(data)
                        }
                    }
                } else {
                    activity.setResult(0)
                    activity.finish()
                }
            }
        }
    }

    override fun handle(provider: Provider) {
        val tokenProvider = target as TokenProvider
        synchronized(tokenProvider) {
            if (provider.get() != null) {
                throw ClassCastException()
            }
            synchronized(tokenProvider) {
                val listener = tokenProvider.changeListener
                if (listener != null) {
                    synchronized(tokenProvider) {}
                    listener.onValue(User.UNAUTHENTICATED)
                }
            }
            throw NullPointerException()
        }
    }

    /**
     * Each branch stores the completer where its target will later complete it, and returns a
     * label string that names the target.
     */
    override fun attachCompleter(completer: FutureAdapter.Completer): Any =
        when (tag) {
            1 -> {
                val waiter = target as RepeatingRequestWaiter
                waiter.startCompleter = completer
                "WaitForRepeatingRequestStart[" + waiter + "]"
            }

            7 -> {
                val holder = target as ImageReaderHolder
                // The completer is written under holder.lock, so code that reads closeCompleter
                // under the same lock sees it.
                synchronized(holder.lock) {
                    holder.closeCompleter = completer
                    "ProcessingImageReader-close"
                }
            }

            8 -> {
                val surface = target as DeferrableSurface
                // The completer field is written while holding the surface's lock object.
                synchronized(surface.a) {
                    surface.d = completer
                }
                "DeferrableSurface-termination(" + surface + ")"
            }

            // Connects the completer to the target future through Futures.propagateTransform with
            // an identity function and a direct executor, so the result passes through unchanged
            // on the completing thread.
            10 -> {
                val identity = Futures.identityFunction
                val executor = CameraExecutors.directExecutor()
                val future = target as PendingFuture
                Futures.propagateTransform(false, future, identity, completer, executor)
                "nonCancellationPropagating[" + future + "]"
            }

            11 -> {
                val processor = target as YuvToJpegProcessor
                synchronized(processor.lock) {
                    processor.closeCompleter = completer
                    "YuvToJpegProcessor-close"
                }
            }

            // The completer is put into the holder that waits for the next frame.
            16 -> {
                (target as TextureViewImpl).nextFrameCompleter.set(completer)
                "textureViewImpl_waitForNextFrame"
            }

            else -> {
                // Any tag not listed above is treated as a DeferredJob. Its completion hook is
                // given a CompletionCallback that holds both the completer and the job.
                val job = target as DeferredJob
                job.onCompletion(false, true, CompletionCallback(completer, job))
                "Deferred.asListenableFuture"
            }
        }

    /**
     * With tag 5, the call goes to another TaggedCallback, which dispatches again by its own tag,
     * so chains end at a non-5 instance. Other tags wrap the event in a queue entry and hand it to
     * the target handler.
     */
    fun dispatch(event: CaptureEvent) {
        when (tag) {
            5 -> (target as TaggedCallback).dispatch(event)
            else -> {
                val entry = EventQueue.Entry(event, 1)
                (target as EventHandler).handle(entry)
            }
        }
    }

    /**
     * Backfills index entries one collection group at a time until the document budget is used up,
     * no group is returned, or a group comes back that was already handled in this call. It
     * returns how many documents were processed. For example, with a budget of 50 and a first
     * group that changes 30 documents, if the same group is offered again, the loop stops and
     * returns 30.
     */
    override fun get(): Any? {
        val backfiller = target as IndexBackfiller
        val indexSource = backfiller.indexSource
        val indexManager = indexSource.store.indexManager
        val processedGroups = HashSet<String>()
        val maxDocuments = backfiller.maxDocumentsToProcess
        var remaining = maxDocuments
        while (true) {
            if (remaining > 0) {
                val collectionGroup = indexManager.nextCollectionGroupToUpdate()
                if (collectionGroup != null && !processedGroups.contains(collectionGroup)) {
                    Logger.log(1, "IndexBackfiller", "Processing collection: %s", collectionGroup)
                    val groupIndexManager = indexSource.store.indexManager
                    val documentsView = backfiller.documentsSource.store.localDocuments
                    // Reading resumes from the group's stored offset, and at most the remaining
                    // budget of remote documents is read.
                    val existingOffset = groupIndexManager.minOffset(collectionGroup)
                    val documents =
                        documentsView.remoteDocuments.documentsMatching(collectionGroup, existingOffset, remaining)
                    val overlays: HashMap<Any?, Any?>
                    // Overlays are only fetched with whatever budget the remote documents left.
                    // For example, with 50 remaining and 45 documents read, the overlay query is
                    // limited to 5 rows.
                    if (remaining - documents.size > 0) {
                        val largestBatchId = existingOffset.largestBatchId
                        val overlayLimit = remaining - documents.size
                        val overlayQueries = documentsView.overlays
                        val result = HashMap<Any?, Any?>()
                        // These one-element arrays let the row callback record the batch id,
                        // collection path and document id of the last row it read.
                        val lastCollectionPath = arrayOfNulls<String>(1)
                        val lastDocumentId = arrayOfNulls<String>(1)
                        val lastBatchId = IntArray(1)
                        val queue = BackgroundQueue()
                        val persistence = overlayQueries.persistence as SqlitePersistence
                        val firstPage =
                            persistence.query(
                                "SELECT overlay_mutation, largest_batch_id, collection_path, document_id  FROM document_overlays WHERE uid = ? AND collection_group = ? AND largest_batch_id > ? ORDER BY largest_batch_id, collection_path, document_id LIMIT ?",
                            )
                        firstPage.bind(overlayQueries.userId as String, collectionGroup, largestBatchId, overlayLimit)
                        val rowCallback =
                            OverlayRowCallback(overlayQueries, lastBatchId, lastCollectionPath, lastDocumentId, queue, result)
                        overlays = result
                        firstPage.forEach(rowCallback)
                        // The path stays null when the first page returned no rows, and then no
                        // follow-up query runs.
                        if (lastCollectionPath[0] != null) {
                            // Second page: rows sharing the last batch id that sort after the last row read.
                            val secondPage =
                                persistence.query(
                                    "SELECT overlay_mutation, largest_batch_id FROM document_overlays WHERE uid = ? AND collection_group = ? AND (collection_path > ? OR (collection_path = ? AND document_id > ?)) AND largest_batch_id = ?",
                                )
                            val collectionPath = lastCollectionPath[0]
                            val documentId = lastDocumentId[0]
                            val batchId = lastBatchId[0]
                            secondPage.bind(
                                overlayQueries.userId as String,
                                collectionGroup,
                                collectionPath,
                                collectionPath,
                                documentId,
                                batchId,
                            )
                            secondPage.startQuery().use { cursor ->
                                while (cursor.moveToNext()) {
                                    overlayQueries.processOverlayRow(queue, overlays, cursor)
                                }
                            }
                            // Waits for the queued row processing so that the overlays map is
                            // complete before it is used below.
                            queue.drain()
                        }
                    } else {
                        overlays = HashMap()
                    }
                    var latestBatchId = -1
                    // An overlay whose key has no remote document gets one added. Patch mutations
                    // need the stored base document, while other mutations start from an invalid
                    // document. latestBatchId stays -1 when there are no overlays.
                    for (value in overlays.values) {
                        val overlay = value as Overlay
                        if (!documents.containsKey(overlay.mutation().key)) {
                            val key = overlay.mutation().key
                            val sameKey = overlay.mutation().key
                            documents[key] =
                                if (overlay.mutation() is PatchMutation) {
                                    documentsView.remoteDocuments.read(sameKey)
                                } else {
                                    MutableDocument.newInvalid(sameKey)
                                }
                        }
                        latestBatchId = Math.max(latestBatchId, overlay.largestBatchId())
                    }
                    // Every key is passed here, including those added from overlays, before the
                    // views are computed.
                    documentsView.populateOverlays(overlays, documents.keys)
                    val localResult =
                        DocumentsResult.of(
                            latestBatchId,
                            documentsView.computeViews(documents, overlays, Collections.EMPTY_SET),
                        )
                    val changedDocuments = localResult.documents
                    // Index entries are rewritten from the computed views, which have overlays
                    // applied, rather than from the raw remote documents.
                    groupIndexManager.updateIndexEntries(changedDocuments)
                    val iterator = changedDocuments.iterator()
                    var latestOffset = existingOffset
                    while (iterator.hasNext()) {
                        val document = (iterator.next() as Map.Entry<*, *>).value as MutableDocument
                        // Each document's offset uses batch id -1 and is compared with the running
                        // maximum, so the offset ends at the furthest document read, or stays at
                        // the old offset if no document is further.
                        val documentOffset = IndexOffset(document.readTime, document.key, -1)
                        if (documentOffset.compareWith(latestOffset) > 0) {
                            latestOffset = documentOffset
                        }
                    }
                    // The batch id never moves backwards. For example, with an existing largest
                    // batch id of 7 and overlays up to 9, the result is 9. With no overlays,
                    // max(-1, 7) keeps it at 7.
                    val updatedOffset =
                        IndexOffset(
                            latestOffset.readTime,
                            latestOffset.documentKey,
                            Math.max(localResult.batchId, existingOffset.largestBatchId),
                        )
                    Logger.log(1, "IndexBackfiller", "Updating offset: %s", updatedOffset)
                    groupIndexManager.updateCollectionGroup(collectionGroup, updatedOffset)
                    // The budget shrinks by the number of computed documents, which includes
                    // documents added from overlays.
                    remaining -= changedDocuments.size()
                    processedGroups.add(collectionGroup)
                    continue
                }
            }
            return maxDocuments - remaining
        }
    }

    /**
     * Every tag takes the same path: the target is invoked as a one-argument function with the
     * success result.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(result: Any?) {
        when (tag) {
            3 -> (target as (Any?) -> Any?).invoke(result)
            4 -> (target as (Any?) -> Any?).invoke(result)
            else -> (target as (Any?) -> Any?).invoke(result)
        }
    }

    /**
     * The counter is raised under the holder's lock, and onImage is then called outside that lock.
     */
    override fun onImageAvailable(reader: ImageReaderProxy) {
        val holder = target as CounterHolder
        synchronized(holder.lock) {
            holder.count++
        }
        holder.onImage(reader)
    }

    /**
     * Passes the view, child and arguments to a static helper on the drag handle type, and returns
     * its Boolean result.
     */
    override fun perform(child: View, info: CommandArguments?): Boolean =
        BottomSheetDragHandleView.c(
            target as BottomSheetDragHandleView,
            child,
            info,
        )

    /**
     * Forwards the canvas to a static helper together with the target layout.
     */
    override fun run(canvas: Canvas) {
        MaskableFrameLayout.b(target as MaskableFrameLayout, canvas)
    }

    /**
     * Tags 23 and 24 have their own branches, and every other tag goes to a static helper.
     */
    @Suppress("UNCHECKED_CAST")
    override fun transform(v: Any?): Any? =
        when (tag) {
            // This runs inside the transaction started by the tag-19 branch of execute. It deletes
            // every dropped-event row and sets the last upload time to the store clock's current
            // time.
            23 -> {
                val database = v as SQLiteDatabase
                val store = target as EventStore
                database.compileStatement("DELETE FROM log_event_dropped").execute()
                database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.clock.time())
                    .execute()
                null
            }

            24 -> {
                // Groups metadata by the event id in column 0, adding an EventMetadata built from
                // columns 1 and 2 for each row. The first row for an id creates that id's set, and
                // later rows with the same id add to it.
                val cursor = v as Cursor
                while (cursor.moveToNext()) {
                    val id = cursor.getLong(0)
                    val metadataById = target as HashMap<Any?, Any?>
                    var metadata = metadataById[id] as MutableSet<Any?>?
                    if (metadata == null) {
                        metadata = HashSet()
                        metadataById[id] = metadata
                    }
                    metadata.add(EventMetadata(cursor.getString(1), cursor.getString(2)))
                }
                null
            }

            else -> com.applovin.impl.sdk.ad.b_2.z(target as com.applovin.impl.sdk.ad.d_2, v as v4_2)
        }
}
