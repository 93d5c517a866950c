// A small stand-in for the MoPub SDK's request queue, not the real SDK: it holds the requests
// added to it and a pending list of requests held back for a later retry; nothing is sent.
package com.mopub.network;

import com.mopub.volley.Request;

import java.util.ArrayList;
import java.util.List;

public class MoPubRequestQueue {
    // Requests added to the queue, in order.
    public final List<Request> requests = new ArrayList<>();
    // The pending list: requests held back until their retry runs.
    public final List<Request> mDelayedRequests = new ArrayList<>();

    public void add(Request request) {
        requests.add(request);
    }

    // Schedules the retries of a queue; queue is the queue it belongs to.
    public static class DelayedRequestHelper {
        public final MoPubRequestQueue queue;

        public DelayedRequestHelper(MoPubRequestQueue queue) {
            this.queue = queue;
        }
    }
}
