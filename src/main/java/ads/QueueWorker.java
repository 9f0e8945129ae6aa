/*
 * Runs one of two jobs for a MessageQueue, picked by the type given at construction. Type 0 is a
 * consumer loop: it takes EventParams from the owner's messages queue and passes each to
 * MessageQueue.dispatch, and once a 60-second wait brings nothing it stops and clears isRunning.
 * Any other type cancels and drops the owner's pendingFuture when hasPendingWork reports no work
 * left.
 */
package ads;

import app.dispatch2.BoolToStringFormatter;
import util.Strings;

import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public final class QueueWorker implements Runnable {
    public final int type;
    public final MessageQueue owner;

    public QueueWorker(MessageQueue messageQueue, int type) {
        this.type = type;
        this.owner = messageQueue;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                while (true) {
                    try {
                        // poll blocks for up to 60 seconds and returns null only when that time
                        // runs out with the queue still empty.
                        EventParams m = this.owner.messages.poll(60L, TimeUnit.SECONDS);
                        if (m != null) {
                            MessageQueue.dispatch(this.owner, m);
                        } else {
                            LinkedBlockingQueue<EventParams> linkedBlockingQueue = this.owner.messages;
                            synchronized (linkedBlockingQueue) {
                                // Checking again under the queue's lock keeps the loop running if
                                // a message arrived after the poll timed out, so isRunning is only
                                // cleared for a queue that is really empty.
                                if (this.owner.messages.peek() == null) {
                                    this.owner.isRunning = false;
                                    return;
                                }
                            }
                        }
                    } catch (InterruptedException e) {
                        // An interrupt is logged and the loop goes back to polling instead of
                        // exiting.
                        BoolToStringFormatter.log(0, 0, Strings.newBuilder("Native messages thread was interrupted: ").append(e.toString()).toString(), true);
                    }
                }
            default:
                com.facebook.appevents.m_2.d();
                MessageQueue messageQueue = this.owner;
                Future future;
                if (!messageQueue.hasPendingWork() && (future = messageQueue.pendingFuture) != null) {
                    // cancel(false) does not interrupt a task that is already running; the
                    // reference is cleared either way.
                    if (!future.isCancelled()) {
                        messageQueue.pendingFuture.cancel(false);
                    }
                    messageQueue.pendingFuture = null;
                }
                return;
        }
    }
}
