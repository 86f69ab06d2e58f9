/*
 * Robolectric tests of the photo pair preview, each given a stored pair through Global.mediaItem.
 * They check the texts and which pair layout the EXIF orientations choose, and the return to the
 * list when no item is current. They also check that both share buttons send the same thing and
 * that deletion waits for a yes in a dialog.
 */
package com.ixleto.dualcamera.activity;

import static com.ixleto.dualcamera.activity.Screens.startedClass;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.ixleto.dualcamera.Constants.Global;
import com.ixleto.dualcamera.R;
import com.ixleto.dualcamera.model.MediaItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PhotoPreviewActivityTest {

    /**
     * setup runs create, start and resume, so the views are filled in before any checks.
     */
    private static Activity open(MediaItem item) {
        Global.mediaItem = item;
        return Robolectric.buildActivity(PhotoPreviewActivity.class).setup().get();
    }

    @Test
    public void showsTheTextsAndLaysThePairOutByOrientation() throws Exception {
        // With 1 and 1 the stacked layout_photo_v shows; a first photo at 6
        // (ORIENTATION_ROTATE_90) with a second at 1 switches to layout_photo.
        Activity activity = open(Screens.savedPair(1, 1));
        assertEquals("Pair", ((TextView) activity.findViewById(R.id.txt_title)).getText().toString());
        assertEquals("Dar es Salaam", ((TextView) activity.findViewById(R.id.txt_location)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_photo_v).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.layout_photo).getVisibility());

        activity = open(Screens.savedPair(6, 1));
        assertEquals(View.GONE, activity.findViewById(R.id.layout_photo_v).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_photo).getVisibility());
    }

    @Test
    public void withoutACurrentItemReturnsToTheList() {
        Global.mediaItem = null;
        // Only create runs, since the screen starts the list and finishes within onCreate when no
        // item is current.
        Activity activity = Robolectric.buildActivity(PhotoPreviewActivity.class).create().get();
        assertEquals(MainActivity.class.getName(), startedClass(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bothShareButtonsSendBothPhotos() throws Exception {
        MediaItem pair = Screens.savedPair(1, 1);
        Activity activity = open(pair);
        // Each button must produce a chooser around ACTION_SEND_MULTIPLE with both files as file
        // URIs, photo 1 first. The subject is the title, and the text is the description, a blank
        // line and a fixed closing line.
        for (int button : new int[]{R.id.btn_share, R.id.btn_share_1}) {
            activity.findViewById(button).performClick();
            // This removes the intent, so each pass checks only the chooser its own button
            // started.
            Intent chooser = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
            assertEquals(Arrays.asList(Uri.fromFile(new File(pair.getPhoto_uri1())), Uri.fromFile(new File(pair.getPhoto_uri2()))),
                    send.getParcelableArrayListExtra(Intent.EXTRA_STREAM));
            assertEquals("Pair", send.getStringExtra(Intent.EXTRA_SUBJECT));
            assertEquals("Beach\n\nMade using Dual Camera App", send.getStringExtra(Intent.EXTRA_TEXT));
        }
    }

    @Test
    public void deleteRemovesFilesAndRecordOnlyAfterYes() throws Exception {
        // savedPair creates real empty files, so the test can check whether they are deleted.
        MediaItem pair = Screens.savedPair(1, 1);
        Activity activity = open(pair);
        activity.findViewById(R.id.btn_delete).performClick();
        // No must leave both files, the record and the screen as they were.
        Screens.answerDialog(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(new File(pair.getPhoto_uri1()).exists());
        assertEquals(1, MediaItem.count(MediaItem.class));
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.btn_delete).performClick();
        // Yes must delete both files and the record, clear the current item and return to the
        // list.
        Screens.answerDialog(DialogInterface.BUTTON_POSITIVE);
        assertFalse(new File(pair.getPhoto_uri1()).exists());
        assertFalse(new File(pair.getPhoto_uri2()).exists());
        assertEquals(0, MediaItem.count(MediaItem.class));
        assertNull(Global.mediaItem);
        assertEquals(MainActivity.class.getName(), startedClass(activity));
        assertTrue(activity.isFinishing());
    }
}
