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

import com.welderex.Adapters.SearchResultCardAdapter;
import com.welderex.Data.SearchVideos;
import com.welderex.R;
import com.welderex.Utilities.GetSearchResultAsyncTask;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.SearchResult;
import com.squareup.picasso.Picasso;

import java.util.List;

/*
 * This class sets up and populates the RecyclerView with relevant Search details for the recycle view list
 */
public class SearchResultRecyclerViewFragment extends Fragment {
    /**
     * Bundle key under which the search query is stored.
     */
    private static final String ARG_SEARCH_QUERY="SEARCH_VIDEOS_IDS";


    private RecyclerView mRecyclerView;
    // A layout manager for my recycle view
    private RecyclerView.LayoutManager mLayoutManager;
    // Search Query send for loading
    private String searchQuery;
    // Google YouTube Data API
    private YouTube mYouTubeDataApi;
    // My Search Results card adapter to set data to view holder
    private SearchResultCardAdapter searchResultCardAdapter;
    // Search videos
    private SearchVideos searchVideos;
    // Progress bar when request is made
    private ProgressBar progressBarTopYoutubeList,progressBarBottomYoutubeList;

    /**
     * Creates the fragment with the search query as argument
     * @param youTubeDataApi
     * @param query
     * @return SearchResultRecyclerViewFragment
     */
    public static SearchResultRecyclerViewFragment newInstance(YouTube youTubeDataApi,String query)
    {
        SearchResultRecyclerViewFragment searchResultRecyclerViewFragment=new SearchResultRecyclerViewFragment();
        Bundle bundle=new Bundle();
        bundle.putString(ARG_SEARCH_QUERY,query);
        searchResultRecyclerViewFragment.setArguments(bundle);
        // The YouTube client is kept in a field, not in the arguments bundle, so it must be set
        // before any fetch runs.
        searchResultRecyclerViewFragment.setYouTubeDataApi(youTubeDataApi);
        return searchResultRecyclerViewFragment;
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
            searchQuery = getArguments().getString(ARG_SEARCH_QUERY);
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
        progressBarTopYoutubeList= myInflatedView.findViewById(R.id.progressBarTopYoutubeList);
        progressBarBottomYoutubeList= myInflatedView.findViewById(R.id.progressBarBottomYoutubeList);
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager=new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        AdView mAdView= myInflatedView.findViewById(R.id.adView);
        AdRequest adRequest=new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        return myInflatedView;
    }
    /*
      * Fragment onActivityCreated for populating views
      * if search videos is already there reload ui with no fetching but if not then load
      * data from internet
       */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        // The instance is retained, so after a configuration change the results already loaded are
        // shown again without searching again.
        if (searchVideos != null)
        {
            reloadUi(searchVideos,false);
        }
        else
        {
            // A new, empty list with a null page token, so the search below asks for the first
            // page.
            searchVideos = new SearchVideos(searchQuery);
            reloadUi(searchVideos,true);
        }
    }
    /*
      * reload the UI with search videos
       */
    public void reloadUi(final SearchVideos searchVideos , boolean fetchNewResult)
    {
        // A new adapter is built on every call because onCreateView creates a new RecyclerView
        // each time.
        initCardAdapter(searchVideos);


        if (fetchNewResult)
        {
            // The top progress bar is shown only for this first-page search. Later pages use the
            // bottom one.
            new GetSearchResultAsyncTask(mYouTubeDataApi)
            {
                @Override
                protected void onPreExecute() {
                    progressBarTopYoutubeList.setVisibility(View.VISIBLE);
                    super.onPreExecute();
                }

                @Override
                public void onPostExecute(Pair<String, List<SearchResult>> searchResults)
                {
                    progressBarTopYoutubeList.setVisibility(View.GONE);
                    // A null result is ignored, so a failed search leaves the list as it was.
                    handleGetSearchResult(searchVideos,searchResults);
                }
            }.execute(searchVideos.searchQuery, searchVideos.getNextPageToken());
        }
    }

    /*
   * Apply card view to RecyclerView
    */
    /**
     * Initialize a new card adapter with the {@code searchResults}
     *
     * @param searchResults search results
     */
    private void initCardAdapter( final SearchVideos searchResults) {
        searchResultCardAdapter = new SearchResultCardAdapter(
                searchResults
                , new LastItemReachedListener() {

            @Override
            public void onLastItem(int position, String nextPageToken) {

                new GetSearchResultAsyncTask(mYouTubeDataApi) {
                    @Override
                    protected void onPreExecute() {

                        progressBarBottomYoutubeList.setVisibility(View.VISIBLE);
                        super.onPreExecute();
                    }

                    @Override
                    public void onPostExecute(Pair<String, List<SearchResult>> addedSearchResults) {
                        progressBarBottomYoutubeList.setVisibility(View.GONE);
                        handleGetSearchResult(searchResults,addedSearchResults);
                    }
                }.execute(searchResults.searchQuery, searchResults.getNextPageToken());
            }

        },getActivity());

        mRecyclerView.setAdapter(searchResultCardAdapter);
    }
    /**
     * Handles the result returned by {@link GetSearchResultAsyncTask}
     *
     * @param searchResults     The search results to add videos to
     * @param addedSearchResults Pair where addedSearchResults.first holds the next page token
     *                     and addedSearchResults.second holds the added videos
     */
    private void handleGetSearchResult(SearchVideos searchResults,
                                       Pair<String, List<SearchResult>> addedSearchResults) {
        if (addedSearchResults != null) {
            // Captured before addAll so the inserted range starts after the old rows. For example,
            // with 25 rows and 25 new ones, the insert is at 25 with count 25.
            int startIndex = searchResults.size();

            // The token is overwritten even when the new value is null.
            searchResults.setNextPageToken(addedSearchResults.first);
            searchResults.addAll(addedSearchResults.second);

            // addedSearchResults.second must be non-null whenever the pair itself is non-null.
            searchResultCardAdapter.notifyItemRangeInserted(startIndex, addedSearchResults.second.size());
        }
    }
    /**
     * Notified by SearchResultCardAdapter when the last item is reached
     */
    public interface LastItemReachedListener {
        /**
         * The adapter calls this when its last item is reached, to request the next page of
         * results.
         */
        public void onLastItem(int numVideos, String nextPageToken);
    }

}
