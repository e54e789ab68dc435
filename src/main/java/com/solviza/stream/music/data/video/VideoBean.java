/*
 * Video entry that travels from the lists to PlayBackService inside an Intent extra, which is why
 * it implements Serializable. getListFromResource turns a parsed API answer into these entries,
 * keeping the answer's order.
 */
package com.solviza.stream.music.data.video;

import com.solviza.stream.music.data.PlayListVideo;
import com.solviza.stream.music.data.playlist.PlaylistItem;

import java.io.Serializable;
import java.util.ArrayList;

public class VideoBean implements Serializable {

    private final String id;
    private final String title;

    public VideoBean(String id, String title) {
        this.id = id;
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    /** The videos of an API answer; null for a null answer or one without items. */
    public static ArrayList<VideoBean> getListFromResource(PlayListVideo resource) {
        // Null rather than empty, so every caller must check for it; PlayListDetailFragment then
        // shows an empty list.
        if (resource == null || resource.getItems() == null) return null;
        ArrayList<VideoBean> list = new ArrayList<>();
        for (PlaylistItem item : resource.getItems()) list.add(new VideoBean(item.getId(), item.getTitle()));
        return list;
    }
}
