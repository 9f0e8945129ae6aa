/*
 * Serves several unrelated roles through one boolean and two untyped slots, state and transport,
 * whose meaning depends on the methods a caller uses. As an alert helper it builds a dialog from a
 * message payload and posts it. As a purchase builder it validates a ProductParams list in
 * transport against an AdListener2 in state. As a transport listener it logs lifecycle events on a
 * TransportSet in state and queues tasks on that set's executor. As a MessageProducer it runs a
 * Runnable once and then polls queued streams. Each role casts the slots to its own types, so
 * mixing roles ends in ClassCastException.
 */
package ads;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;

import billing.ProductInfo;
import billing.ProductParams;
import billing.PurchaseFlowParams;

import com.google.android.gms.internal.play_billing.zzco;

import common.ResultUtils;

import app.helpers.MiscHelpers;

import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ScheduledFuture;

import transport.ClientTransport;
import transport.ConnectionTransport;
import transport.DispatchTask;
import transport.ListenerTask;
import transport.MessageProducer;
import transport.ClientTransportListener;
import transport.TransportSet;

public class PendingAction implements ClientTransportListener, MessageProducer {
    /**
     * Reused per role: set by shutdownWith and checked by transportTerminated2, a run-once flag in
     * next(), a guard in setFuture, and the offerPersonalized value in purchase params.
     */
    public boolean shutdown;
    public Object state;
    /**
     * Holds a ProductParams list, a ClientTransport, a Runnable or a lock object, depending on the
     * role.
     */
    public Object transport;

    public PendingAction() {
        com.facebook.appevents.m_2.c("Alert.show", new TaggedCallback(this, 1));
    }

    public PendingAction(Object transport) {
        this.transport = transport;
    }

    public PendingAction(Object state, Object transport) {
        this.state = state;
        this.shutdown = false;
        this.transport = transport;
    }

    public PendingAction(int i) {}

    public void showAlert(AdEventLogger pendingActionMessage) {
        Context ctx = com.facebook.appevents.m_2.a;
        // With no stored context the alert is dropped without notice.
        if (ctx == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx, android.R.style.Theme_Material_Dialog_Alert);
        EventParams msg = pendingActionMessage.payload;
        String message = msg.getString("message");
        String title = msg.getString("title");
        String positive = msg.getString("positive");
        String negative = msg.getString("negative");

        builder.setMessage(message);
        builder.setTitle(title);
        builder.setPositiveButton(positive, new DialogClickHandler(this, pendingActionMessage, 0));

        // An empty negative label means the dialog gets only a positive button.
        if (!negative.equals("")) {
            builder.setNegativeButton(negative, new DialogClickHandler(this, pendingActionMessage, 1));
        }

        // Cancelling the dialog also hands the same message to a handler, not only button clicks.
        builder.setOnCancelListener(new DialogCancelHandler(0, this, pendingActionMessage));

        AdUtils.post(new ControllerTask(16, this, builder));
    }

    public PurchaseFlowParams buildPurchaseParams() {
        boolean hasOldSku;
        boolean hasExternalId;
        boolean hasList;
        PurchaseFlowParams purchaseParams =
                new PurchaseFlowParams();
        ArrayList<ProductParams> productDetailsParamsList =
                (ArrayList) this.transport;
        // Stored as 0 or 1 and read again when hasPackageName is set.
        int hasProducts = (productDetailsParamsList != null) && !productDetailsParamsList.isEmpty() ? 1 : 0;
        if (hasProducts == 0) {
            throw new IllegalArgumentException("Details of the products must be provided.");
        }

        ProductParams first = (ProductParams) ((ArrayList) this.transport).get(0);

        int i = 0;

        // Rejects null entries, and any entry after the first whose productType differs from the
        // first's unless it is "play_pass_subs". For example, [subs, inapp] throws, while [subs,
        // play_pass_subs] passes.
        do {
            if (i >= ((ArrayList) this.transport).size()) {
                break;
            }

            ProductParams params = (ProductParams) ((ArrayList) this.transport).get(i);
            if (params == null) {
                throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
            }

            if (i != 0) {
                ProductInfo info = params.productInfo;
                if (!info.productType.equals(first.productInfo.productType)) {
                    if (!info.productType.equals("play_pass_subs")) {
                        throw new IllegalArgumentException("All products should have same ProductType.");
                    }
                }
            }

            ++i;
        } while (true);

        String firstPackageName = first.productInfo.json.optString("packageName");
        // The first entry is compared with itself too. The check is skipped whenever the first or
        // the current entry is "play_pass_subs".
        Iterator<ProductParams> it = ((ArrayList) this.transport).iterator();
        while (it.hasNext()) {
            ProductParams next = it.next();
            if (!first.productInfo.productType.equals("play_pass_subs")) {
                if (!next.productInfo.productType.equals("play_pass_subs")) {
                    if (!firstPackageName.equals(next.productInfo.json.optString("packageName"))) {
                        throw new IllegalArgumentException("All products must have the same " +
                                "package name.");
                    }
                }
            }
        }

        purchaseParams.hasPackageName = (hasProducts != 0) && !((ProductParams) ((ArrayList) this.transport).get(0))
                .productInfo.json.optString("packageName").isEmpty() ? true : false;
        purchaseParams.accountId = null;
        purchaseParams.profileId = null;
        AdListener2 convertToBillingDataParams = (AdListener2) this.state;
        // Throws NullPointerException at this point when state is null.
        convertToBillingDataParams.getClass();

        // Both tests are on null, so hasOldSku and hasExternalId are false. The call therefore
        // throws below unless allowEmptyOldPurchase is true.
        if (TextUtils.isEmpty(null) && TextUtils.isEmpty(null)) {
            hasOldSku = false;
        } else {
            hasOldSku = true;
        }

        hasExternalId = TextUtils.isEmpty(null) ? false : true;
        hasList = false;
        if (hasOldSku && hasExternalId) {
            throw new IllegalArgumentException("Please provide Old SKU purchase information" +
                    "(token/id) or original external transaction id, not both.");
        }

        if (!(convertToBillingDataParams.allowEmptyOldPurchase) && !hasOldSku && !hasExternalId) {
            throw new IllegalArgumentException("Old SKU purchase information(token/id) or" +
                    " original external transaction id must be provided.");
        }

        purchase.SubscriptionUpdate subscriptionUpdateParamsBuilder =
                new purchase.SubscriptionUpdate();
        subscriptionUpdateParamsBuilder.oldPurchaseToken = null;
        subscriptionUpdateParamsBuilder.replacementMode = 0;
        subscriptionUpdateParamsBuilder.prorationMode = 0;
        subscriptionUpdateParamsBuilder.externalTransactionId = null;
        purchaseParams.subscriptionUpdate = subscriptionUpdateParamsBuilder;
        purchaseParams.legacyItems = new ArrayList();
        // The shutdown flag doubles as the personalized-offer setting.
        purchaseParams.offerPersonalized = this.shutdown;
        ArrayList<ProductParams> billingDataParams =
                (ArrayList) this.transport;
        // An empty or null list threw earlier, so hasList is true here and the zzk branch is
        // taken.
        if (billingDataParams != null) {
            hasList = true;
        }

        purchaseParams.productParamsList = hasList ? zzco.zzk(billingDataParams) : zzco.zzl();


        return purchaseParams;
    }

    public void setFuture(ScheduledFuture scheduledFuture) {
        // transport serves as the lock, and once shutdown is set a later future is ignored.
        synchronized (this.transport) {
            if (!this.shutdown) {
                this.state = scheduledFuture;
            }
        }
    }

    @Override
    public void onReady() {
        TransportSet transportSet = (TransportSet) this.state;
        transportSet.logger.log(2, "READY");
        ListenerTask readyTask = new ListenerTask(this, 0);

        transportSet.executor.execute(readyTask);
    }

    @Override
    public void startTransport(boolean timerPaused) {
        // transport must be a ConnectionTransport; timerPaused goes unchanged into the queued
        // task.
        ConnectionTransport stream = (ConnectionTransport) ((ClientTransport) this.transport);
        TransportSet transportSet = (TransportSet) this.state;
        transportSet.getClass();
        androidx.lifecycle.y0_2 streamTask =
                new androidx.lifecycle.y0_2(transportSet, stream, timerPaused);

        transportSet.executor.execute(streamTask);
    }

    @Override
    public void shutdownWith(rpc.CallStatus status) {
        TransportSet transportSet = (TransportSet) this.state;
        rpc.TransportLogger logger = transportSet.logger;

        logger.logFormat("{0} SHUTDOWN with {1}", 2, ((ClientTransport) this.transport).getLogId(),
                TransportSet.describeStatus(status));
        // Set before queueing so that transportTerminated2 passes its checkState.
        this.shutdown = true;
        DispatchTask statusTask = new DispatchTask(18, this, status);

        transportSet.executor.execute(statusTask);
    }

    @Override
    public InputStream next() {
        // The Runnable runs only on the first call. Every call polls the deque reached through
        // state.source.queue, returning null once it is empty.
        if (!this.shutdown) {
            ((Runnable) this.transport).run();
            this.shutdown = true;
        }
        return ((InputStream) ((ArrayDeque) ((StreamBuffer) ((StreamBuffer) this.state).source).queue).poll());
    }

    @Override
    public void transportTerminated2() {
        ResultUtils.checkState(this.shutdown, "transportShutdown() must be called before transportTerminated().");
        TransportSet transportSet = (TransportSet) this.state;
        rpc.TransportLogger logger = transportSet.logger;
        Object[] arg = new Object[1];
        ClientTransport clientTransport = (ClientTransport) this.transport;
        arg[0] = clientTransport.getLogId();
        logger.logFormat("{0} Terminated", 2, arg);
        // Drops this transport from the registry, keyed by the numeric id of its log id.
        rpc.InstrumentedRef removed = transportSet.registry.entries.remove(Long.valueOf(clientTransport.getLogId().id));

        ConnectionTransport stream = (ConnectionTransport) clientTransport;

        androidx.lifecycle.y0_2 streamTask = new androidx.lifecycle.y0_2(transportSet, stream, false);

        rpc.TaskQueue executor = transportSet.executor;
        executor.execute(streamTask);

        // Any registered listener is unexpected at this point.
        for (Object callback : (transportSet.listeners)) {
            MiscHelpers.consume(callback);
            clientTransport.getAttributes();
            throw new NullPointerException();
        }
        // Queued last, after the stream task.
        ListenerTask terminatedTask = new ListenerTask(this, 1);

        executor.execute(terminatedTask);
        return;
    }

    @Override
    public rpc.TransportAttributes checkPendingStreams(rpc.TransportAttributes status) {
        for (Object callback : (((TransportSet) this.state).listeners)) {
            MiscHelpers.consume(callback);
            throw new NullPointerException();
        }
        // With no listeners, the given attributes come back unchanged.
        return status;
    }
}
