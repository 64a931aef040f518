/*
 * Robolectric tests of the favourites screen. Before each test, three favourites with ids a, b and
 * c are stored and the activity is launched through a full lifecycle. The tests cover a tap
 * opening the details screen, long-press selection with a contextual bar counting the picks,
 * removal, closing the bar, surviving recreation, and delete-all with Up. The helpers idle the
 * main looper before looking up rows, so pending layout and posted work run first.
 */
package com.welderex.Activities;

import static com.welderex.Screens.count;
import static com.welderex.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;

import com.welderex.Data.VideoItem;
import com.welderex.R;
import com.welderex.Utilities.SharedPreferencesUtilities;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class FavouritesActivityTest {

    private final SharedPreferencesUtilities favourites = new SharedPreferencesUtilities(RuntimeEnvironment.getApplication());
    private ActivityController<FavouritesActivity> controller;
    private FavouritesActivity activity;

    /**
     * The favourites must be saved before the activity is built, because the list is read as the
     * activity starts.
     */
    @Before
    public void threeFavourites() {
        ArrayList<VideoItem> items = new ArrayList<>();
        for (String id : new String[]{"a", "b", "c"}) {
            VideoItem item = new VideoItem();
            item.setTitle("video " + id);
            item.setVideoId(id);
            items.add(item);
        }
        favourites.saveVideoItem(items);
        controller = Robolectric.buildActivity(FavouritesActivity.class).setup();
        activity = controller.get();
    }

    @Test
    public void aTapOpensTheVideosDetails() {
        // Row 1 holds the second saved item, so the Intent must carry the VideoItem with id "b".
        row(1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("b", ((VideoItem) intent.getSerializableExtra("video")).getVideoId());
    }

    @Test
    public void aLongPressSelectsTapsToggleAndRemoveDeletesTheSelected() {
        // A long press enters selection mode with that row picked, and the bar title shows the
        // count.
        row(0).performLongClick();
        assertEquals("1 محدد", cab().getTitle().toString());
        assertTrue(selected(0));
        // Trace: long press on 0 gives {0}, tap on 2 gives {0,2}, tap on 0 gives {2}, and the next
        // tap on 0 gives {0,2} again.
        row(2).performClick();
        assertEquals("2 محدد", cab().getTitle().toString());
        row(0).performClick();
        assertEquals("1 محدد", cab().getTitle().toString());
        assertFalse(selected(0));
        row(0).performClick();

        // Removing {0,2} deletes a and c from storage and the list, leaves only b at row 0
        // unselected, and hides the bar.
        cab().getMenu().performIdentifierAction(R.id.cab_remove, 0);
        assertEquals(View.GONE, cab().getVisibility());
        assertEquals(1, favourites.getVideoItemArrayList().size());
        assertEquals("video b", text(list(), 0, R.id.favouriteTextView));
        assertEquals(1, count(list()));
        assertFalse(selected(0));

        // Once selection mode has ended, a plain tap opens details again instead of toggling.
        row(0).performClick();
        assertEquals(VideoDetailsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theBarsCloseButtonEndsSelection() {
        row(1).performLongClick();
        // The bar's navigation (close) button ends selection and clears the highlight.
        navigationButton(cab()).performClick();
        assertEquals(View.GONE, cab().getVisibility());
        assertFalse(selected(1));

        row(1).performClick();
        assertEquals(VideoDetailsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void selectionAndBarSurviveARecreation() {
        row(1).performLongClick();
        // recreate() builds a new activity instance, so the reference is refreshed and the looper
        // idled before checking the restored bar and selection.
        controller.recreate();
        activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, cab().getVisibility());
        assertEquals("1 محدد", cab().getTitle().toString());
        assertTrue(selected(1));
        row(2).performClick();
        assertEquals("2 محدد", cab().getTitle().toString());
    }

    @Test
    public void deleteAllEmptiesTheListAndUpGoesBack() {
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.delete_all, 0);
        // Idling lets the delete-all work finish before the list and storage are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, count(list()));
        assertTrue(favourites.getVideoItemArrayList().isEmpty());

        // Up on the main toolbar finishes the activity.
        navigationButton(activity.findViewById(R.id.toolbar)).performClick();
        assertTrue(activity.isFinishing());
    }

    private RecyclerView list() {
        return activity.findViewById(R.id.favouriteRecyclerView);
    }

    /**
     * A view holder exists only after layout has run, so the looper is idled first; otherwise the
     * lookup returns null.
     */
    private View row(int position) {
        shadowOf(Looper.getMainLooper()).idle();
        return list().findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * A row counts as selected when its background is a ColorDrawable of select_color; any other
     * background drawable type makes the cast throw.
     */
    private boolean selected(int position) {
        int color = ((ColorDrawable) row(position).getBackground()).getColor();
        return color == activity.getResources().getColor(R.color.select_color);
    }

    private Toolbar cab() {
        return activity.findViewById(R.id.cab_stub);
    }

    /**
     * The navigation button is the toolbar's first ImageButton child. The helper fails the test if
     * there is none.
     */
    private static View navigationButton(Toolbar toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                return toolbar.getChildAt(i);
            }
        }
        throw new AssertionError("no navigation button");
    }
}
