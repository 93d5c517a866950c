/*
 * Runs single callbacks and runnables from the ad SDK packages on their own and checks the state
 * each one leaves on the object it was given. That state lives in the MRAID controller and its
 * bridge, in the activity behind the video controller, in the request queue and cache dispatcher,
 * and in the image loader's in-flight, cached and finished entries. The objects are built directly
 * and their fields are set by hand, so each assertion reads back the same fields the runnable
 * wrote.
 */
package com.map.photoeditor.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;

import com.mopub.mraid.MraidController;
import com.mopub.mraid.MraidVideoViewController;
import com.mopub.network.MoPubRequestQueue;
import com.mopub.volley.CacheDispatcher;
import com.mopub.volley.Request;
import com.mopub.volley.VolleyError;
import com.mopub.volley.toolbox.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.concurrent.LinkedBlockingQueue;

import app.ads.network.RetryRequestRunnable;
import app.ads.volley.CachePutRunnable;
import app.ads.volley.toolbox.ImageErrorListener;
import app.ads.volley.toolbox.ImageResponseListener;
import app.mraid.ConsumeTouchListener;
import app.mraid.MraidCloseListener;
import app.mraid.MraidSyncRunnable;
import app.mraid.VideoCloseClickListener;

@RunWith(RobolectricTestRunner.class)
public class SdkJobsTest {
    @Test
    public void mraidSyncSendsTheStateAndTheReadyEvent() {
        MraidController controller = new MraidController(Robolectric.buildActivity(Activity.class).setup().get());
        // The view state is set by hand so the test can check that the sync copies it into the
        // bridge unchanged.
        controller.mViewState = "default";
        new MraidSyncRunnable(controller).run();
        assertEquals("default", controller.mMraidBridge.state);
        assertEquals("inline", controller.mMraidBridge.placementType);
        // Exactly one script is expected, so the ready event has to be the only script the sync
        // sends.
        assertEquals(Collections.singletonList("mraidbridge.notifyReadyEvent();"), controller.mMraidBridge.scripts);
    }

    @Test
    public void mraidCloseVideoCloseAndTouch() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MraidController controller = new MraidController(activity);
        new MraidCloseListener(controller).onClose();
        assertTrue(controller.closed);
        View view = new View(activity);
        // The video controller is built on the activity, so the close click is checked through the
        // activity finishing.
        new VideoCloseClickListener(new MraidVideoViewController(activity)).onClick(view);
        assertTrue(activity.isFinishing());
        // A true return from onTouch means the listener consumes the touch.
        assertTrue(new ConsumeTouchListener(controller).onTouch(view, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0)));
    }

    @Test
    public void delayedRequestAndCachePutReachTheirQueues() {
        MoPubRequestQueue queue = new MoPubRequestQueue();
        Request request = new Request();
        // The request goes into the delayed set first so the run can be seen to move it: the set
        // ends empty and the queue's request list holds it.
        queue.mDelayedRequests.add(request);
        new RetryRequestRunnable(new MoPubRequestQueue.DelayedRequestHelper(queue), queue, request).run();
        assertTrue(queue.mDelayedRequests.isEmpty());
        assertEquals(Collections.singletonList(request), queue.requests);
        CacheDispatcher dispatcher = new CacheDispatcher(new LinkedBlockingQueue<>());
        new CachePutRunnable(dispatcher, request).run();
        // The dispatcher's network queue starts empty, so peek returning this same request shows
        // the put reached that queue.
        assertSame(request, dispatcher.mNetworkQueue.peek());
    }

    @Test
    public void imageAndErrorReachTheirWaitingEntries() {
        ImageLoader loader = new ImageLoader();
        ImageLoader.BatchedImageRequest image = new ImageLoader.BatchedImageRequest();
        ImageLoader.BatchedImageRequest failed = new ImageLoader.BatchedImageRequest();
        // Two keys are in flight, one per listener, so success and failure are each checked
        // against their own entry.
        loader.mInFlightRequests.put("img", image);
        loader.mInFlightRequests.put("bad", failed);
        Bitmap bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        new ImageResponseListener(loader, "img").onResponse(bitmap);
        VolleyError error = new VolleyError("404");
        new ImageErrorListener(loader, "bad").onErrorResponse(error);
        assertSame(bitmap, loader.mCache.bitmaps.get("img"));
        assertSame(bitmap, image.mResponseBitmap);
        assertSame(error, failed.error);
        assertTrue(loader.mInFlightRequests.isEmpty());
        // Both entries leave the in-flight map, and the finished list holds one per key, 2 in all.
        assertEquals(2, loader.finished.size());
    }
}
