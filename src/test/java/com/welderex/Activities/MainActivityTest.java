/*
 * Robolectric tests of the main screen. Each starts the activity through Screens.startMain and
 * checks the drawer, playlist loading and paging, search, thumbnails in reused rows, the offline
 * warning, the footer links, back-press handling and the daily alarm. Playlist and search loads
 * are asynchronous, so results are awaited with waitUntil rather than checked straight after the
 * action. The asserted titles, dates and counts are those the test setup serves.
 */
package com.welderex.Activities;

import static com.welderex.Screens.count;
import static com.welderex.Screens.text;
import static com.welderex.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.welderex.Data.DrawerItem;
import com.welderex.R;
import com.welderex.Screens;
import com.welderex.Utilities.ApplicationConstant;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The first playlist's title, expected in drawer row 1, in the toolbar, and as the prefix of
     * its episode titles.
     */
    private static final String FIRST_PLAYLIST = "بحيرة الشبوط";

    @Test
    public void startShowsTheOpenDrawerAndTheFirstPlaylistsVideos() throws Exception {
        MainActivity activity = Screens.startMain();
        List<DrawerItem> items = ApplicationConstant.getDrawerItem(activity);
        RecyclerView drawer = activity.findViewById(R.id.drawerRecyclerView);
        RecyclerView list = activity.findViewById(R.id.youtube_recycler_view);

        // Row 0 of the drawer is a category header and row 1 is the first playlist, which is
        // highlighted and loaded at start.
        assertTrue(((DrawerLayout) activity.findViewById(R.id.drawerLayout)).isDrawerOpen(Gravity.START));
        assertEquals("عالم الكرتون", ((TextView) activity.findViewById(R.id.headerTextView)).getText().toString());
        assertEquals(items.size(), count(drawer));
        assertEquals("اكشن ومغامرات", text(drawer, 0, R.id.headerText));
        assertEquals(FIRST_PLAYLIST, text(drawer, 1, R.id.title));
        assertNotNull(drawer.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.icon).getBackground());
        assertEquals(R.color.select_color, highlight(drawer, 1));
        assertEquals(R.color.menu_color, highlight(drawer, 2));
        assertEquals(FIRST_PLAYLIST, ((Toolbar) activity.findViewById(R.id.appBar)).getTitle().toString());
        // Every playlist row (type 0) must carry an id starting with "PL"; the item's title names
        // the row that fails.
        for (DrawerItem item : items) {
            assertFalse(item.getTitle(), item.getType() == 0 && !item.getPlaylistId().startsWith("PL"));
        }

        // Ten rows match the ten results GetPlaylistAsyncTask asks for per page.
        assertEquals(10, count(list));
        // Row 0 is read through a different view id than the others, so the first video has its
        // own row layout.
        assertEquals(FIRST_PLAYLIST + " - الحلقة 1", text(list, 0, R.id.fitst_video_title));
        assertEquals(FIRST_PLAYLIST + " - الحلقة 2", text(list, 1, R.id.videoTitleTextView));
        assertEquals("02 Mar , 2017", text(list, 1, R.id.videoDateTextVIew));
        // With a network present, no warning dialog is shown.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void playlistsThatShareATitleEachKeepTheirOwnRowInTheirOwnGroup() {
        // Maps each trimmed playlist title to "group: id" entries, where group is the last
        // category header read before that playlist.
        Map<String, List<String>> rows = new HashMap<>();
        String group = null;
        for (DrawerItem item : ApplicationConstant.getDrawerItem(RuntimeEnvironment.getApplication())) {
            // CATEGORY_TYPE is stored as text, so it is parsed before being compared with the
            // item's int type.
            if (item.getType() == Integer.parseInt(ApplicationConstant.CATEGORY_TYPE)) {
                group = item.getTitle();
            } else {
                rows.computeIfAbsent(item.getTitle().trim(), title -> new ArrayList<>()).add(group + ": " + item.getPlaylistId());
            }
        }
        // A title shared by several playlists must yield one entry per playlist, each under its
        // own header and with its own id, in drawer order.
        assertEquals(Arrays.asList("اكشن ومغامرات: PL-OXQvAUN0nMLEH3rlxYfy8OGYOLfzrIM", "قصص و حكايات: PLEC93D6A8E8403628",
                "قصص و حكايات: PLacVOe5NXfEUCoOhcPW12yKQB57KJLPi1"), rows.get("في قديم الزمان"));
        assertEquals(Arrays.asList("اكشن ومغامرات: PL-OXQvAUN0nPgVvak3wK9KhcQp9GXVU", "كورة قدم: PLI2bxWFYapvWFOG6APh3IWZnTlriYVTG8"), rows.get("ماريو الهداف"));
    }

    @Test
    public void choosingAPlaylistMovesTheHighlightRetitlesClosesTheDrawerAndLoadsIt() throws Exception {
        MainActivity activity = Screens.startMain();
        RecyclerView drawer = activity.findViewById(R.id.drawerRecyclerView);
        RecyclerView list = activity.findViewById(R.id.youtube_recycler_view);
        DrawerLayout drawerLayout = activity.findViewById(R.id.drawerLayout);
        Toolbar toolbar = activity.findViewById(R.id.appBar);

        // Tapping the header at row 0 changes nothing: same title, drawer still open.
        click(drawer, 0);
        assertEquals(FIRST_PLAYLIST, toolbar.getTitle().toString());
        assertTrue(drawerLayout.isDrawerOpen(Gravity.START));

        // Row 2's playlist serves three videos. The wait is needed because the fetch runs on a
        // background task.
        click(drawer, 2);
        waitUntil(() -> count(list) == 3);
        assertEquals("القناص", toolbar.getTitle().toString());
        assertEquals("القناص - الحلقة 1", text(list, 0, R.id.fitst_video_title));
        // The highlight moves from row 1 to row 2, and the drawer closes once the slide is driven.
        assertEquals(R.color.select_color, highlight(drawer, 2));
        assertEquals(R.color.menu_color, highlight(drawer, 1));
        Screens.slide(drawerLayout);
        assertFalse(drawerLayout.isDrawerOpen(Gravity.START));
    }

    @Test
    public void aPlaylistTheServerDoesNotKnowLeavesTheListAsItWasWithoutTheTopProgressBar() throws Exception {
        MainActivity activity = Screens.startMain();
        RecyclerView list = activity.findViewById(R.id.youtube_recycler_view);
        View progress = activity.findViewById(R.id.progressBarTopYoutubeList);

        // For a playlist the server does not know, the task returns null on IOException and
        // handleGetPlaylistResult ignores it. The new list stays at 0 rows, and onPostExecute
        // still hides the top progress bar.
        click(activity.findViewById(R.id.drawerRecyclerView), 3);
        waitUntil(() -> progress.getVisibility() == View.GONE);
        assertEquals(0, count(list));
        assertEquals("نساء صغيرات", ((Toolbar) activity.findViewById(R.id.appBar)).getTitle().toString());
    }

    @Test
    public void reachingTheLastRowAppendsTheNextPageAndRefreshStartsOver() throws Exception {
        MainActivity activity = Screens.startMain();
        RecyclerView list = activity.findViewById(R.id.youtube_recycler_view);

        // Showing row 9, the last of the first page, fires the last-item listener, which fetches
        // the next page with the stored token. The list grows to 12: 10 plus the 2 left.
        list.scrollToPosition(9);
        waitUntil(() -> count(list) == 12);
        assertEquals(FIRST_PLAYLIST + " - الحلقة 12", text(list, 11, R.id.videoTitleTextView));

        // Refresh clears the list at once, so 0 rows, and then loads the first page again.
        menu(activity).performIdentifierAction(R.id.refresh_menu, 0);
        assertEquals(0, count(list));
        waitUntil(() -> count(list) == 10);
        assertEquals(FIRST_PLAYLIST + " - الحلقة 1", text(list, 0, R.id.fitst_video_title));
    }

    @Test
    public void searchListsTheChannelsMatchesPagesRefreshesAndCollapsingReturnsToThePlaylist() throws Exception {
        MainActivity activity = Screens.startMain();
        Menu menu = menu(activity);
        MenuItem search = menu.findItem(R.id.search_menu);

        // Expanding search hides the favourites item, and the drawer is closed after the slide.
        search.expandActionView();
        assertFalse(menu.findItem(R.id.favourite_menu).isVisible());
        DrawerLayout drawerLayout = activity.findViewById(R.id.drawerLayout);
        Screens.slide(drawerLayout);
        assertFalse(drawerLayout.isDrawerOpen(Gravity.START));
        RecyclerView playlist = activity.findViewById(R.id.youtube_recycler_view);
        // A refresh while search is open with no query reloads the current playlist.
        menu.performIdentifierAction(R.id.refresh_menu, 0);
        assertEquals(0, count(playlist));
        waitUntil(() -> count(playlist) == 10);
        assertEquals(FIRST_PLAYLIST + " - الحلقة 1", text(playlist, 0, R.id.fitst_video_title));

        ((SearchView) search.getActionView()).setQuery("القناص", true);
        RecyclerView[] results = new RecyclerView[1];
        waitUntil(() -> (results[0] = activity.findViewById(R.id.youtube_recycler_view)) != null && count(results[0]) == 3);
        assertEquals("القناص - الحلقة 1", text(results[0], 0, R.id.videoTitleTextView));
        assertEquals("11 Apr , 2017", text(results[0], 0, R.id.videoDateTextVIew));

        ((SearchView) search.getActionView()).setQuery("الحلقة", true);
        // A broader query fills a first page of 10; showing row 9 appends the next page, for 17 in
        // all.
        waitUntil(() -> (results[0] = activity.findViewById(R.id.youtube_recycler_view)) != null && count(results[0]) == 10);
        results[0].scrollToPosition(9);
        waitUntil(() -> count(results[0]) == 17);

        // Two refreshes in a row must each end with exactly the first 10 results and the top bar
        // hidden, so a second refresh does not stack pages.
        for (int refresh = 0; refresh < 2; refresh++) {
            menu.performIdentifierAction(R.id.refresh_menu, 0);
            waitUntil(() -> count(activity.findViewById(R.id.youtube_recycler_view)) == 10);
            waitUntil(() -> activity.findViewById(R.id.progressBarTopYoutubeList).getVisibility() == View.GONE);
            assertEquals(10, count(activity.findViewById(R.id.youtube_recycler_view)));
        }

        // Collapsing search shows the favourites item again and returns to the first playlist, its
        // title included.
        search.collapseActionView();
        assertTrue(menu.findItem(R.id.favourite_menu).isVisible());
        waitUntil(() -> count(activity.findViewById(R.id.youtube_recycler_view)) == 10);
        assertEquals(FIRST_PLAYLIST + " - الحلقة 1", text(activity.findViewById(R.id.youtube_recycler_view), 0, R.id.fitst_video_title));
        assertEquals(FIRST_PLAYLIST, ((Toolbar) activity.findViewById(R.id.appBar)).getTitle().toString());
    }

    @Test
    public void aRecycledSearchRowKeepsTheThumbnailOfItsNewResult() throws Exception {
        MainActivity activity = Screens.startMain();
        MenuItem search = menu(activity).findItem(R.id.search_menu);
        search.expandActionView();
        ((SearchView) search.getActionView()).setQuery("القناص", true);
        RecyclerView[] results = new RecyclerView[1];
        waitUntil(() -> (results[0] = activity.findViewById(R.id.youtube_recycler_view)) != null && count(results[0]) == 3);
        // One second lets the thumbnail loads started by the search settle before the cache is
        // arranged.
        long settled = System.currentTimeMillis() + 1000;
        waitUntil(() -> System.currentTimeMillis() > settled);

        // Result 1's thumbnail waits in memory, result 0's has to come from the server.
        String thumbnails = System.getProperty(ApplicationConstant.YOUTUBE_ROOT_URL) + "thumbnails/";
        // The first thumbnail is dropped from Picasso's memory cache so it must be fetched again,
        // and the second is fetched into the cache, with the test waiting until that succeeds.
        Picasso.with(activity).invalidate(thumbnails + "qns00000001.png");
        boolean[] cached = new boolean[1];
        Picasso.with(activity).load(thumbnails + "qns00000002.png").fetch(new Callback.EmptyCallback() {
            @Override
            public void onSuccess() {
                cached[0] = true;
            }
        });
        waitUntil(() -> cached[0]);

        // One holder is bound to result 0 and at once to result 1, as when a row is reused while
        // scrolling. Result 1's cached image shows, and after two seconds the slower load for
        // result 0 must not have replaced it.
        RecyclerView.Adapter adapter = results[0].getAdapter();
        RecyclerView.ViewHolder row = adapter.createViewHolder(results[0], 0);
        View thumbnail = row.itemView.findViewById(R.id.videoImageView);
        adapter.bindViewHolder(row, 0);
        adapter.bindViewHolder(row, 1);
        Drawable shown = thumbnail.getBackground();
        long loaded = System.currentTimeMillis() + 2000;
        waitUntil(() -> System.currentTimeMillis() > loaded);
        assertSame(shown, thumbnail.getBackground());
    }

    @Test
    public void withoutANetworkTheStartWarnsAndGoesOn() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A null active network makes the start show the warning dialog, and the playlist still
        // loads its 10 rows.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MainActivity activity = Screens.startMain();

        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.dialog_title), dialog.getTitleView().getText().toString());
        assertEquals(10, count(activity.findViewById(R.id.youtube_recycler_view)));
    }

    @Test
    public void footerOpensTheStoreOrToastsAndShowsAbout() throws Exception {
        MainActivity activity = Screens.startMain();

        // The footer rows start market URIs: the publisher search and this app's details page.
        Screens.tap(activity.findViewById(R.id.moreAppRelativeLayoutContainer));
        assertEquals("market://search?q=pub:welderex", shadowOf(activity).getNextStartedActivity().getDataString());
        Screens.tap(activity.findViewById(R.id.rateRelativeLayoutContainer));
        assertEquals("market://details?id=com.welderex", shadowOf(activity).getNextStartedActivity().getDataString());

        // With activity checking on, starting an Intent no activity handles fails, so onMoreClick
        // shows its toast and nothing is started.
        shadowOf(activity.getApplication()).checkActivities(true);
        activity.onMoreClick();
        assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The about row opens a dialog with the about title and content strings.
        Screens.tap(activity.findViewById(R.id.aboutRelativeLayoutContainer));
        MaterialDialog about = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.dialog_about_title), about.getTitleView().getText().toString());
        assertEquals(activity.getString(R.string.dialog_about_content), about.getContentView().getText().toString());
    }

    @Test
    public void backClosesTheDrawerThenWarnsAndLeavesOnlyOnASecondPressWithinTwoSeconds() throws Exception {
        MainActivity activity = Screens.startMain();
        DrawerLayout drawerLayout = activity.findViewById(R.id.drawerLayout);

        // The first Back closes the open drawer instead of leaving.
        activity.onBackPressed();
        Screens.slide(drawerLayout);
        assertFalse(drawerLayout.isDrawerOpen(Gravity.START));

        // With the drawer closed, Back shows the back_message toast and the drawer ends open.
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.back_message), ShadowToast.getTextOfLatestToast());
        Screens.slide(drawerLayout);
        assertTrue(drawerLayout.isDrawerOpen(Gravity.START));
        // Idling 2100 ms runs past the two-second window, so the next press does not finish the
        // activity.
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);

        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        Screens.slide(drawerLayout);
        assertFalse(drawerLayout.isDrawerOpen(Gravity.START));
        // The press here and the one after 1500 ms both fall inside the window, so the second
        // finishes the activity.
        activity.onBackPressed();
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theFirstStartSchedulesTheDailyAlarmAtOnePmOnce() throws Exception {
        // The first start schedules one alarm at 13:00 that repeats once a day.
        Screens.startMain();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
        assertEquals(1, alarms.getScheduledAlarms().size());
        // getNextScheduledAlarm takes the alarm off the shadow's list. An empty list after the
        // second launch therefore means that launch scheduled nothing.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.triggerAtTime);
        assertEquals(13, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, at.get(Calendar.MINUTE));
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);

        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }

    /**
     * Idles first so the toolbar menu is inflated before it is returned.
     */
    static Menu menu(MainActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return ((Toolbar) activity.findViewById(R.id.appBar)).getMenu();
    }

    /**
     * Scrolls and idles so the row's holder exists, clicks it, then idles again so the click's
     * posted work runs.
     */
    private static void click(RecyclerView recyclerView, int position) {
        recyclerView.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        recyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Turns the row background into a resource id so assertions can compare ids. Any color other
     * than select_color is reported as menu_color.
     */
    private static int highlight(RecyclerView drawer, int position) {
        int color = ((ColorDrawable) drawer.findViewHolderForAdapterPosition(position).itemView.getBackground()).getColor();
        return color == drawer.getContext().getResources().getColor(R.color.select_color) ? R.color.select_color : R.color.menu_color;
    }
}
