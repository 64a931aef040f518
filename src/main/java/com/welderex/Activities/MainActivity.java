/*
 * Hosts the main screen: a drawer of playlists, a container showing either a playlist's videos or
 * search results, a search action, ads and a daily alarm. onCreate builds the YouTube Data API
 * client and passes it to each fragment it creates. A drawer click, a refresh, closing search or a
 * configuration change reloads the playlist fragment with a cleared PlaylistVideos, while
 * submitting a query swaps in a search fragment. selectedPosition lets closing search restore the
 * chosen playlist, and searchIsExist tells refresh which model to clear.
 */
package com.welderex.Activities;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.welderex.Adapters.DrawerAdapter;
import com.welderex.BroadCastRecivers.DailyBroadCastReciver;
import com.welderex.Data.DrawerItem;
import com.welderex.Data.PlaylistVideos;
import com.welderex.Data.SearchVideos;
import com.welderex.Fragments.SearchResultRecyclerViewFragment;
import com.welderex.Fragments.YouTubeRecyclerViewFragment;
import com.welderex.R;
import com.welderex.Utilities.ApplicationConstant;
import com.welderex.Utilities.SharedPreferencesUtilities;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.youtube.YouTube;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public class MainActivity extends AppCompatActivity implements SearchView.OnQueryTextListener {

    /**
     * The JSON factory and this HTTP transport are used only to build mYoutubeDataApi in onCreate.
     */
    private final GsonFactory mJsonFactory = new GsonFactory();
    private final HttpTransport mTransport = AndroidHttp.newCompatibleTransport();
    private ArrayList<DrawerItem> mDrawerItemList = new ArrayList<>();
    private YouTubeRecyclerViewFragment youTubeRecyclerViewFragment;
    private SearchResultRecyclerViewFragment searchResultRecyclerViewFragment;
    private ActionBarDrawerToggle mDrawerToggle;
    private DrawerAdapter adapter;
    private SearchView searchView;
    /**
     * True while search results are on screen. Refresh uses it to choose which fragment to
     * reload.
     */
    private boolean searchIsExist = false;
    /**
     * Index into mDrawerItemList of the playlist on screen. It starts at 1, so onCreate shows the
     * drawer item at index 1, and drawer clicks update it.
     */
    private int selectedPosition = 1;

    /**
     * Paging models for the current playlist and the last search. Refresh clears one of them and
     * sets its next-page token to an empty string before calling the matching fragment's reloadUi
     * with true.
     */
    private PlaylistVideos mPlaylistVideos;
    private SearchVideos searchVideos;
    private YouTube mYoutubeDataApi;
    private InterstitialAd mInterstitialAd;

    @BindView(R.id.drawerRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.drawerLayout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.appBar)
    Toolbar mToolbar;
    @BindView(R.id.headerTextView)
    TextView headerTextView;
    @BindView(R.id.moreAppRelativeLayoutContainer)
    RelativeLayout moreAppRelativeLayoutContainer;
    @BindView(R.id.rateRelativeLayoutContainer)
    RelativeLayout rateRelativeLayoutContainer;
    @BindView(R.id.aboutRelativeLayoutContainer)
    RelativeLayout aboutRelativeLayoutContainer;

    private SharedPreferencesUtilities sharedPreferencesUtilities;
    private ActionBarDrawerToggle actionBarDrawerToggle;
    private AlarmManager alarmManager;
    private Handler handler;
    /**
     * Set by the first back press and reset by cancelFinishable after two seconds. A second press
     * inside that window exits.
     */
    private boolean finishable = false;
    /**
     * Posted two seconds after a first back press. It is not removed on later presses, so every
     * posting that is still pending clears the flag when it runs.
     */
    private Runnable cancelFinishable = new Runnable() {
        @Override
        public void run() {
            finishable = false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Bind views
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);

        // Init InterstitialAd
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        AdRequest adRequest = new AdRequest.Builder().build();
        // Load ads into Interstitial Ad
        mInterstitialAd.loadAd(adRequest);


        // Only warns the user. Startup goes on, and the playlist fragment is still created without
        // a connection.
        if (!isNetworkAvailable()) {
            new MaterialDialog.Builder(this)
                    .title(R.string.dialog_title)
                    .content(R.string.dialog_content)
                    .positiveText(R.string.dialog_button)
                    .positiveColorRes(R.color.colorPrimary)
                    .show();
        }

        // Create handler
        handler = new Handler();

        // Initialize the drawer list and its adapter
        mRecyclerView = findViewById(R.id.drawerRecyclerView);
        // The adapter is built with the initial empty list and then gets the real items through
        // setDrawerMenuList, because mDrawerItemList is reassigned to a new list below.
        adapter = new DrawerAdapter(mDrawerItemList, this);

        // Adjust the recycler view
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Load the drawer items
        mRecyclerView.setNestedScrollingEnabled(false);
        mDrawerItemList = ApplicationConstant.getDrawerItem(this);

        // Pass the result to the Adapter
        adapter.setDrawerMenuList(mDrawerItemList);

        mRecyclerView.setAdapter(adapter);

        headerTextView.setText(ApplicationConstant.HEADER_TEXT_VIEW);

        mDrawerLayout = findViewById(R.id.drawerLayout);

        // The overridden drawer callbacks only call super. syncState below matches the toolbar's
        // drawer icon to the drawer's current state.
        mDrawerToggle = new ActionBarDrawerToggle(
                this,
                mDrawerLayout,
                mToolbar,
                R.string.open,
                R.string.close) {

            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
            }

            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }
        };

        mDrawerLayout.addDrawerListener(mDrawerToggle);

        mDrawerToggle.syncState();

        // Open the drawer on start
        mDrawerLayout.openDrawer(Gravity.START, true);

        // Handle item clicks
        adapter.setOnItemClickListener(new DrawerAdapter.OnItemSelectedListener() {
            @Override
            public void onItemSelected(View v, int position) {

                // Only TYPE_MENU entries switch playlists. This listener ignores clicks on every
                // other drawer entry type.
                if (mDrawerItemList.get(position).getType() == DrawerAdapter.TYPE_MENU) {
                    // The old model is cleared and reset, then replaced by a new PlaylistVideos
                    // for the clicked playlist, and that new model is what reloadUi receives.
                    mPlaylistVideos.clear();
                    mPlaylistVideos.setNextPageToken("");
                    mPlaylistVideos = new PlaylistVideos(mDrawerItemList.get(position).getPlaylistId());
                    adapter.setSelectedPosition(position);
                    youTubeRecyclerViewFragment.reloadUi(mPlaylistVideos, true);
                    getSupportActionBar().setTitle(mDrawerItemList.get(position).getTitle());
                    mDrawerLayout.closeDrawer(Gravity.START, true);
                    selectedPosition = position;
                    // Reload Ads into InterstitialAd
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                        mInterstitialAd.setAdListener(new AdListener() {

                            @Override
                            public void onAdClosed() {
                                AdRequest adRequest = new AdRequest.Builder().build();
                                mInterstitialAd.loadAd(adRequest);
                            }
                        });
                    }

                }
            }
        });

        // Builder google api using HttpTransport and Gson_factory
        mYoutubeDataApi = new YouTube.Builder(mTransport, mJsonFactory, null).setApplicationName(getResources().getString(R.string.app_name)).setRootUrl(ApplicationConstant.youTubeRootUrl()).build();

        /**
         * Video List Fragment using Playlist Id
         */
        youTubeRecyclerViewFragment = YouTubeRecyclerViewFragment.newInstance(mYoutubeDataApi, mDrawerItemList.get(selectedPosition).getPlaylistId(), selectedPosition);
        mPlaylistVideos = new PlaylistVideos(mDrawerItemList.get(selectedPosition).getPlaylistId());
        getSupportActionBar().setTitle(mDrawerItemList.get(selectedPosition).getTitle());
        getSupportFragmentManager().beginTransaction().add(R.id.container, youTubeRecyclerViewFragment).commit();


        sharedPreferencesUtilities = new SharedPreferencesUtilities(this);

        // Schedule the daily alarm once
        if (!sharedPreferencesUtilities.getDailyNotificationSettings()) {
            Calendar calendar = Calendar.getInstance();
            sharedPreferencesUtilities.saveDayOfYearSettings(calendar.get(Calendar.DAY_OF_YEAR) - 1);
            setupDailyAlarm();
            sharedPreferencesUtilities.saveDailyNotificationSettings(true);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main_screen, menu);

        final MenuItem item = menu.findItem(R.id.search_menu);
        final MenuItem favouriteItem = menu.findItem(R.id.favourite_menu);

        // The SearchView is the action view of the search menu item. Submitted queries reach
        // onQueryTextSubmit on this activity.
        searchView = (SearchView) MenuItemCompat.getActionView(item);
        searchView.setOnQueryTextListener(this);
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                // Returning false after clearing searchIsExist lets SearchView carry out its
                // default close behaviour.
                searchIsExist = false;
                return false;
            }
        });
        MenuItemCompat.setOnActionExpandListener(item, new MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                // Closing search always builds a new playlist fragment and a matching
                // PlaylistVideos for selectedPosition, so later refreshes and drawer clicks act on
                // the fragment that is actually on screen.
                youTubeRecyclerViewFragment = YouTubeRecyclerViewFragment.newInstance(mYoutubeDataApi, mDrawerItemList.get(selectedPosition).getPlaylistId(), selectedPosition);
                mPlaylistVideos = new PlaylistVideos(mDrawerItemList.get(selectedPosition).getPlaylistId());
                getSupportFragmentManager().beginTransaction().replace(R.id.container, youTubeRecyclerViewFragment).commit();
                favouriteItem.setVisible(true);
                searchIsExist = false;
                getSupportActionBar().setTitle(mDrawerItemList.get(selectedPosition).getTitle());
                return true;
            }

            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                // Hides the favourites action while the search field is open; the collapse handler
                // shows it again.
                favouriteItem.setVisible(false);
                mDrawerLayout.closeDrawer(Gravity.START, true);
                return true;
            }
        });

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.favourite_menu) {
            Intent sendIntent = new Intent(this, FavouritesActivity.class);
            startActivity(sendIntent);
        } else if (item.getItemId() == R.id.refresh_menu) {
            // Example: after a query is submitted, searchIsExist is true, so refresh clears
            // searchVideos and reloads the search fragment. After search closes it is false, so
            // the playlist is reloaded instead.
            if (searchIsExist) {
                searchVideos.clear();
                searchVideos.setNextPageToken("");
                searchResultRecyclerViewFragment.reloadUi(searchVideos, true);
            } else {
                mPlaylistVideos.clear();
                mPlaylistVideos.setNextPageToken("");
                youTubeRecyclerViewFragment.reloadUi(mPlaylistVideos, true);
            }

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Each submit creates a new search fragment and a new SearchVideos for the query,
        // replacing whatever the container held. Returning true marks the query as handled.
        searchResultRecyclerViewFragment = SearchResultRecyclerViewFragment.newInstance(mYoutubeDataApi, query);
        getSupportFragmentManager().beginTransaction().replace(R.id.container, searchResultRecyclerViewFragment).commit();
        searchVideos = new SearchVideos(query);
        searchIsExist = true;
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Returning false leaves text changes to SearchView's default handling, so nothing is
        // searched until the query is submitted.
        return false;
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo gives null when there is no active network, and that case counts as
        // offline.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    public void onBackPressed() {
        // Trace: with the drawer closed, a first press sets finishable, shows the toast and opens
        // the drawer. A second press within two seconds exits even though the drawer is open,
        // because finishable is checked first. After the two seconds pass, a press only closes the
        // open drawer.
        if (finishable) {
            super.onBackPressed();
            finish();
        } else if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
            mDrawerLayout.closeDrawer(Gravity.START);
        } else {
            finishable = true;
            Toast.makeText(MainActivity.this, R.string.back_message, Toast.LENGTH_LONG).show();
            mDrawerLayout.openDrawer(Gravity.START);
            handler.postDelayed(cancelFinishable, TimeUnit.SECONDS.toMillis(2));
        }
    }

    @OnClick(R.id.rateRelativeLayoutContainer)
    public void onRateClick() {
        // The market scheme needs an installed app that handles it. Without one, startActivity
        // throws ActivityNotFoundException and a toast is shown instead.
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(myAppLinkToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
        }
    }

    @OnClick(R.id.moreAppRelativeLayoutContainer)
    public void onMoreClick() {
        // Opens a store search for the publisher's other apps, with the same fallback toast when
        // no app handles the market scheme.
        Intent moreAppsInMarket = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:welderex"));
        try {
            startActivity(moreAppsInMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
        }
    }

    @OnClick(R.id.aboutRelativeLayoutContainer)
    public void onAboutClick() {
        new MaterialDialog.Builder(this)
                .title(R.string.dialog_about_title)
                .content(R.string.dialog_about_content)
                .positiveText(R.string.dialog_button)
                .positiveColorRes(R.color.colorPrimary)
                .show();
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Android calls this only for configuration changes the activity declares it handles. Each
        // such change clears the playlist model and reloads the playlist fragment.
        mPlaylistVideos.clear();
        mPlaylistVideos.setNextPageToken("");
        youTubeRecyclerViewFragment.reloadUi(mPlaylistVideos, true);
        super.onConfigurationChanged(newConfig);
    }

    public void setupDailyAlarm() {
        Calendar calendar = Calendar.getInstance();
        // The trigger time is 13:00:00.000 today in the device's time zone. If that time has
        // already passed, for example when this runs at 15:30, AlarmManager fires the alarm at
        // once and then repeats it about once a day.
        calendar.set(Calendar.HOUR_OF_DAY, 13);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        System.err.println(calendar.getTime().toString());

        Intent intent = new Intent(getApplicationContext(), DailyBroadCastReciver.class);
        // Request code 100 with FLAG_UPDATE_CURRENT reuses a matching PendingIntent for the
        // receiver, so setRepeating replaces an alarm that has the same intent instead of adding a
        // second one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 100, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        // RTC_WAKEUP wakes the device at the wall-clock time. Since API 19, setRepeating is
        // inexact, so the system may shift deliveries to batch them.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
    }

}
