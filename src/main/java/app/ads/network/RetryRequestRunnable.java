package app.ads.network;

import com.mopub.network.MoPubRequestQueue;
import com.mopub.volley.Request;

// Moves a delayed request from the pending list back into the owning queue.
public class RetryRequestRunnable implements Runnable {
    public final Request request;
    public final MoPubRequestQueue.DelayedRequestHelper helper;

    public RetryRequestRunnable(MoPubRequestQueue.DelayedRequestHelper helper, final MoPubRequestQueue queue,
                         final Request request) {
        this.helper = helper;
        this.request = request;
    }

    public void run() {
        this.helper.queue.mDelayedRequests.remove(this.request);
        this.helper.queue.add(this.request);
    }
}
