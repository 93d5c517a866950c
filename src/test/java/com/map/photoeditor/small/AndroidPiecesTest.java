/*
 * Unit checks for small Android-facing helpers: a handler factory, a Handler-backed coroutine
 * context, the Image parcelable and its ordering, and two stock dialog click listeners. Each test
 * builds its objects directly and asserts on their observable effects.
 */
package com.map.photoeditor.small;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Parcel;

import com.map.photoeditor.pojo.Image;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.ads.DialogButtonListener;
import app.util.handler.HandlerFactory;
import app.util.handler.HandlerWrapper;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

@RunWith(RobolectricTestRunner.class)
public class AndroidPiecesTest {
    @Test
    public void createHandlerMakesAsyncOrPlainHandlers() {
        Looper looper = Looper.getMainLooper();
        // true gives handlers whose messages are marked asynchronous; false gives a plain
        // android.os.Handler, not a subclass.
        Handler async = HandlerFactory.INSTANCE.createHandler(looper, true);
        Handler plain = HandlerFactory.INSTANCE.createHandler(looper, false);
        Message fromAsync = async.obtainMessage();
        Message fromPlain = plain.obtainMessage();
        async.sendMessage(fromAsync);
        plain.sendMessage(fromPlain);
        // Handler marks messages asynchronous when it enqueues them, so the flag is read after
        // sendMessage.
        assertTrue(fromAsync.isAsynchronous());
        assertFalse(fromPlain.isAsynchronous());
        assertSame(looper, async.getLooper());
        assertSame(looper, plain.getLooper());
        assertEquals(Handler.class, plain.getClass());
    }

    @Test
    public void coroutineOnHandlerWrapperRunsOnTheHandlersLooper() throws Exception {
        HandlerThread thread = new HandlerThread("bg");
        thread.start();
        Looper looper = thread.getLooper();
        // The wrapper serves as a coroutine context. withContext runs the block on the background
        // thread, so Looper.myLooper() there returns that thread's looper.
        HandlerWrapper wrapper = new HandlerWrapper(new Handler(looper), "bg", false);
        Object ran = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> BuildersKt.withContext(wrapper, (s, c) -> Looper.myLooper(), cont));
        // Quitting only after runBlocking has returned keeps the thread alive while the block runs
        // on it.
        thread.quit();
        assertSame(looper, ran);
    }

    @Test
    public void imageSurvivesParcelAndSortsNewestFirst() {
        Uri uri = Uri.parse("content://media/external/images/media/7");
        // The constructor arguments are id, name, uri and dateAdded, as the getters read back
        // below show.
        Image image = new Image(7, "a.jpg", uri, 100);
        image.setPosition(3);
        image.setSelected(true);
        Parcel parcel = Parcel.obtain();
        image.writeToParcel(parcel, 0);
        // Reading must start from position 0, where writing began.
        parcel.setDataPosition(0);
        Image back = Image.CREATOR.createFromParcel(parcel);
        assertEquals(Arrays.asList(7L, "a.jpg", uri, 100L, 3, true),
                Arrays.asList(back.getId(), back.getName(), back.getPathUri(), back.getDateAdded(), back.getPosition(), back.isSelected()));
        // With dateAdded values of Long.MIN_VALUE, Long.MAX_VALUE and 0, the order 2, 3, 1 shows
        // the newest first, and the extreme values check that the comparison does not overflow.
        List<Image> images = new ArrayList<>(Arrays.asList(new Image(1, "", uri, Long.MIN_VALUE),
                new Image(2, "", uri, Long.MAX_VALUE), new Image(3, "", uri, 0)));
        Collections.sort(images);
        assertEquals(Arrays.asList(2L, 3L, 1L), Arrays.asList(images.get(0).getId(), images.get(1).getId(), images.get(2).getId()));
        // Equal dates compare as equal whatever the ids.
        assertEquals(0, new Image(4, "", uri, 5).compareTo(new Image(5, "", uri, 5)));
    }

    @Test
    public void dialogButtonListenerKeepsOrDismisses() {
        AlertDialog dialog = new AlertDialog.Builder(Robolectric.setupActivity(Activity.class)).setMessage("m").show();
        // NO_OP leaves the dialog showing, while DISMISS closes it.
        DialogButtonListener.NO_OP.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
        assertTrue(dialog.isShowing());
        DialogButtonListener.DISMISS.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
        assertFalse(dialog.isShowing());
    }
}
