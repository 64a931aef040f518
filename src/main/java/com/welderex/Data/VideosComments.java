/*
 * A list of YouTube comment threads for one fixed video id, which also keeps the token used to
 * request the next page.
 */
package com.welderex.Data;

import com.google.api.services.youtube.model.CommentThread;

import java.util.ArrayList;

public class VideosComments extends ArrayList<CommentThread>
{
    public final String videoId;
    /**
     * Stays null until setNextPageToken is called.
     */
    private String mNextPageToken;

    public VideosComments(String videoId) {
        this.videoId = videoId;
    }

    public void setNextPageToken(String nextPageToken) {
        mNextPageToken = nextPageToken;
    }

    public String getNextPageToken() {
        return mNextPageToken;
    }
}
