/*
 * Robolectric tests of the video preview, each given a stored video through Global.mediaItem. They
 * check the title, the two share buttons and the social button that depends on an installed
 * package. They also cover play opening the player, the return to the list without a current item,
 * and deletion after yes.
 */
package com.ixleto.dualcamera.activity;

import static com.ixleto.dualcamera.activity.Screens.startedClass;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.widget.TextView;
import android.widget.VideoView;

import com.ixleto.dualcamera.Constants.Global;
import com.ixleto.dualcamera.R;
import com.ixleto.dualcamera.model.MediaItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class VideoPreviewActivityTest {

    /**
     * setup runs create, start and resume, so the views and buttons are ready.
     */
    private static Activity open(MediaItem item) {
        Global.mediaItem = item;
        return Robolectric.buildActivity(VideoPreviewActivity.class).setup().get();
    }

    @Test
    public void bothShareButtonsSendTheVideo() throws Exception {
        MediaItem video = Screens.savedVideo();
        Activity activity = open(video);
        assertEquals("Waves", ((TextView) activity.findViewById(R.id.txt_title)).getText().toString());
        Uri file = Uri.fromFile(new File(video.getVideo_uri()));

        // For a video the buttons differ: btn_share sends ACTION_SEND_MULTIPLE with a one-element
        // list, while btn_share_1 sends ACTION_SEND with the single URI.
        activity.findViewById(R.id.btn_share).performClick();
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        assertEquals(Collections.singletonList(file), send.getParcelableArrayListExtra(Intent.EXTRA_STREAM));

        activity.findViewById(R.id.btn_share_1).performClick();
        send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(file, send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("Beach\n\nMade using Dual Camera App", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void socialButtonSendsTextToAnInstalledAppAndToastsOtherwise() throws Exception {
        Activity activity = open(Screens.savedVideo());
        // No matching package is installed yet, so the button only shows a toast and starts
        // nothing.
        activity.findViewById(R.id.btn_facebook).performClick();
        assertEquals("Installed application first", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // An activity with a MAIN and LAUNCHER filter under the package below makes it count as
        // installed. The second button then sends plain text straight to that package.
        ShadowPackageManager packages = shadowOf(activity.getPackageManager());
        ComponentName twitter = new ComponentName("com.twitter.android", "com.twitter.android.Start");
        packages.addActivityIfNotPresent(twitter);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        launcher.addCategory(Intent.CATEGORY_DEFAULT);
        packages.addIntentFilterForActivity(twitter, launcher);
        activity.findViewById(R.id.btn_twiter).performClick();
        Intent send = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.twitter.android", send.getPackage());
        assertEquals("text/plain", send.getType());
    }

    @Test
    public void playButtonOpensThePlayerWhichPlaysTheVideo() throws Exception {
        MediaItem video = Screens.savedVideo();
        Activity activity = open(video);
        activity.findViewById(R.id.btn_watch_video).performClick();
        assertEquals(PlayerActivity.class.getName(), startedClass(activity));

        // The player reads the same static Global.mediaItem, so building it directly plays this
        // video's path. ShadowVideoView records that URI and the start call.
        Activity player = Robolectric.buildActivity(PlayerActivity.class).setup().get();
        ShadowVideoView videoView = shadowOf((VideoView) player.findViewById(R.id.video_player));
        assertEquals(video.getVideo_uri(), videoView.getVideoURIString());
        assertEquals(ShadowVideoView.START, videoView.getCurrentVideoState());
    }

    @Test
    public void withoutACurrentItemThePreviewReturnsToTheListAndThePlayerCloses() {
        Global.mediaItem = null;
        // Only create runs, since the preview reopens the list and finishes during onCreate when
        // no item is current.
        Activity activity = Robolectric.buildActivity(VideoPreviewActivity.class).create().get();
        assertEquals(MainActivity.class.getName(), startedClass(activity));
        assertTrue(activity.isFinishing());
        // The player only finishes and starts no other screen.
        assertTrue(Robolectric.buildActivity(PlayerActivity.class).create().get().isFinishing());
    }

    @Test
    public void deleteAfterYesRemovesTheFileAndRecord() throws Exception {
        MediaItem video = Screens.savedVideo();
        Activity activity = open(video);
        activity.findViewById(R.id.btn_delete).performClick();
        // Yes must delete the video file and the record, clear the current item and reopen the
        // list.
        Screens.answerDialog(DialogInterface.BUTTON_POSITIVE);

        assertFalse(new File(video.getVideo_uri()).exists());
        assertEquals(0, MediaItem.count(MediaItem.class));
        assertNull(Global.mediaItem);
        assertEquals(MainActivity.class.getName(), startedClass(activity));
        assertTrue(activity.isFinishing());
    }
}
