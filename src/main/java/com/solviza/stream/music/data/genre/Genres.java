/*
 * Gson target for the genre list. Each GenresBean pairs the name shown in the lists with the
 * playlist id that PlayListDetailFragment loads for that genre.
 */
package com.solviza.stream.music.data.genre;

import java.util.List;

/** The shape of assets/genres.json. */
public class Genres {

    private List<GenresBean> genres;

    public List<GenresBean> getGenres() {
        return genres;
    }

    public static class GenresBean {

        private String name;
        private String playlistId;

        public String getName() {
            return name;
        }

        public String getPlaylistId() {
            return playlistId;
        }
    }
}
