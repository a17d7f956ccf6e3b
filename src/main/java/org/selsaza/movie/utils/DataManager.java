/*
 * Keeps a list of VideoEntry records as JSON under one SharedPreferences key, using Gson in both
 * directions. mergeVideos loads the stored list, compares entries by key and timestamp, and writes
 * back through saveVideos.
 */
package org.selsaza.movie.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public abstract class DataManager {
    public static int mergeVideos(Context context, List<VideoEntry> newVideos) {
        List<VideoEntry> currentVideos = loadVideos(context);
        int updatedVideosCount = 0;

        // When nothing is stored yet, loadVideos returns null for the absent key. The whole new
        // list is then saved and its size returned.
        if (currentVideos == null || currentVideos.isEmpty()) {
            saveVideos(context, newVideos);
            return newVideos.size();
        }

        for (VideoEntry newVideo : newVideos) {
            boolean isUpdated = false;

            for (VideoEntry currentVideo : currentVideos) {
                // A new entry counts only if a stored entry has the same key and an earlier
                // timestamp. For example, stored {A@t1} and new {A@t2 after t1, B} returns 1.
                if (newVideo.getKey().equals(currentVideo.getKey())) {
                    if (newVideo.getTimestamp().after(currentVideo.getTimestamp())) {
                        updatedVideosCount++;
                        isUpdated = true;
                        break;
                    }
                }
            }

            if (!isUpdated) {
                currentVideos.add(newVideo);
            }
        }

        // Replaces the stored list with newVideos as a whole.
        saveVideos(context, newVideos);
        return updatedVideosCount;
    }

    public static void saveVideos(Context context, List<VideoEntry> videos) {
        SharedPreferences sharedPref = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        String json = new Gson().toJson(videos);
        editor.putString("videos", json);
        // apply writes to disk asynchronously, while later reads through the same preferences see
        // the new value at once.
        editor.apply();
    }

    public static List<VideoEntry> loadVideos(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        String json = sharedPref.getString("videos", null);
        Type type = new TypeToken<ArrayList<VideoEntry>>() {}.getType();
        return new Gson().fromJson(json, type);
    }

}
