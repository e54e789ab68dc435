/*
 * Gson fills items from the answer's JSON; the field stays null when the answer has no items
 * field, a case VideoBean.getListFromResource checks for.
 */
package com.solviza.stream.music.data;

import com.solviza.stream.music.data.playlist.PlaylistItem;

import java.util.List;

/** The video API's answer: {"items":[{"id":"..","title":".."}]}. */
public class PlayListVideo {

    private List<PlaylistItem> items;

    public List<PlaylistItem> getItems() {
        return items;
    }
}
