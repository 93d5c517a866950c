// A small stand-in for the MoPub SDK's copy of Volley, not the real SDK: the cache dispatcher
// only holds its network queue; no thread takes requests from it.
package com.mopub.volley;

import java.util.concurrent.BlockingQueue;

public class CacheDispatcher {
    // The network queue: requests the cache could not answer for good, waiting to be fetched.
    public final BlockingQueue<Request> mNetworkQueue;

    public CacheDispatcher(BlockingQueue<Request> networkQueue) {
        this.mNetworkQueue = networkQueue;
    }
}
