/*
 * Robolectric test of the list screen. It stores a video and a photo pair, opens MainActivity and
 * checks which layout each adapter row shows. It also checks where a tap on a row leads.
 */
package com.ixleto.dualcamera.activity;

import static com.ixleto.dualcamera.activity.Screens.startedClass;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixleto.dualcamera.Constants.Global;
import com.ixleto.dualcamera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Each argument is the View visibility expected for the video, photo and photo_v layouts, in
     * that order.
     */
    private static void assertShows(View row, int video, int photo, int photoV) {
        assertEquals(video, row.findViewById(R.id.layout_video).getVisibility());
        assertEquals(photo, row.findViewById(R.id.layout_photo).getVisibility());
        assertEquals(photoV, row.findViewById(R.id.layout_photo_v).getVisibility());
    }

    @Test
    public void listsSavedItemsInTheirRowsAndATapOpensTheirPreview() throws Exception {
        Screens.savedVideo();
        // Orientations 1 and 1 put the pair in the layout_photo_v layout.
        Screens.savedPair(1, 1);
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.list_media);
        Adapter adapter = list.getAdapter();
        // Two records were saved, the video first, so the list has two rows in that order.
        assertEquals(2, adapter.getCount());

        View videoRow = adapter.getView(0, null, list);
        assertEquals("Waves", ((TextView) videoRow.findViewById(R.id.txt_title)).getText().toString());
        assertShows(videoRow, View.VISIBLE, View.GONE, View.GONE);
        View pairRow = adapter.getView(1, null, list);
        assertEquals("Pair", ((TextView) pairRow.findViewById(R.id.txt_title)).getText().toString());
        assertShows(pairRow, View.GONE, View.GONE, View.VISIBLE);
        // A stacked pair's row recycled for the video shows only the video.
        assertShows(adapter.getView(0, pairRow, list), View.VISIBLE, View.GONE, View.GONE);

        // The tap sets Global.mediaItem from Global.mediaItemList; startedClass removes each
        // started intent, so the next check sees only the second tap's screen.
        shadowOf(list).performItemClick(1);
        assertSame(Global.mediaItemList.get(1), Global.mediaItem);
        assertEquals(PhotoPreviewActivity.class.getName(), startedClass(activity));
        shadowOf(list).performItemClick(0);
        // Type 0 leads to the video preview.
        assertEquals(0, Global.mediaItem.getType());
        assertEquals(VideoPreviewActivity.class.getName(), startedClass(activity));
    }
}
