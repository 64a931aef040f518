package com.welderex.Data;

import com.google.api.services.youtube.model.Video;

import java.util.ArrayList;

/**
 * The videos of one playlist loaded so far, plus the token for the next page.
 */
public class PlaylistVideos extends ArrayList<Video> {
    public final String playlistId;
    /**
     * Null until a page has been loaded, so the first fetch passes null.
     */
    private String mNextPageToken;

    public PlaylistVideos(String playlistId) {
        this.playlistId = playlistId;
    }

    public void setNextPageToken(String nextPageToken) {
        mNextPageToken = nextPageToken;
    }

    public String getNextPageToken() {
        return mNextPageToken;
    }
}
