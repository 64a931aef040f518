package com.welderex.Fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.welderex.Adapters.PlaylistCardAdapter;
import com.welderex.Data.PlaylistVideos;
import com.welderex.R;
import com.welderex.Utilities.GetPlaylistAsyncTask;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.Video;
import com.squareup.picasso.Picasso;

import java.util.List;

/*
 * This class sets up and populates the RecyclerView with the videos of one playlist
 */
public class YouTubeRecyclerViewFragment extends Fragment {
    /**
     * Bundle key under which the playlist id is stored.
     */
    private static final String ARG_YOUTUBE_PLAYLIST_ID = "YOUTUBE_PLAYLIST_ID";

    private RecyclerView mRecyclerView;
    // Playlist id sent for loading
    private String mPlaylistId;
    // Google YouTube Data API
    private YouTube mYouTubeDataApi;
    // My playlist card adapter to set data to view holder
    private PlaylistCardAdapter playlistCardAdapter;
    // Playlist videos
    private PlaylistVideos mPlaylistVideos;
    // Progress bar when request is made
    private ProgressBar progressBarTopYoutubeList, progressBarBottomYoutubeList;

    /**
     * Creates the fragment with the playlist id as argument. The drawer position is the caller's
     * own; nothing here reads it.
     */
    public static YouTubeRecyclerViewFragment newInstance(YouTube youTubeDataApi, String playlistId, int position) {
        YouTubeRecyclerViewFragment youTubeRecyclerViewFragment = new YouTubeRecyclerViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_YOUTUBE_PLAYLIST_ID, playlistId);
        youTubeRecyclerViewFragment.setArguments(bundle);
        // The YouTube client is kept in a field, not in the arguments bundle.
        youTubeRecyclerViewFragment.mYouTubeDataApi = youTubeDataApi;
        return youTubeRecyclerViewFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retain this fragment instance across configuration changes
        setRetainInstance(true);
        if (getArguments() != null) {
            mPlaylistId = getArguments().getString(ARG_YOUTUBE_PLAYLIST_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Picasso.with(getActivity()).setIndicatorsEnabled(false);
        View myInflatedView = inflater.inflate(R.layout.youtube_recycler_view_fragment, container, false);
        mRecyclerView = myInflatedView.findViewById(R.id.youtube_recycler_view);
        progressBarTopYoutubeList = myInflatedView.findViewById(R.id.progressBarTopYoutubeList);
        progressBarBottomYoutubeList = myInflatedView.findViewById(R.id.progressBarBottomYoutubeList);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        AdView mAdView = myInflatedView.findViewById(R.id.adView);
        mAdView.loadAd(new AdRequest.Builder().build());
        return myInflatedView;
    }

    /*
     * If the playlist is already there reload ui with no fetching, if not load its first page
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (mPlaylistVideos != null) {
            reloadUi(mPlaylistVideos, false);
        } else {
            reloadUi(new PlaylistVideos(mPlaylistId), true);
        }
    }

    /*
     * Reload the UI with the playlist's videos, fetching its next page when asked
     */
    public void reloadUi(final PlaylistVideos playlistVideos, boolean fetchNewResult) {
        mPlaylistVideos = playlistVideos;
        initCardAdapter(playlistVideos);

        if (fetchNewResult) {
            // The top progress bar is shown only for this first-page fetch. Later pages use the
            // bottom one.
            fetchPage(playlistVideos, progressBarTopYoutubeList);
        }
    }

    private void initCardAdapter(final PlaylistVideos playlistVideos) {
        playlistCardAdapter = new PlaylistCardAdapter(playlistVideos, new LastItemReachedListener() {
            @Override
            public void onLastItem(int position, String nextPageToken) {
                fetchPage(playlistVideos, progressBarBottomYoutubeList);
            }
        }, getActivity());
        mRecyclerView.setAdapter(playlistCardAdapter);
    }

    private void fetchPage(final PlaylistVideos playlistVideos, final ProgressBar progressBar) {
        new GetPlaylistAsyncTask(mYouTubeDataApi) {
            @Override
            protected void onPreExecute() {
                progressBar.setVisibility(View.VISIBLE);
                super.onPreExecute();
            }

            @Override
            public void onPostExecute(Pair<String, List<Video>> addedVideos) {
                progressBar.setVisibility(View.GONE);
                // A null result is ignored, so a failed fetch leaves the list as it was.
                handleGetPlaylistResult(playlistVideos, addedVideos);
            }
        }.execute(playlistVideos.playlistId, playlistVideos.getNextPageToken());
    }

    /**
     * Appends a page returned by {@link GetPlaylistAsyncTask}: addedVideos.first holds the next
     * page token and addedVideos.second the videos.
     */
    private void handleGetPlaylistResult(PlaylistVideos playlistVideos, Pair<String, List<Video>> addedVideos) {
        if (addedVideos != null) {
            int startIndex = playlistVideos.size();
            playlistVideos.setNextPageToken(addedVideos.first);
            playlistVideos.addAll(addedVideos.second);
            playlistCardAdapter.notifyItemRangeInserted(startIndex, addedVideos.second.size());
        }
    }

    /**
     * Notified by PlaylistCardAdapter when the last item is reached
     */
    public interface LastItemReachedListener {
        public void onLastItem(int numVideos, String nextPageToken);
    }
}
