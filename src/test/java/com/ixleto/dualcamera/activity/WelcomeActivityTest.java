/*
 * Launches the app the way a launcher tap would, checks that the first screen is WelcomeActivity,
 * and checks that each of its two buttons starts its own capture activity and finishes the welcome
 * screen.
 */
package com.ixleto.dualcamera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ixleto.dualcamera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app from the launcher that the manifest names, as the README's start command does.
 */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    /**
     * Asks the package manager for the launch intent and loads the class it names by reflection.
     * Robolectric then drives that class through create, start and resume, so the test reaches
     * whatever the manifest marks as the launcher.
     */
    private Activity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> start = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(start, launcher).setup().get();
    }

    @Test
    public void newPhotoAndNewVideoOpenTheirCaptureAndFinish() throws Exception {
        Activity welcome = launch();
        assertEquals(WelcomeActivity.class, welcome.getClass());
        welcome.findViewById(R.id.btn_new_photo).performClick();
        assertEquals(PictureCaptureActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        assertTrue(welcome.isFinishing());

        // A fresh instance is launched because the first one is already finishing after its click.
        welcome = launch();
        welcome.findViewById(R.id.btn_new_video).performClick();
        assertEquals(VideoCaptureActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }
}
