/*
 * Robolectric tests of the details screen as it is reached from the main playlist, with data from
 * the local YouTube server that Screens points the app at. openFromPlaylist starts MainActivity,
 * clicks one row, takes the Intent that the click recorded and builds VideoDetailsActivity from
 * it. The tests then check the shown title and description, the watch link opened by the
 * thumbnail, the comments loaded a page at a time, and the favourites list after two additions.
 */
package com.welderex.Activities;

import static com.welderex.Screens.count;
import static com.welderex.Screens.text;
import static com.welderex.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.welderex.R;
import com.welderex.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoDetailsActivityTest {

    /** Taps a row of the start playlist and opens the details screen it asks for. */
    static VideoDetailsActivity openFromPlaylist(int position) throws Exception {
        MainActivity main = Screens.startMain();
        RecyclerView list = main.findViewById(R.id.youtube_recycler_view);
        // scrollToPosition only asks for a layout; idling the main looper runs it, so the view
        // holder for the position exists and the lookup below does not return null.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        // The test clicks firstVideoContainer on row 0 and card_view on the other rows, so the
        // click target depends on the position.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(position == 0 ? R.id.firstVideoContainer : R.id.card_view).performClick();
        // Robolectric does not start the activity, it only records the Intent; building
        // VideoDetailsActivity from that Intent hands it the extras the row put there.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoDetailsActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(VideoDetailsActivity.class, intent).setup().get();
    }

    @Test
    public void aTappedVideoShowsItsDetailsAndItsThumbnailPlaysIt() throws Exception {
        VideoDetailsActivity details = openFromPlaylist(1);

        assertEquals("بحيرة الشبوط - الحلقة 2", ((Toolbar) details.findViewById(R.id.appBar1)).getTitle().toString());
        assertEquals("بحيرة الشبوط - الحلقة 2", ((TextView) details.findViewById(R.id.video_details_title)).getText().toString());
        assertEquals("الحلقة 2 من مسلسل بحيرة الشبوط مدبلجة بالعربية.", ((TextView) details.findViewById(R.id.video_details_description)).getText().toString());

        Screens.tap(details.findViewById(R.id.video_details_thumbnail));
        Intent play = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("https://www.youtube.com/watch?v=bhr00000002", play.getDataString());
    }

    @Test
    public void commentsListTheVideosThreadsPageByPage() throws Exception {
        VideoDetailsActivity details = openFromPlaylist(0);

        Screens.tap(details.findViewById(R.id.video_details_comments));
        // The one-element array lets the lambda store the RecyclerView it finds, because a lambda
        // may only capture effectively final locals.
        RecyclerView[] comments = new RecyclerView[1];
        // The comments list appears only after its fetch, so the wait needs both the view and its
        // first 10 threads.
        waitUntil(() -> (comments[0] = details.findViewById(R.id.youtube_recycler_view)) != null && count(comments[0]) == 10);
        assertEquals("سالم", text(comments[0], 0, R.id.userNameTextView));
        assertEquals("تعليق رقم 1: حلقة جميلة", text(comments[0], 0, R.id.userCommentTextView));

        // Scrolling to index 9 shows the last loaded row, and the wait for 12 rows checks that a
        // second page of 2 threads follows.
        comments[0].scrollToPosition(9);
        waitUntil(() -> count(comments[0]) == 12);
        assertEquals("فارس", text(comments[0], 11, R.id.userNameTextView));
    }

    @Test
    public void twoVideosAddedToFavouritesAreListedThere() throws Exception {
        // Each call starts a new MainActivity, while the favourites outlast it. Robolectric resets
        // SharedPreferences between tests, so this test starts with no favourites.
        Screens.tap(openFromPlaylist(0).findViewById(R.id.video_details_add_to_favourites));
        Screens.tap(openFromPlaylist(2).findViewById(R.id.video_details_add_to_favourites));

        MainActivity main = Screens.startMain();
        MainActivityTest.menu(main).performIdentifierAction(R.id.favourite_menu, 0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        FavouritesActivity favourites = Robolectric.buildActivity(FavouritesActivity.class, intent).setup().get();
        RecyclerView list = favourites.findViewById(R.id.favouriteRecyclerView);
        // Only two entries appear, in the order they were tapped: episode 1 from row 0, then
        // episode 3 from row 2.
        assertEquals(2, count(list));
        assertEquals("بحيرة الشبوط - الحلقة 1", text(list, 0, R.id.favouriteTextView));
        assertEquals("بحيرة الشبوط - الحلقة 3", text(list, 1, R.id.favouriteTextView));
    }
}
