// A small stand-in for the MoPub SDK's copy of Volley, not the real SDK: the cache dispatcher
// only holds its cache queue; no thread takes requests from it.
package com.mopub.volley;

import java.util.concurrent.BlockingQueue;

public class CacheDispatcher {
    // The cache queue: requests waiting to be answered from the cache.
    public final BlockingQueue<Request> g;

    public CacheDispatcher(BlockingQueue<Request> cacheQueue) {
        this.g = cacheQueue;
    }
}
