/*
 * Robolectric tests of PictureCaptureActivity and VideoCaptureActivity in which the test plays the
 * camera app. answer takes the request a screen sent for a result, creates its EXTRA_OUTPUT file
 * on success and feeds the result back. A fake media provider is registered before each test under
 * MediaStore.AUTHORITY. The tests then check the item placed in Global.mediaItem, the next screen
 * and that the capture screen finishes.
 */
package com.ixleto.dualcamera.activity;

import static com.ixleto.dualcamera.activity.Screens.startedClass;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.ixleto.dualcamera.Constants.Global;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest {

    /**
     * Stands in for the device's media provider, which the platform asks to scan a capture's
     * file:// output when the target is below 30: it hands the file's URI back.
     */
    public static class MediaProvider extends ContentProvider {
        @Override
        public Bundle call(String method, String path, Bundle extras) {
            Bundle scanned = new Bundle();
            scanned.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
            return scanned;
        }

        @Override
        public boolean onCreate() {
            // Returning true reports the provider as loaded; the other operations return null or 0
            // because none of them are needed here.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void registerMediaProvider() {
        // Robolectric starts each test with a fresh application, so the provider is registered
        // again every time.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
    }

    /**
     * Plays the camera app: checks the request, writes its output file and answers it.
     */
    private static String answer(Activity activity, String action, int result) throws Exception {
        // Takes the next pending request, so two answer calls handle the first and the second
        // photo in order.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(action, request.intent.getAction());
        Uri output = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // On success an empty file is written. It has no EXIF data, so readOrientation yields 1
        // whether the tag is missing or reading throws IOException.
        if (result == Activity.RESULT_OK) new FileOutputStream(output.getPath()).close();
        // receiveResult runs onActivityResult; after the first photo, that call at once sends the
        // second capture request that the next answer picks up.
        shadowOf(activity).receiveResult(request.intent, result, null);
        return output.getPath();
    }

    @Test
    public void photoPairGivesAPhotoItemAndOpensAddInfo() throws Exception {
        Activity activity = Robolectric.buildActivity(PictureCaptureActivity.class).setup().get();
        String first = answer(activity, MediaStore.ACTION_IMAGE_CAPTURE, Activity.RESULT_OK);
        String second = answer(activity, MediaStore.ACTION_IMAGE_CAPTURE, Activity.RESULT_OK);

        // The _1 and _2 suffixes keep the paths apart even when both names get the same
        // millisecond.
        assertNotEquals(first, second);
        assertEquals(1, Global.mediaItem.getType());
        assertEquals(first, Global.mediaItem.getPhoto_uri1());
        assertEquals(second, Global.mediaItem.getPhoto_uri2());
        // Files without EXIF data count as ORIENTATION_NORMAL.
        assertEquals(1, Global.mediaItem.getPhoto_orientation1());
        assertEquals(1, Global.mediaItem.getPhoto_orientation2());
        assertEquals(AddInfoActivity.class.getName(), startedClass(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cancelledPhotoOpensMainActivity() throws Exception {
        // Global is static and earlier tests leave an item there, so it is cleared to show that a
        // cancelled pair is never published.
        Global.mediaItem = null;
        Activity activity = Robolectric.buildActivity(PictureCaptureActivity.class).setup().get();
        answer(activity, MediaStore.ACTION_IMAGE_CAPTURE, Activity.RESULT_OK);
        // A cancel after a good first photo drops the half-filled pair and reopens the list.
        answer(activity, MediaStore.ACTION_IMAGE_CAPTURE, Activity.RESULT_CANCELED);

        assertNull(Global.mediaItem);
        assertEquals(MainActivity.class.getName(), startedClass(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void videoGivesAVideoItemAndOpensAddInfo() throws Exception {
        Activity activity = Robolectric.buildActivity(VideoCaptureActivity.class).setup().get();
        String video = answer(activity, MediaStore.ACTION_VIDEO_CAPTURE, Activity.RESULT_OK);

        // Type 0 and the output path are what the video preview later reads.
        assertEquals(0, Global.mediaItem.getType());
        assertEquals(video, Global.mediaItem.getVideo_uri());
        assertEquals(AddInfoActivity.class.getName(), startedClass(activity));
        assertTrue(activity.isFinishing());
    }
}
