/*
 * Runs one of several unrelated one-shot jobs, chosen by kind, from four untyped operand slots
 * that run() casts to the types each branch needs. The jobs are: attaching views to an ad's
 * measurement manager; running schema SQL queries into a collector and then releasing a latch;
 * opening or upgrading the event database and handing parsed schemas to a callback; storing work
 * progress inside a WorkDatabase transaction; closing a cascading menu and triggering a submenu
 * item; delivering stream-close notifications; releasing a reference-counted shared resource; and
 * forwarding reward, purchase and dismiss events to a placement listener. Callers must put
 * operands of the cast types in the slots each kind reads, or run() fails with ClassCastException.
 */
package ads;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.work.Data;
import androidx.work.WorkInfo;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.WorkProgress;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.futures.SettableFuture;
import androidx.work.t_2;

import analytics2.Attributes;
import analytics2.BaseEntry;
import analytics.MarkedEntry;
import analytics2.MarkerListener;
import analytics2.Named;
import analytics2.NamedEntry;
import analytics.PlacementMap;
import analytics2.Tracer;

import app.barcode.MatrixEncoder;

import com.tapjoy.TJPlacement;

import app.binding.adapter.DataHolder;
import holder.ListenerHolder;

import app.listener.PlacementListener;
import listener.PlacementNotifier;
import listener.Placements;

import logging.LogHelper;

import menu.CascadingPopup;
import menu.MenuEntry;

import rpc.CallStatus;
import rpc.Headers;

import transport.CachedInstance;
import transport.CloseHandler;
import transport.CloseProgress;
import transport.ResourceHolder;
import transport.RetryingStream;
import transport.SharedResource;
import transport.StreamListener;

import org.json.JSONException;

import ui.widget.DelegateWrapper;

import worker.ProgressUpdater;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

// A tagged Runnable that multiplexes several independent one-shot tasks.
// The `kind` discriminator selects which task run() dispatches to.
public final class MultiTaskRunnable implements Runnable {

    /**
     * The generic form shifts the arguments: f1 is stored in fourth, and f2 to f4 go into first to
     * third, so callers must use that order for the slots each branch reads.
     */
    public MultiTaskRunnable(Object f1, Object f2, Object f3, Object f4, int kind) {
        this.kind = kind;
        this.fourth = f1;
        this.first = f2;
        this.second = f3;
        this.third = f4;
    }

    // Form for kind 1: runs the schema queries against the database,
    // collects the rows and signals the latch.
    public MultiTaskRunnable(EventSchemas sections, SQLiteDatabase db, ResultCollector sink, CountDownLatch latch) {
        // The kind is fixed at 1 so run() takes the query branch, and the latch goes into the
        // fourth slot, where it is counted down after every query has run.
        this.kind = 1;
        this.first = sections;
        this.second = db;
        this.third = sink;
        this.fourth = latch;
    }

    @Override
    public final void run() {
        // Kinds 0 to 8 have their own branches, and any other value, negative ones included,
        // reaches the default placement-event branch.
        switch (kind) {
            case 0: {
                // Registers the overlay and the container with the OMID manager
                // of the ad when that manager is in state 2.
                final String adKey = (String)first;
                final AdSessionRegistry registry = (AdSessionRegistry)fourth;
                try {
                    final AdSession ad = (AdSession)((ConcurrentHashMap)registry.sessions).get(adKey);
                    final AdDestroyable container = (AdDestroyable)((Map)registry.containers).get(adKey);
                    // The session's own manager is used first, and the container's manager is
                    // asked only when the session is missing or has none.
                    OmidManager manager = null;
                    if (ad == null) manager = null; else manager = ad.omidManager;
                    if (manager == null) {
                        if (container != null) manager = container.getOmidManager();
                    }
                    // -1 stands for no manager, so the check below fails, and any state other than
                    // 2 leaves both views unregistered without an error.
                    int state = -1;
                    if (manager != null) state = manager.state;
                    if (manager != null && state == 2) {
                        manager.registerOverlay((WebOverlay)second);
                        manager.registerContainer((AdContainer)third);
                    }
                } catch (IllegalArgumentException e1) {
                    LogHelper.log(0, 0, "" + "IllegalArgumentException when creating omid session", true);
                }
                return;
            }
            case 1: {
                // Run every query of every schema as a cursor query and
                // collect the resulting rows under the schema's name.
                Iterator schemaIterator = ((EventSchemas) this.first).schemas.iterator();
                ResultCollector collector = (ResultCollector)this.third;
                while (schemaIterator.hasNext()) {
                    EventSchema schema = (EventSchema)schemaIterator.next();
                    for (Map.Entry query : (Set<Map.Entry>) schema.queries.entrySet()) {
                        String sql = (String)query.getValue();
                        SQLiteDatabase db = (SQLiteDatabase)this.second;
                        // holder stays null when the cursor is null or has no rows, and the
                        // storing step below is then skipped for this query key.
                        DataHolder holder = null;
                        try {
                            Cursor cursor = db.rawQuery(sql, null);
                            Throwable failure = null;
                            try {
                                if (cursor != null && cursor.moveToFirst()) {
                                    holder = new DataHolder(1);
                                    int column = 0;
                                    // Column metadata (index, name and SQLite type) is taken once
                                    // while the cursor sits on the first row, before any row is
                                    // copied.
                                    while (column < cursor.getColumnCount()) {
                                        String columnName = cursor.getColumnName(column);
                                        int type = cursor.getType(column);
                                        ((ArrayList) holder.getFirst()).add(new ColumnInfo(column, columnName, type));
                                        column++;
                                    }
                                    // This is a do-while because moveToFirst has already placed
                                    // the cursor on row one, so that row is copied before the
                                    // first moveToNext.
                                    do {
                                        DataHolder.addRow(holder, cursor);
                                    } while (cursor.moveToNext());
                                }
                            } catch (Throwable error) {
                                // The failure is held back so the cursor is closed first, as
                                // try-with-resources would do, and an error from close is then
                                // suppressed into the original or thrown alone if there was none.
                                failure = error;
                            }
                            if (cursor != null) {
                                try {
                                    cursor.close();
                                } catch (Throwable closeError) {
                                    if (failure == null) {
                                        throw closeError;
                                    }
                                    failure.addSuppressed(closeError);
                                }
                            }
                            if (failure != null) {
                                throw failure;
                            }
                        } catch (SQLException ex) {
                            LogHelper.log(0, 0, "SQLException on execute query: " + ex.toString(), true);
                        } catch (Throwable ex) {
                            LogHelper.log(0, 0, "Error on execute query: " + ex.toString(), true);
                        }
                        if (holder != null) {
                            String key = (String)query.getKey();
                            collector.getClass();
                            QueryResult result = new QueryResult(key, holder);
                            ConcurrentHashMap results = collector.results;
                            String name = schema.name;
                            // Results are grouped by schema name: the first result for a name
                            // creates a one-element list and later ones are appended, while a name
                            // mapped to a null list gets a new list.
                            if (results.containsKey(name)) {
                                ArrayList list = (ArrayList)results.get(name);
                                if (list != null) {
                                    list.add(result);
                                    continue;
                                }
                            }
                            results.put(name, new ArrayList<>(Collections.singletonList(result)));
                        }
                    }
                }
                // The collector is published and ready is set before countDown, and since the
                // latch gives happens-before ordering, a thread waking from await sees both
                // writes.
                EventLogger logger = EventLogger.getInstance();
                logger.results = collector;
                logger.ready = true;
                ((CountDownLatch)this.fourth).countDown();
                return;
            }
            case 2: {
                EventParams params = (EventParams)this.first;
                // A JSON parse failure leaves schemas null, and the task then returns without
                // opening or touching the database.
                EventSchemas schemas = null;
                try {
                    schemas = new EventSchemas(params);
                } catch (JSONException ex) {
                    LogHelper.log(0, 0, "JSONException on parsing event schemas: " + ex.toString(), true);
                }
                if (schemas != null) {
                    EventDatabase eventDatabase = (EventDatabase)this.fourth;
                    SchemaCallback callback = (SchemaCallback)this.second;
                    Context context = (Context)this.third;
                    // Locking the EventDatabase makes this open and upgrade wait for, and block,
                    // any other code that synchronises on the same object.
                    synchronized (eventDatabase) {
                        try {
                            SQLiteDatabase current = eventDatabase.db;
                            // The handle is reopened whenever it is missing or has been closed, so
                            // later steps always work on an open database.
                            if (current == null || !current.isOpen()) {
                                eventDatabase.db = context.openOrCreateDatabase("adc_events_db", 0, null);
                            }
                            // needUpgrade is true only when the schema version is greater than the
                            // database's stored version, and an equal or lower version skips
                            // applySchema and just enables the database.
                            if (eventDatabase.db.needUpgrade(schemas.version)) {
                                boolean enabled;
                                // Enabling needs both a successful applySchema and a registered
                                // callback, and when enabled, the shared logger's ready flag is
                                // cleared.
                                if (eventDatabase.applySchema(schemas) && eventDatabase.callback != null) {
                                    enabled = true;
                                } else {
                                    enabled = false;
                                }
                                eventDatabase.enabled = enabled;
                                if (enabled) {
                                    eventDatabase.callback.getClass();
                                    EventLogger.getInstance().ready = false;
                                }
                            } else {
                                eventDatabase.enabled = true;
                            }
                            // onSchemaReady runs on the no-upgrade path and after a successful
                            // upgrade, and on neither path when open fails, since the
                            // SQLiteException skips it.
                            if (eventDatabase.enabled) {
                                callback.onSchemaReady(schemas);
                            }
                        } catch (SQLiteException e) {
                            String message = "Database cannot be opened" + e.toString();
                            com.facebook.appevents.m_2.d().n().p(0, 1, message, true);
                        }
                    }
                }
                return;
            }
            case 3: {
                SettableFuture future = (SettableFuture)third;
                UUID id = (UUID)first;
                String workSpecId = id.toString();
                String tag = ProgressUpdater.TAG;
                Data progress = (Data)second;
                t_2.d().a(tag, "Updating progress for " + id + " (" + progress + ")");
                ProgressUpdater updater = (ProgressUpdater)fourth;
                WorkDatabase database = updater.workDatabase;
                // The lookup and the insert share one transaction, and endTransaction in finally
                // commits only if setTransactionSuccessful was reached; an exception rolls the
                // transaction back.
                database.beginTransaction();
                try {
                    WorkSpec workSpec = database.workSpecDao().getWorkSpec(workSpecId);
                    // A missing WorkSpec is treated as an error: the exception goes to the catch,
                    // which logs it and fails the future with it.
                    if (workSpec == null) {
                        throw new IllegalStateException("Calls to setProgressAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.");
                    }
                    // Progress is written only for RUNNING work, and any other state just logs a
                    // warning and still completes the future with null.
                    if (workSpec.state == WorkInfo.State.RUNNING) {
                        WorkProgress entry = new WorkProgress(workSpecId, progress);
                        database.workProgressDao().insert(entry);
                    } else {
                        t_2.d().g(tag, "Ignoring setProgressAsync(...). WorkSpec (" + workSpecId + ") is not in a RUNNING state.");
                    }
                    future.set(null);
                    database.setTransactionSuccessful();
                } catch (Throwable error) {
                    t_2.d().c(ProgressUpdater.TAG, "Error updating Worker progress", error);
                    future.setException(error);
                } finally {
                    database.endTransaction();
                }
                return;
            }
            case 4: {
                MenuEntry entry = (MenuEntry)first;
                if (entry != null) {
                    // closeImmediately is set on the popup only for the duration of the close
                    // call, then reset so later closes behave normally.
                    DelegateWrapper wrapper = (DelegateWrapper)fourth;
                    ((CascadingPopup)wrapper.delegate).closeImmediately = true;
                    entry.menu.close(false);
                    ((CascadingPopup)wrapper.delegate).closeImmediately = false;
                }
                MenuItem item = (MenuItem)second;
                // The item's action runs only if the item is enabled and has a submenu, whether or
                // not an entry was closed first.
                if (item.isEnabled() && item.hasSubMenu()) {
                    ((MenuBuilder)third).performItemAction(item, null, 4);
                }
                return;
            }
            case 5: {
                // Passes the close status, progress and headers straight to the handler.
                CloseHandler handler = (CloseHandler)fourth;
                handler.onClose((CallStatus)first, (CloseProgress)second, (Headers)this.third);
                return;
            }
            case 6: {
                // Sends the same close notification to the listener kept in the ListenerHolder.
                StreamListener listener = (StreamListener)((ListenerHolder)fourth).listener;
                CloseProgress progress = (CloseProgress)this.second;
                Headers headers = (Headers)this.third;
                listener.closed((CallStatus)this.first, progress, headers);
                return;
            }
            case 7: {
                RetryingStream stream = (RetryingStream)fourth;
                // The stream is marked as listener-closed before its listener is told, so the flag
                // is already set while closed() runs.
                stream.listenerClosed = true;
                StreamListener listener = stream.listener;
                CloseProgress progress = (CloseProgress)this.second;
                Headers headers = (Headers)this.third;
                listener.closed((CallStatus)this.first, progress, headers);
                return;
            }
            case 8: {
                // Releases the shared resource once nothing references the
                // instance any more; the destroyer stops when no resource is left.
                synchronized ((ResourceHolder)fourth) {
                    // A nonzero reference count returns right away and leaves the resource open
                    // and still registered.
                    if (((CachedInstance)first).refCount != 0) return;
                    SharedResource resource = (SharedResource)second;
                    try {
                        // The third operand is passed to close, and the finally removes the
                        // resource from the holder even if close throws.
                        resource.close(this.third);
                        return;
                    } finally {
                        ((ResourceHolder)this.fourth).instances.remove(resource);
                        // When the last resource is removed, the destroyer executor is shut down
                        // and set to null.
                        if (((ResourceHolder)this.fourth).instances.isEmpty()) {
                            ((ResourceHolder)this.fourth).destroyer.shutdown();
                            ((ResourceHolder)this.fourth).destroyer = null;
                        }
                    }
                }
            }
            default: {
                // Sends a reward or purchase request if the attributes call for one, then always
                // sends a dismiss event for the placement named in first.
                MatrixEncoder encoder = ((Tracer)this.fourth).encoder;
                String placementName = (String)this.first;
                String content = (String)this.second;
                Attributes attributes = (Attributes)this.third;
                // getClass() is a null check that throws NullPointerException when the tracer has
                // no encoder, before any listener is called.
                encoder.getClass();
                if (attributes != null) {
                    BaseEntry entry = (BaseEntry)attributes;
                    // Named attributes lead to a reward request carrying the entry's name,
                    // MarkerListener attributes to a purchase request with label and count, and
                    // other attribute types to neither.
                    if (entry instanceof Named) {
                        String name = ((NamedEntry)((Named)entry)).name;
                        PlacementMap registry = Placements.registry;
                        TJPlacement placement;
                        // Every registry lookup is made under the registry's own lock and done
                        // again for each step, so a placement missing at that moment is skipped.
                        synchronized (registry) {
                            placement = registry.get(placementName);
                        }
                        if (placement != null) {
                            PlacementListener listener = placement.c;
                            if (listener != null) {
                                listener.onRewardRequest(placement, new MatrixEncoder(13), name);
                            }
                        }
                    } else if (entry instanceof MarkerListener) {
                        MarkedEntry marked = (MarkedEntry)((MarkerListener)entry);
                        String label = marked.label;
                        int count = marked.count;
                        PlacementMap registry = Placements.registry;
                        TJPlacement placement;
                        synchronized (registry) {
                            placement = registry.get(placementName);
                        }
                        if (placement != null) {
                            PlacementListener listener = placement.c;
                            if (listener != null) {
                                listener.onPurchaseRequest(placement, new MatrixEncoder(14), label, count);
                            }
                        }
                    }
                }
                // This dismiss step runs on every call, with or without attributes: the content is
                // recorded and onContentDismiss fires only if the placement exists and has a
                // listener.
                PlacementMap registry = Placements.registry;
                TJPlacement placement;
                synchronized (registry) {
                    placement = registry.get(placementName);
                }
                if (placement != null) {
                    PlacementNotifier.record(content);
                    PlacementListener listener = placement.c;
                    if (listener != null) {
                        listener.onContentDismiss(placement);
                    }
                }
                return;
            }
        }
    }

    /**
     * Chooses the branch that run() takes.
     */
    public final int kind;
    /**
     * These untyped operands mean different things for each kind, and each branch casts them to
     * the types it expects.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
}
