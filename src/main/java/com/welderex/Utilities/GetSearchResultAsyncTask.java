package com.welderex.Utilities;

import android.os.AsyncTask;
import android.util.Pair;

import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.SearchListResponse;
import com.google.api.services.youtube.model.SearchResult;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

/**
 * This class's task here is to get the search result details from the YouTube Data Object Model asynchronously from the {@link YouTube} object, provided by the YouTube Data API. 
 *
 */
public abstract class GetSearchResultAsyncTask extends AsyncTask<String, Void, Pair<String, List<SearchResult>>>{
	private static final String TAG = GetSearchResultAsyncTask.class.getSimpleName();
	
	private YouTube mYouTubeDataApi;

	/** Global instance of the max number of videos we want returned per request */
	private static final Long YOUTUBE_SEARCH_MAX_RESULTS = 10L;

	/**
	 * The YouTube client comes from the caller, and this task only issues requests through it.
	 */
	public GetSearchResultAsyncTask(YouTube api) {
		mYouTubeDataApi = api;
	}

	/** 
	 * The task here is to create a request to get the search result details using the YouTube Data API. 
	 * 
	 * @param keywordAndNextPageToken Keyword which I want to search for and the next page token, if any
	 * 
	 */
	@Override
	protected Pair<String, List<SearchResult>> doInBackground(String... keywordAndNextPageToken) {
		// Index 0 is required. A second argument is the page token. With any other length the
		// token stays null, so the first page is fetched.
		String keyword = keywordAndNextPageToken[0];
		String nextPageToken = null;
		if (keywordAndNextPageToken.length == 2)
			nextPageToken = keywordAndNextPageToken[1];
		
		SearchListResponse searchResultsResourceList;
		try {
			HashMap<String, String> parameters = new HashMap<>();	
			parameters.put("part", "snippet");
			parameters.put("q", keyword);
			parameters.put("type", "video");
			// Limits results to videos from this one channel.
			parameters.put("channelId",ApplicationConstant.CHANNEL_ID);
			

			YouTube.Search.List searchVideosRequest = mYouTubeDataApi.search()
					.list(parameters.get("part"))
					.setKey(ApiKey.YOUTUBE_API_KEY)
					.setMaxResults(YOUTUBE_SEARCH_MAX_RESULTS)
					.setPageToken(nextPageToken)
					.setQ(parameters.get("q"))
					.setType(parameters.get("type"))
					.setChannelId(parameters.get("channelId"));

			// Then call the execute() method on the request to retrieve the response.
			searchResultsResourceList = searchVideosRequest.execute();

			// Prints information about the results.
			System.out.println(searchResultsResourceList);			

		} catch (IOException e) {
			e.printStackTrace();
			return null;	// This way, we notify the onPostExecute() that something went wrong
		}
		
		// Pairs the token for the next page with this page's items, at most 10. The token goes
		// back in as the second argument to continue. A null result tells the caller the request
		// failed.
		return searchResultsResourceList == null ? null :
			new Pair<>(searchResultsResourceList.getNextPageToken(), searchResultsResourceList.getItems());
	}

}
