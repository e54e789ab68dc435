/*
 * One video of an API answer, filled by Gson; VideoBean copies its id and title.
 */
package com.solviza.stream.music.data.playlist;

public class PlaylistItem {

    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
