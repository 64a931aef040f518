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

import com.welderex.Adapters.CommentsCardAdapter;
import com.welderex.Data.VideosComments;
import com.welderex.R;
import com.welderex.Utilities.GetVideoCommentsAsyncTask;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.CommentThread;
import com.squareup.picasso.Picasso;

import java.util.List;

/*
 * This class sets up and populates the RecyclerView with relevant comment details for the recycle view list
 */
public class CommentRecyclerViewFragment extends Fragment {

    /**
     * Bundle key under which the single video id is stored.
     */
    private static final String ARG_VIDEO_ID="VIDEO_IDS";


    private RecyclerView mRecyclerView;
    // A layout manager for my recycle view
    private RecyclerView.LayoutManager mLayoutManager;
    // Video id sent for loading
    private String mVideoId;
    // Google YouTube Data API
    private YouTube mYouTubeDataApi;
    // My comments card adapter to set data to view holder
    private CommentsCardAdapter commentsCardAdapter;
    // Videos comments
    private VideosComments videosComments;
    // Progress bar when request is made
    private ProgressBar progressBarTopYoutubeList,progressBarBottomYoutubeList;

    /**
     * Creates the fragment with the video id as argument
     * @param youTubeDataApi
     * @param videoID
     * @return CommentRecyclerViewFragment
     */
    public static CommentRecyclerViewFragment newInstance(YouTube youTubeDataApi,String videoID)
    {
        CommentRecyclerViewFragment commentRecyclerViewFragment=new CommentRecyclerViewFragment();
        Bundle bundle=new Bundle();
        bundle.putString(ARG_VIDEO_ID,videoID);
        commentRecyclerViewFragment.setArguments(bundle);
        // The YouTube client is kept in a field, not in the arguments bundle, so it must be set
        // before any fetch runs.
        commentRecyclerViewFragment.setYouTubeDataApi(youTubeDataApi);
        return commentRecyclerViewFragment;
    }
    /*
    * Set youtube data api
     */
    public void setYouTubeDataApi(YouTube youTubeDataApi) {
        this.mYouTubeDataApi = youTubeDataApi;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /*
        * Retain this fragment instance across configuration changes
         */
        setRetainInstance(true);
        if (getArguments() != null) {
            mVideoId = getArguments().getString(ARG_VIDEO_ID);
        }

    }
    /*
      * Fragment onCreateView for setting layout , recycler view
      */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        Picasso.with(getActivity()).setIndicatorsEnabled(false);
        View myInflatedView=inflater.inflate(R.layout.youtube_recycler_view_fragment,container,false);
        mRecyclerView= myInflatedView.findViewById(R.id.youtube_recycler_view);
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager=new LinearLayoutManager(getActivity());
        progressBarTopYoutubeList= myInflatedView.findViewById(R.id.progressBarTopYoutubeList);
        progressBarBottomYoutubeList= myInflatedView.findViewById(R.id.progressBarBottomYoutubeList);
        mRecyclerView.setLayoutManager(mLayoutManager);
        AdView mAdView= myInflatedView.findViewById(R.id.adView);
        AdRequest adRequest=new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        return myInflatedView;
    }
    /*
   * Fragment onActivityCreated for populating views
    * if comments are already there reload ui with no fetching but if not then load
    * data from internet
    */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        // The instance is retained, so after a configuration change the comments already loaded
        // are shown again without refetching.
        if (videosComments != null)
        {
            reloadUi(videosComments,false);
        }
        else
        {
            // A new, empty list with a null page token, so the fetch below asks for the first
            // page.
            videosComments = new VideosComments(mVideoId);
            reloadUi(videosComments,true);
        }
    }


    /*
    * reload the UI with video comments
     */
    public void reloadUi(final VideosComments videosComments , boolean fetchNewResult)
    {
        // A new adapter is built on every call because onCreateView creates a new RecyclerView
        // each time.
        initCardAdapter(videosComments);


        if (fetchNewResult)
        {
            // The top progress bar is shown only for this first-page fetch. Later pages use the
            // bottom one.
            new GetVideoCommentsAsyncTask(mYouTubeDataApi)
            {
                @Override
                protected void onPreExecute() {
                    progressBarTopYoutubeList.setVisibility(View.VISIBLE);
                    super.onPreExecute();
                }

                @Override
                public void onPostExecute(Pair<String, List<CommentThread>> comments)
                {
                    progressBarTopYoutubeList.setVisibility(View.GONE);
                    // A null result is ignored, so a failed fetch leaves the list as it was.
                    handleGetCommentsResult(videosComments,comments);
                }
            }.execute(videosComments.videoId, videosComments.getNextPageToken());
        }
    }

    /*
      * Apply card view to RecyclerView
       */
    /**
     * Initialize a new card adapter with the {@code videosComments}
     *
     * @param videosComments video comments
     */
    private void initCardAdapter( final VideosComments videosComments) {
        commentsCardAdapter = new CommentsCardAdapter(
                videosComments
                , new LastItemReachedListener() {

            @Override
            public void onLastItem(int position, String nextPageToken) {

                new GetVideoCommentsAsyncTask(mYouTubeDataApi) {
                    @Override
                    protected void onPreExecute() {

                        progressBarBottomYoutubeList.setVisibility(View.VISIBLE);
                        super.onPreExecute();
                    }

                    @Override
                    public void onPostExecute(Pair<String, List<CommentThread>> addedComments) {
                        progressBarBottomYoutubeList.setVisibility(View.GONE);
                        handleGetCommentsResult(videosComments,addedComments);
                    }
                }.execute(videosComments.videoId, videosComments.getNextPageToken());
            }

        },getActivity());

        mRecyclerView.setAdapter(commentsCardAdapter);
    }
    /**
     * Handles the result returned by {@link GetVideoCommentsAsyncTask}
     *
     * @param videosComments The comments list to add comments to
     * @param addedComments Pair where addedComments.first holds the next page token and
     *                     addedComments.second holds the added comments
     */
    private void handleGetCommentsResult(VideosComments videosComments,
                                        Pair<String, List<CommentThread>> addedComments) {
        if (addedComments != null) {
            // Captured before addAll so the inserted range starts after the old rows. For example,
            // with 20 rows and 20 new ones, the insert is at 20 with count 20.
            int startIndex = videosComments.size();

            // The token is overwritten even when the new value is null.
            videosComments.setNextPageToken(addedComments.first);
            videosComments.addAll(addedComments.second);

            // addedComments.second must be non-null whenever the pair itself is non-null.
            commentsCardAdapter.notifyItemRangeInserted(startIndex, addedComments.second.size());
        }
    }
    /**
     * Notified by CommentsCardAdapter when the last item is reached
     */
    public interface LastItemReachedListener {
        /**
         * The adapter calls this when its last item is reached, to request the next page.
         */
        public void onLastItem(int numVideos, String nextPageToken);
    }


}
