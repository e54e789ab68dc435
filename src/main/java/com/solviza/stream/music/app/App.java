/*
 * Keeps one analytics Tracker for the process, created when the class loads and handed out by
 * tracker().
 */
package com.solviza.stream.music.app;

import android.app.Application;

import com.google.android.gms.analytics.Tracker;

public class App extends Application {

    private static final Tracker tracker = new Tracker();

    public static Tracker tracker() {
        return tracker;
    }
}
