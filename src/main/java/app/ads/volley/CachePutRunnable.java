/*
 * Hands a request to the dispatcher's network queue as a separate task; put can block while
 * waiting, so an interruption is caught here instead of escaping run.
 */
package app.ads.volley;

import com.mopub.volley.CacheDispatcher;
import com.mopub.volley.Request;

public class CachePutRunnable implements Runnable {
    public final Request request;
    public final CacheDispatcher dispatcher;

    public CachePutRunnable(final CacheDispatcher dispatcher, final Request request) {
        this.dispatcher = dispatcher;
        this.request = request;
    }

    public void run() {
        try {
            this.dispatcher.mNetworkQueue.put(this.request);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so the thread running this task can still see it; the
            // request is not queued in this case.
            Thread.currentThread().interrupt();
        }

    }
}
