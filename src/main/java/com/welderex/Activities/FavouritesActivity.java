/*
 * Shows the favourite videos stored in shared preferences in a drag-select list, opens a tapped
 * video's details, and lets the user remove picked videos or all of them. The list is read again
 * from SharedPreferencesUtilities on every resume and after every removal, then handed to
 * FavouriteRecyclerAdapter, which keeps the selection. Selection changes reported by the adapter
 * drive a MaterialCab contextual bar, whose callbacks switch cabViewMode, and that flag decides
 * what a tap does. A removal edits the list, writes it back with saveVideoItem, then reloads it.
 */
package com.welderex.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.dragselectrecyclerview.DragSelectRecyclerView;
import com.afollestad.dragselectrecyclerview.DragSelectRecyclerViewAdapter;
import com.afollestad.materialcab.MaterialCab;
import com.welderex.Adapters.FavouriteRecyclerAdapter;
import com.welderex.Data.VideoItem;
import com.welderex.R;
import com.welderex.Utilities.SharedPreferencesUtilities;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

/**
 * Serves as the adapter's tap listener, its selection listener and the contextual bar's callback,
 * so all three streams of events arrive at this one object.
 */
public class FavouritesActivity extends AppCompatActivity
        implements FavouriteRecyclerAdapter.ClickListener,
        DragSelectRecyclerViewAdapter.SelectionListener, MaterialCab.Callback {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.favouriteRecyclerView)
    DragSelectRecyclerView recyclerView;

    /**
     * Starts empty so the adapter has a list before onResume fills it. reload points this field at
     * a new list, so the adapter has to be given that list each time, as reload does.
     */
    private ArrayList<VideoItem> videoItemArrayList = new ArrayList<>();
    private FavouriteRecyclerAdapter favouriteRecyclerAdapter;
    /**
     * Null while no contextual bar is shown. onDragSelectionChanged creates it on the first
     * selected item and drops it again when the count falls to zero.
     */
    private MaterialCab mCab;
    /**
     * While true, taps toggle selection instead of opening details. A long press and the bar's
     * start (also when it is restored) set it, and onCabFinished clears it.
     */
    private boolean cabViewMode = false;
    private SharedPreferencesUtilities sharedPreferencesUtilities;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favourite_list);

        ButterKnife.bind(this);
        sharedPreferencesUtilities = new SharedPreferencesUtilities(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.favourite_title);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        favouriteRecyclerAdapter = new FavouriteRecyclerAdapter(this, this);
        favouriteRecyclerAdapter.setSelectionListener(this);
        favouriteRecyclerAdapter.setVideoItemArrayList(videoItemArrayList);
        recyclerView.setAdapter(favouriteRecyclerAdapter);
        recyclerView.setNestedScrollingEnabled(false);

        // Restores the contextual bar and the adapter's selected rows that onSaveInstanceState
        // wrote, so a recreated activity keeps its selection.
        mCab = MaterialCab.restoreState(savedInstanceState, this, this);
        favouriteRecyclerAdapter.restoreInstanceState(savedInstanceState);

        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so the list matches what is stored at that moment, including
        // after coming back from the details screen.
        reload();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        favouriteRecyclerAdapter.saveInstanceState(outState);

        // mCab is null when no bar is open, so there is nothing to save.
        if (mCab != null) {
            mCab.saveState(outState);
        }
    }

    @Override
    public void onClick(int index) {
        // The index is an adapter position. It is looked up in videoItemArrayList, which is the
        // list reload last handed to the adapter.
        if (isCabViewMode()) {
            favouriteRecyclerAdapter.toggleSelected(index);
        } else {
            Intent intent = new Intent(this, VideoDetailsActivity.class);
            intent.putExtra("video", videoItemArrayList.get(index));
            startActivity(intent);
        }
    }

    @Override
    public void onLongClick(int index) {
        setCabViewMode(true);
        favouriteRecyclerAdapter.toggleSelected(index);
    }

    @Override
    public void onDragSelectionChanged(int count) {
        // Example: selecting one row gives count 1, which creates and starts the bar and titles it
        // with 1. Deselecting that row gives 0, which finishes the bar and sets mCab to null, so
        // the next selection builds a new one.
        if (count > 0) {
            if (mCab == null) {
                mCab = new MaterialCab(this, R.id.cab_stub)
                        .setMenu(R.menu.cab)
                        .setCloseDrawableRes(android.R.drawable.ic_menu_close_clear_cancel)
                        .setBackgroundColor(getResources().getColor(R.color.colorPrimary))
                        .start(this);
            }
            mCab.setTitleRes(R.string.cab_title_x, count);
        } else if (mCab != null && mCab.isActive()) {
            mCab.reset().finish();
            mCab = null;
        }
    }

    @Override
    public boolean onCabCreated(MaterialCab cab, Menu menu) {
        setCabViewMode(true);
        return true;
    }

    @Override
    public boolean onCabItemClicked(MenuItem item) {
        if (item.getItemId() == R.id.cab_remove) {
            // Delete runs before the selection is cleared, because getCheckedItems reads the
            // selected indices.
            deleteSelectedVideoItems();
            favouriteRecyclerAdapter.clearSelected();
        }
        return true;
    }

    @Override
    public boolean onCabFinished(MaterialCab cab) {
        // Runs whenever the bar closes, for example through its close button, so no rows stay
        // selected once taps open details again.
        favouriteRecyclerAdapter.clearSelected();
        setCabViewMode(false);
        return true;
    }

    public boolean isCabViewMode() {
        return cabViewMode;
    }

    public void setCabViewMode(boolean cabViewMode) {
        this.cabViewMode = cabViewMode;
    }

    public ArrayList<VideoItem> getCheckedItems() {
        ArrayList<VideoItem> checkedItems = new ArrayList<>();

        // Maps each selected adapter index to its item. The indices must still match the current
        // list, so this has to run before the list is reloaded or the selection is cleared.
        for (Integer index : favouriteRecyclerAdapter.getSelectedIndices()) {
            checkedItems.add(favouriteRecyclerAdapter.getItem(index));
        }

        return checkedItems;
    }

    private void deleteSelectedVideoItems() {
        ArrayList<VideoItem> videoItemArrayList = getCheckedItems();
        for (VideoItem videoItem : videoItemArrayList) {
            // ArrayList.remove(Object) drops the first element equal to each checked item, so
            // removal goes by VideoItem equality and not by position.
            this.videoItemArrayList.remove(videoItem);
        }
        // The reduced list is stored first, and reload then reads it back from preferences, so the
        // screen shows exactly what was saved.
        sharedPreferencesUtilities.saveVideoItem(this.videoItemArrayList);

        reload();
        favouriteRecyclerAdapter.notifyDataSetChanged();
    }

    private void reload() {
        videoItemArrayList.clear();
        videoItemArrayList = sharedPreferencesUtilities.getVideoItemArrayList();
        favouriteRecyclerAdapter.setVideoItemArrayList(videoItemArrayList);
        favouriteRecyclerAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_favourite, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId()==android.R.id.home){
            onBackPressed();
        }else if (item.getItemId() == R.id.delete_all){
            // Empties the list, stores the empty list and reloads, which removes every favourite
            // in one step without any selection.
            videoItemArrayList.clear();
            sharedPreferencesUtilities.saveVideoItem(videoItemArrayList);
            reload();
            favouriteRecyclerAdapter.notifyDataSetChanged();
        }
        return super.onOptionsItemSelected(item);
    }
}
