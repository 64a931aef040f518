package com.welderex.Data;

import java.io.Serializable;

/**
 * A video as the details screen shows it and as the favourites store it: passed as the Intent
 * extra "video" and saved as JSON by SharedPreferencesUtilities.
 */
public class VideoItem implements Serializable {
    private String title;
    private String date;
    private String description;
    private String imageURL;
    private String videoId;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
}
