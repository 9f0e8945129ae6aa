/*
 * Callback set receiving a count, an error, a ready flag and a status value.
 */
package transport;

public interface TransportListener {
    void onCount(int allocations);

    void onError(Throwable error);

    void onReady(boolean isReached);

    void onStatus(j5 success);
}
