/*
 * Checks the app's entry flow under Robolectric. The launcher intent resolves to the splash
 * screen, which finishes on its own and starts the home screen, and each home button starts its
 * expected intent. clicked taps a view by id and returns the next intent the home activity
 * started, so each assertion reads the intent produced by exactly that tap.
 */
package com.map.photoeditor.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.map.pdf.CreateNewPdfActivity;
import com.map.photoeditor.Idle;
import com.map.photoeditor.R;
import com.map.photoeditor.ui.activities.MainActivity;
import com.map.photoeditor.ui.activities.PhotoEditorApplication;
import com.map.photoeditor.ui.activities.PictureSelectionActivity;
import com.map.photoeditor.ui.activities.SplashActivity;
import com.map.photoeditor.ui.activities.YourCreationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private PictureSelectionActivity home() {
        return Robolectric.buildActivity(PictureSelectionActivity.class).setup().get();
    }

    private Intent clicked(Activity home, int id) {
        home.findViewById(id).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void theLauncherShowsTheSplashThenHome() {
        assertTrue(app instanceof PhotoEditorApplication);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // The splash hands over on its own timing, so the test idles until it is finishing before
        // reading the intent it started.
        Idle.until(() -> splash.isFinishing());
        assertEquals(PictureSelectionActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPickedPhotoOpensTheEditor() {
        PictureSelectionActivity home = home();
        Intent picker = clicked(home, R.id.btnPickPhoto);
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        Uri photo = Uri.parse("content://media/external/images/media/7");
        // receiveResult feeds the picker's result back as a user's choice. Home answers by
        // starting the editor with the uri under "result_uri", the same extra
        // MainActivityTest.open uses.
        shadowOf(home).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(photo));
        Intent editor = shadowOf(home).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(photo, editor.getParcelableExtra("result_uri"));
    }

    @Test
    public void linksAndEntriesOpenTheirScreens() {
        PictureSelectionActivity home = home();
        // The two text links open as ACTION_VIEW intents with fixed web addresses, while the two
        // buttons start activities by component.
        Intent games = clicked(home, R.id.tvGames);
        assertEquals(Intent.ACTION_VIEW, games.getAction());
        assertEquals("https://www.gamezop.com/?id=YOUR_GAMEZOP_ID", games.getDataString());
        assertEquals("https://YOUR_QUREKA_ID.win.qureka.com", clicked(home, R.id.tvQuiz).getDataString());
        assertEquals(YourCreationActivity.class.getName(), clicked(home, R.id.btnYourCreation).getComponent().getClassName());
        assertEquals(CreateNewPdfActivity.class.getName(), clicked(home, R.id.btnCreatePdf).getComponent().getClassName());
    }
}
