/*
 * Builds the API's request URLs from apiUrl, reads text assets and describes the device. apiUrl is
 * a mutable static, so every URL built after a change points at the new server; MainActivityTest
 * sets it to its mock server before starting the activity.
 */
package com.solviza.stream.music.developer;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

public class Developer {

    /** Base URL of the video API; the stand-in server of stubs/ listens here by default. */
    public static String apiUrl = "http://localhost:8080/";

    /**
     * Example: playlistId "PL_ROCK", region "US" and max 50 give the query
     * playlistId=PL_ROCK&regionCode=US&maxResults=50 after apiUrl.
     */
    public static String getVideos(String playlistId, String regionCode, int max) {
        return apiUrl + "playlistItems?playlistId=" + Uri.encode(playlistId)
                + "&regionCode=" + regionCode + "&maxResults=" + max;
    }

    public static String getSearch(String query) {
        return apiUrl + "search?q=" + Uri.encode(query);
    }

    public static String getStream(String videoId) {
        return apiUrl + "stream?id=" + Uri.encode(videoId);
    }

    /** The asset's text, or null when it can't be read. */
    public static String getAssets(Resources resources, String name) {
        try (InputStream in = resources.getAssets().open(name)) {
            // The \A delimiter matches only at the start of the input, so next() returns the whole
            // stream as one token.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        } catch (IOException e) {
            return null;
        }
    }

    public static String deviceInfo(Context context) {
        String version;
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // When the package can't be found, the version line shows "?" instead of the call
            // failing.
            version = "?";
        }
        return "Device: " + Build.MANUFACTURER + " " + Build.MODEL
                + "\nAndroid: " + Build.VERSION.RELEASE + "\nApp version: " + version;
    }
}
