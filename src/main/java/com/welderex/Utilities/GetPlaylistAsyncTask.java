package com.welderex.Utilities;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Pair;

import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.PlaylistItem;
import com.google.api.services.youtube.model.PlaylistItemListResponse;
import com.google.api.services.youtube.model.Video;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * This class's task here is to get one page of a playlist's videos from the YouTube Data API
 * asynchronously from the {@link YouTube} object: the playlist items give the video ids and the
 * next page token, then the videos themselves are fetched by those ids.
 */
public abstract class GetPlaylistAsyncTask extends AsyncTask<String, Void, Pair<String, List<Video>>> {

	private YouTube mYouTubeDataApi;

	/** Global instance of the max number of videos we want returned per request */
	private static final Long YOUTUBE_PLAYLIST_MAX_RESULTS = 10L;

	public GetPlaylistAsyncTask(YouTube api) {
		mYouTubeDataApi = api;
	}

	/**
	 * @param playlistIdAndNextPageToken The playlist id and the next page token, if any
	 */
	@Override
	protected Pair<String, List<Video>> doInBackground(String... playlistIdAndNextPageToken) {
		String playlistId = playlistIdAndNextPageToken[0];
		String nextPageToken = null;
		if (playlistIdAndNextPageToken.length == 2)
			nextPageToken = playlistIdAndNextPageToken[1];

		List<Video> videos;
		PlaylistItemListResponse playlistItemList;
		try {
			playlistItemList = mYouTubeDataApi.playlistItems()
					.list("contentDetails")
					.setKey(ApiKey.YOUTUBE_API_KEY)
					.setPlaylistId(playlistId)
					.setMaxResults(YOUTUBE_PLAYLIST_MAX_RESULTS)
					.setPageToken(nextPageToken)
					.execute();

			List<String> videoIds = new ArrayList<>();
			for (PlaylistItem item : playlistItemList.getItems()) {
				videoIds.add(item.getContentDetails().getVideoId());
			}

			videos = mYouTubeDataApi.videos()
					.list("snippet,contentDetails,statistics")
					.setKey(ApiKey.YOUTUBE_API_KEY)
					.setId(TextUtils.join(",", videoIds))
					.execute()
					.getItems();
		} catch (IOException e) {
			e.printStackTrace();
			return null;	// This way, we notify the onPostExecute() that something went wrong
		}

		return new Pair<>(playlistItemList.getNextPageToken(), videos);
	}

}
