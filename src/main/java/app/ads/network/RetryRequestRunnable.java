package app.ads.network;

import com.mopub.network.MoPubRequestQueue;
import com.mopub.volley.Request;

// Moves a delayed request from the pending list back into the owning queue.
public class RetryRequestRunnable implements Runnable {
    public final Request request;
    public final MoPubRequestQueue.c helper;

    public RetryRequestRunnable(MoPubRequestQueue.c helper, final MoPubRequestQueue queue,
                         final Request request) {
        this.helper = helper;
        this.request = request;
    }

    public void run() {
        this.helper.this$0.l.remove(this.request);
        this.helper.this$0.add(this.request);
    }
}
