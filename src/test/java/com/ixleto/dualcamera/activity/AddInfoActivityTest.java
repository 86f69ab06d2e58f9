/*
 * Robolectric tests of the screen where a new item gets its texts. Each test first puts an item in
 * Global.mediaItem, because the screen edits that shared item. The tests drive its inputs and
 * buttons, then check the stored records, the next screen started and whether it finishes. They
 * cover a blank field blocking the save, a save opening the preview that matches the type, and
 * back dropping only an item that is not yet stored.
 */
package com.ixleto.dualcamera.activity;

import static com.ixleto.dualcamera.activity.Screens.startedClass;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.ixleto.dualcamera.Constants.Global;
import com.ixleto.dualcamera.R;
import com.ixleto.dualcamera.model.MediaItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AddInfoActivityTest {

    /**
     * Builds the kind of unsaved item the capture screens hand over; setup runs create, start and
     * resume so the views exist.
     */
    private static Activity open(int type) {
        Global.mediaItem = new MediaItem();
        Global.mediaItem.setType(type);
        return Robolectric.buildActivity(AddInfoActivity.class).setup().get();
    }

    private static EditText fill(Activity activity, int id, String text) {
        EditText input = (EditText) activity.findViewById(id);
        input.setText(text);
        return input;
    }

    @Test
    public void firstEmptyFieldIsFlaggedAndNothingIsSaved() {
        // Location and description are both blank, but only location gets an error, so only the
        // first empty field is flagged.
        Activity activity = open(1);
        EditText title = fill(activity, R.id.input_title, "Trip");
        EditText location = fill(activity, R.id.input_location, "");
        EditText description = fill(activity, R.id.input_description, "");
        activity.findViewById(R.id.btn_save).performClick();

        assertNull(title.getError());
        assertNotNull(location.getError());
        assertNull(description.getError());
        // A count of zero shows that nothing reached the database; a null next intent shows that
        // no screen opened.
        assertEquals(0, MediaItem.count(MediaItem.class));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void saveStoresTheItemAndOpensThePreviewOfItsType() {
        // Both types share one database in a single test, so the second pass finds two records,
        // with its own at index type.
        for (int type = 0; type <= 1; type++) {
            Activity activity = open(type);
            fill(activity, R.id.input_title, "Trip " + type);
            fill(activity, R.id.input_location, "Zanzibar");
            fill(activity, R.id.input_description, "Sunset");
            activity.findViewById(R.id.btn_save).performClick();

            List<MediaItem> saved = MediaItem.listAll(MediaItem.class);
            assertEquals(type + 1, saved.size());
            assertEquals("Trip " + type, saved.get(type).getTitle());
            assertEquals("Zanzibar", saved.get(type).getLocation());
            // The time is filled in on save and is not taken from any input.
            assertTrue(saved.get(type).getTime().matches("\\d{4}/\\d\\d/\\d\\d \\d\\d:\\d\\d"));
            Class<?> preview = type == 0 ? VideoPreviewActivity.class : PhotoPreviewActivity.class;
            assertEquals(preview.getName(), startedClass(activity));
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void backDropsAFreshItemButKeepsOneBeingEdited() {
        // A fresh item: back must clear the current item and reopen the list.
        Activity activity = open(0);
        activity.findViewById(R.id.btn_back).performClick();
        assertNull(Global.mediaItem);
        assertEquals(MainActivity.class.getName(), startedClass(activity));
        assertTrue(activity.isFinishing());

        // This item is already stored by Screens.saved: back must keep it current and only finish,
        // starting no screen.
        MediaItem edited = Screens.saved(1, "Trip");
        Global.mediaItem = edited;
        activity = Robolectric.buildActivity(AddInfoActivity.class).setup().get();
        activity.findViewById(R.id.btn_back).performClick();
        assertSame(edited, Global.mediaItem);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }
}
