package com.welderex.Data;

/**
 * One row of the navigation drawer: a category header (type 1) with a title only, or a playlist
 * (type 0) with its playlist id and its icon, a drawable resource id written as decimal text.
 */
public class DrawerItem {
    private String title;
    private int type;
    private String playlistId;
    private String icon;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPlaylistId() {
        return playlistId;
    }

    public void setPlaylistId(String playlistId) {
        this.playlistId = playlistId;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
