/*
 * Helpers for the screen tests. saved stores an item with fixed texts. savedVideo and savedPair
 * add empty files under the app's files directory and save again, so the paths reach the database.
 * startedClass and answerDialog read what a screen did.
 */
package com.ixleto.dualcamera.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

import com.ixleto.dualcamera.model.MediaItem;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;

/**
 * What the screens' tests share: saved items with real files, and the screen an activity opened.
 */
final class Screens {

    static String startedClass(Activity activity) {
        // Removes the next started intent from the queue; if nothing was started it gets null and
        // throws.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Presses a button of the latest dialog; its listener runs from the main looper.
     */
    static void answerDialog(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        // Running the queued main-looper work lets the button's listener finish before the test
        // checks its effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static File file(String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        // createNewFile leaves an existing file alone, so reusing a name within one test gives the
        // same file.
        file.createNewFile();
        return file;
    }

    static MediaItem saved(int type, String title) {
        MediaItem item = new MediaItem();
        item.setType(type);
        item.setTitle(title);
        item.setLocation("Dar es Salaam");
        item.setDescription("Beach");
        item.setTime("2026/12/18 10:00");
        // This first save gives the record an id, so the second save in savedVideo and savedPair
        // updates it instead of adding another.
        item.save();
        return item;
    }

    static MediaItem savedVideo() throws IOException {
        MediaItem item = saved(0, "Waves");
        item.setVideo_uri(file("video.mp4").getPath());
        item.save();
        return item;
    }

    static MediaItem savedPair(int orientation1, int orientation2) throws IOException {
        MediaItem item = saved(1, "Pair");
        item.setPhoto_uri1(file("photo1.jpg").getPath());
        item.setPhoto_uri2(file("photo2.jpg").getPath());
        item.setPhoto_orientation1(orientation1);
        item.setPhoto_orientation2(orientation2);
        item.save();
        return item;
    }
}
