package com.welderex.Utilities;

import android.os.AsyncTask;
import android.util.Pair;

import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.CommentThread;
import com.google.api.services.youtube.model.CommentThreadListResponse;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

/**
 *  This class's task here is to get the comment threads of a video from the YouTube Data Model Object asynchronously from the {@link YouTube} object, provided by the YouTube Data API. 
 *
 */
public abstract class GetVideoCommentsAsyncTask extends AsyncTask<String, Void, Pair<String, List<CommentThread>>>{

	private static final String TAG = GetVideoCommentsAsyncTask.class.getSimpleName();

	private YouTube mYouTubeDataApi;

	/** Global instance of the max number of comment threads we want returned per request */
	private static final Long YOUTUBE_COMMENTS_MAX_RESULTS = 10L;

	public GetVideoCommentsAsyncTask(YouTube api) {
		mYouTubeDataApi = api;
	}

	/** 
	 * The task here is to create a request to get the comment threads of a video using the YouTube Data API. 
	 * 
	 * @param videoIDAndNextPageToken The videoId, to get the comments of and the next page token, if any
	 * 
	 */
	@Override
	protected Pair<String, List<CommentThread>> doInBackground(String... videoIDAndNextPageToken) {
		// Index 0 is the video id. A second argument is the page token. With any other length the
		// token stays null and the first page is fetched.
		String videoID = videoIDAndNextPageToken[0];
		String nextPageToken = null;
		if (videoIDAndNextPageToken.length == 2)
			nextPageToken = videoIDAndNextPageToken[1];

		CommentThreadListResponse commentThreadsResourceList;
		try {
			HashMap<String, String> parameters = new HashMap<>();
			parameters.put("part", "snippet");
			parameters.put("videoId", videoID);

			YouTube.CommentThreads.List commentThreadsListByVideoIdRequest = mYouTubeDataApi.commentThreads()
					.list(parameters.get("part"));

			// An empty id is left off the request, so no videoId filter is sent.
			if (parameters.containsKey("videoId") && !"".equals(parameters.get("videoId"))) {
				commentThreadsListByVideoIdRequest.setVideoId(parameters.get("videoId"));
			}

			// Asks for at most 10 threads per page. The page token continues from where the
			// previous response stopped.
			commentThreadsResourceList = commentThreadsListByVideoIdRequest.setKey(ApiKey.YOUTUBE_API_KEY)
					.setMaxResults(YOUTUBE_COMMENTS_MAX_RESULTS)
					.setPageToken(nextPageToken)
					.execute();

			System.out.println(commentThreadsResourceList);			
		} catch (IOException e) {
			e.printStackTrace();
			return null;	// This way, we notify the onPostExecute() that something went wrong
		}

		// Pairs the token for the next page with this page's threads. A null result means the
		// request failed.
		return commentThreadsResourceList == null ? null :
			new Pair<>(commentThreadsResourceList.getNextPageToken(), commentThreadsResourceList.getItems());
	}

}
