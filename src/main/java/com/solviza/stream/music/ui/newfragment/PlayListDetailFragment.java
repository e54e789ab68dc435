/*
 * Lists the videos of one playlist and plays them on a tap. newInstance stores the playlist id and
 * title as arguments. onCreate builds the list, asks getPlaylistId for the id and, when that isn't
 * null, loads up to 50 videos for the region in R.string.region_code. load swaps the shown videos
 * for those of the answer, and a tap passes the whole list and position to PlayBackService.
 * Subclasses change the id and the toolbar through getPlaylistId and initToolbar, and
 * FragmentSearch calls load with its own URL.
 */
package com.solviza.stream.music.ui.newfragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import com.google.gson.Gson;
import com.solviza.stream.music.R;
import com.solviza.stream.music.data.PlayListVideo;
import com.solviza.stream.music.data.genre.Genres;
import com.solviza.stream.music.data.video.VideoBean;
import com.solviza.stream.music.developer.Developer;
import com.solviza.stream.music.service.PlayBackService;
import com.solviza.stream.music.task.LoadJson;
import com.solviza.stream.music.ui.adapter.HoriVideoAdapter;
import com.solviza.stream.music.ui.adapter.PlayListAdapter;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;

/** The videos of a playlist; a tap plays them from there. */
public class PlayListDetailFragment extends BaseFragment {

  protected Toolbar toolbar;
  /**
   * The adapter holds this same list, so load changes it in place instead of assigning a new one.
   */
  private final ArrayList<VideoBean> videos = new ArrayList<>();
  private PlayListAdapter adapter;
  private String playlistId;

  public static PlayListDetailFragment newInstance(Genres.GenresBean genre) {
    return newInstance(genre.getPlaylistId(), genre.getName());
  }

  public static PlayListDetailFragment newInstance(String playlistId, String title) {
    Bundle args = new Bundle();
    args.putString("playlistId", playlistId);
    args.putString("title", title);
    PlayListDetailFragment fragment = new PlayListDetailFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.fragment_list);
    toolbar = (Toolbar) findViewById(R.id.toolbar);
    adapter = new PlayListAdapter(getContext());
    adapter.setList(videos);
    adapter.setOnClickItemListener(new HoriVideoAdapter.OnClickItemListener() {
      @Override public void onClick(ArrayList<VideoBean> list, int position) {
        // Passes the adapter's list itself, so playback goes on through the videos after the
        // tapped one.
        PlayBackService.playVideoFromPlayList(getContext(), playlistId, list, position);
      }
    });
    RecyclerView listView = (RecyclerView) findViewById(R.id.rv_list);
    listView.setLayoutManager(new LinearLayoutManager(getContext()));
    listView.setAdapter(adapter);
    initToolbar();
    // Read after the adapter is set up; Top100Fragment and TopTrendingFragment return a string
    // resource here instead of the argument.
    playlistId = getPlaylistId();
    if (playlistId != null) {
      load(Developer.getVideos(playlistId, getString(R.string.region_code), 50));
    }
  }

  protected String getPlaylistId() {
    return getArguments().getString("playlistId");
  }

  protected void initToolbar() {
    setTitleActionbar(toolbar, getArguments().getString("title"));
    initToolbarBack(toolbar);
    initToolbarMenuRight(toolbar);
  }

  /** Shows the videos of the API answer at url in place of the list's. */
  protected void load(String url) {
    OkHttpUtils.get().url(url).build()
        .execute(new LoadJson<PlayListVideo>(new Gson(), PlayListVideo.class) {
          @Override public void onResponse(PlayListVideo response, int id) {
            ArrayList<VideoBean> list = VideoBean.getListFromResource(response);
            // Cleared before adding, so a reload or a new search replaces the list rather than
            // adding to it; a null answer leaves it empty.
            videos.clear();
            if (list != null) videos.addAll(list);
            adapter.notifyDataSetChanged();
          }
        });
  }
}
