package com.welderex.Utilities;

import android.content.Context;
import android.content.SharedPreferences;

import com.welderex.Data.VideoItem;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * This class handles the "Favourites" locally, by using {@link SharedPreferences}.
 */
public class SharedPreferencesUtilities {
    /**
     * Used both as the preferences file name and as the key of the JSON string inside it.
     */
    private String FAVOURITES_DATA = "FAVOURITES_DATA";
    private Context context;

    public SharedPreferencesUtilities(Context context) {
        this.context = context;
    }

    /**
     * SaveVideoItem
     *
     * @param videoItemArrayList all VideoItems are saved to SharedPreferences
     */
    public void saveVideoItem(ArrayList<VideoItem> videoItemArrayList) {
        SharedPreferences settings = context.getSharedPreferences(FAVOURITES_DATA, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();

        // The whole list is stored as one JSON string, so each call replaces every previously
        // saved favourite. To add or remove one, read the list, change it, then save it back.
        editor.putString(FAVOURITES_DATA, new Gson().toJson(videoItemArrayList));
        // apply() writes to disk in the background. The new value is visible to the next read at
        // once.
        editor.apply();
    }

    /**
     * getVideoItemArrayList
     *
     * @return an ArrayList of all VideoItems that the User has saved to his favourites
     */
    public ArrayList<VideoItem> getVideoItemArrayList() {
        SharedPreferences settings = context.getSharedPreferences(FAVOURITES_DATA, Context.MODE_PRIVATE);
        ArrayList<VideoItem> videoItemArrayList;
        String currentVideoItemArrayList = settings.getString(FAVOURITES_DATA, "");

        // When nothing has been saved yet, an empty list is returned instead of null.
        if (currentVideoItemArrayList.isEmpty()) {
            videoItemArrayList = new ArrayList<VideoItem>();
        } else {
            // The TypeToken keeps the generic element type, so Gson builds VideoItem objects
            // rather than maps.
            Type type = new TypeToken<ArrayList<VideoItem>>() {
            }.getType();

            videoItemArrayList = new Gson().fromJson(currentVideoItemArrayList, type);
        }

        return videoItemArrayList;
    }

    /**
     * Save the Day Of Year, indicating that a daily notification has been triggered on this day for this User
     *
     * @param dayOfYear current day of year
     */
    public void saveDayOfYearSettings(int dayOfYear) {
        SharedPreferences settings = context.getSharedPreferences(ApplicationConstant.DAY_OF_YEAR, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();

        // Stored as a long. Reading this key with getInt would throw a ClassCastException.
        editor.putLong(ApplicationConstant.DAY_OF_YEAR, dayOfYear);
        editor.apply();
    }

    /**
     * Get the current Day of Year
     *
     * @return value of the current Day of Year of the User of this app, saved locally
     */
    public long getDayOfYearSettings() {

        SharedPreferences settings = context.getSharedPreferences(ApplicationConstant.DAY_OF_YEAR, Context.MODE_PRIVATE);
        // Returns 0 when no day has been saved.
        return settings.getLong(ApplicationConstant.DAY_OF_YEAR, 0);
    }

    /**
     * Save the daily notification flag or setting indicating the User is subscribed to daily notifications
     *
     * @param dailyNotificationFlag whether the User is subscribed to daily notifications
     */
    public void saveDailyNotificationSettings(boolean dailyNotificationFlag) {
        SharedPreferences settings = context.getSharedPreferences(ApplicationConstant.DAILY_NOTIFICATION, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();

        editor.putBoolean(ApplicationConstant.DAILY_NOTIFICATION, dailyNotificationFlag);
        editor.apply();
    }

    /**
     * Get the current daily notification flag or setting indicating if the User subscribes to daily notifications
     *
     * @return value of the current daily notification flag or setting, saved locally
     */
    public boolean getDailyNotificationSettings() {
        SharedPreferences settings = context.getSharedPreferences(ApplicationConstant.DAILY_NOTIFICATION,
                Context.MODE_PRIVATE);
        // Defaults to not subscribed until a value is saved.
        return settings.getBoolean(ApplicationConstant.DAILY_NOTIFICATION, false);
    }
}
