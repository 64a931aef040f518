/*
 * A list of YouTube search results for one fixed query, which also keeps the token used to fetch
 * the next page of results.
 */
package com.welderex.Data;

import com.google.api.services.youtube.model.SearchResult;

import java.util.ArrayList;

public class SearchVideos extends ArrayList<SearchResult> {
    public final String searchQuery;
    /**
     * Stays null until setNextPageToken is called.
     */
    private String mNextPageToken;

    public SearchVideos(String searchQuery) {
        this.searchQuery = searchQuery;
    }

    public void setNextPageToken(String nextPageToken) {
        mNextPageToken = nextPageToken;
    }

    public String getNextPageToken() {
        return mNextPageToken;
    }
}
