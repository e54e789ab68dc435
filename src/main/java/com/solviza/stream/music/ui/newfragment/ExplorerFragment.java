/*
 * Builds the explore screen. onCreate inflates and binds the view once, sets up the toolbar and
 * three horizontal rows, and wires the "more" links to detail screens. The genre row is filled
 * from a bundled JSON asset. The top-region and top-world rows come from two HTTP requests of up
 * to ten videos each. Adapters share the list objects that loadFirst and its callbacks refill, and
 * the callbacks check explorerFragment before touching them. onDestroy unbinds the views and
 * clears that field.
 */
package com.solviza.stream.music.ui.newfragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solviza.stream.music.MainActivity;
import com.solviza.stream.music.R;
import com.solviza.stream.music.app.App;
import com.solviza.stream.music.data.PlayListVideo;
import com.solviza.stream.music.data.genre.Genres;
import com.solviza.stream.music.data.playlist.PlaylistItem;
import com.solviza.stream.music.data.video.VideoBean;
import com.solviza.stream.music.developer.Developer;
import com.solviza.stream.music.service.PlayBackService;
import com.solviza.stream.music.task.LoadJson;
import com.solviza.stream.music.ui.adapter.GenresAdapter;
import com.solviza.stream.music.ui.adapter.HoriVideoAdapter;
import com.solviza.stream.music.ui.adapter.PlayListAdapter;
import com.solviza.stream.music.ui.view.LoadingView;
import com.solviza.uilib.widget.OverScrollDecoratorHelper;
import com.google.android.gms.analytics.HitBuilders;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Request;

public class ExplorerFragment extends BaseFragment {

  private static final String TAG = "ExplorerFragment";
  /**
   * Set in onCreate and cleared in onDestroy. Network callbacks check it so they skip list and view
   * updates after destruction.
   */
  private ExplorerFragment explorerFragment;

  /**
   * Bound fields are not private because ExplorerFragment$$ViewBinder writes them directly.
   */
  @Bind(R.id.explore_content_layout) protected ScrollView exploreContent;
  @Bind(R.id.rv_genres_list) protected RecyclerView genresView;
  @Bind(R.id.toolbar) protected Toolbar toolbar;
  @Bind(R.id.tv_recent_list) protected TextView textView;
  @Bind(R.id.tv_more_genres) protected TextView moreGenre;
  @Bind(R.id.tv_more_active) protected TextView moreActive;
  @Bind(R.id.tv_more_top_region) protected TextView moreTopRegion;
  @Bind(R.id.loading_view) protected LoadingView loadingView;
  @Bind(R.id.content_view_layout) protected LinearLayout contentView;
  @Bind(R.id.rv_top_region) RecyclerView topRegionView;
  @Bind(R.id.rv_active) RecyclerView activeView;
  private GenresAdapter genreAdapter;
  private Gson gson;
  private GsonBuilder builder;
  private ArrayList<PlaylistItem> channelList;
  private HoriVideoAdapter topRegionAdapter;
  private HoriVideoAdapter activeAdapter;
  private ArrayList<Genres.GenresBean> genreList;
  private PlayListAdapter playListAdapter;
  private Intent serviceIntent;
  private ArrayList<VideoBean> topRegionList;
  private ArrayList<VideoBean> activeList;
  /**
   * Allows one retry of loadFirst per fragment instance and is never reset.
   */
  private boolean reloaded;

  public static ExplorerFragment newInstance() {
    Bundle args = new Bundle();
    ExplorerFragment fragment = new ExplorerFragment();
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Order matters here. setContentView must run before ButterKnife.bind(this, getView()) so
   * getView returns the inflated layout, and binding must come before any bound field is used.
   */
  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.view_fragment_explorer);
    explorerFragment = this;
    ButterKnife.bind(this, getView());
    toolbar.setTitle(getString(R.string.tab_explorer_title));
    // The one-argument overload, which gives the home menu with feedback and search.
    initToolbarMenu(toolbar);
    initToolbarBackDrawer(toolbar, true);
    serviceIntent = new Intent(this.getContext(), PlayBackService.class);
    builder = new GsonBuilder();
    // The builder is kept, and each create() yields a Gson with pretty printing and null
    // serialization. loadFirst and each request call it.
    builder.setPrettyPrinting().serializeNulls();

    genreAdapter = new GenresAdapter(getContext());
    topRegionAdapter = new HoriVideoAdapter(getContext());
    activeAdapter = new HoriVideoAdapter(getContext());

    genreList = new ArrayList<>();
    topRegionList = new ArrayList<>();
    activeList = new ArrayList<>();

    // Adapters hold these same list objects, so later clear, addAll and notifyDataSetChanged
    // update the rows without another setList.
    topRegionAdapter.setList(topRegionList);
    genreAdapter.setList(genreList);
    activeAdapter.setList(activeList);
    topRegionAdapter.setFirstOnly(true);
    genreAdapter.setFirstOnly(true);
    activeAdapter.setFirstOnly(true);
    genresView.setAdapter(genreAdapter);
    topRegionView.setAdapter(topRegionAdapter);
    activeView.setAdapter(activeAdapter);

    genreAdapter.setOnClickItemListener(new GenresAdapter.OnClickItemListener() {
      @Override public void onClick(ArrayList<Genres.GenresBean> list, int position) {

        ((MainActivity) getActivity()).showAds();
        ((MainActivity) getActivity()).goToFragmentNewAnim(
            PlayListDetailFragment.newInstance(list.get(position)),
            PlayListDetailFragment.class.toString());
      }
    });

    // Each video row plays within its own playlist: the active row uses top_world_playlist and the
    // top-region row uses top_region_playlist.
    activeAdapter.setOnClickItemListener(getOnItemClick(getString(R.string.top_world_playlist)));
    topRegionAdapter.setOnClickItemListener(
        getOnItemClick(getString(R.string.top_region_playlist)));
    // Horizontal lists with over-scroll effect
    genresView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
    OverScrollDecoratorHelper.setUpOverScroll(genresView, 1);

    topRegionView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
    OverScrollDecoratorHelper.setUpOverScroll(topRegionView, 1);

    activeView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
    OverScrollDecoratorHelper.setUpOverScroll(activeView, 1);
    loadFirst();

    moreGenre.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {

        ((MainActivity) getActivity()).showAds();
        ((MainActivity) getActivity()).goToFragmentNewAnim(GenreNewFragment.newInstance(),
            GenreNewFragment.class.toString());

      }
    });

    moreTopRegion.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        ((MainActivity) getActivity()).showAds();
        ((MainActivity) getActivity()).goToFragmentNewAnim(
            PlayListDetailFragment.newInstance(getString(R.string.top_region_playlist),
                getString(R.string.top_region_title)), PlayListDetailFragment.class.toString());
      }
    });

    moreActive.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        ((MainActivity) getActivity()).showAds();
        ((MainActivity) getActivity()).goToFragmentNewAnim(
            PlayListDetailFragment.newInstance(getString(R.string.top_world_playlist),
                getString(R.string.top_world_title)), PlayListDetailFragment.class.toString());
      }
    });
  }

  /**
   * Fills genres at once from genres.json, then starts both requests with region_code and a limit
   * of 10. The loading view is shown in the first request's onBefore and hidden in the second's
   * onAfter, whichever request finishes first.
   */
  private void loadFirst() {
    gson = builder.create();
    String data = null;
    if (getContext() != null) {
      data = Developer.getAssets(getContext().getResources(), "genres.json");
    }
    // With no context or no asset data, the genre list keeps its previous contents.
    if (data != null) {
      genreList.clear();
      // Clearing first means a second run of loadFirst replaces the genres instead of duplicating
      // them.
      genreList.addAll(gson.fromJson(data, Genres.class).getGenres());
    }

    OkHttpUtils.get()
        .url(Developer.getVideos(getString(R.string.top_region_playlist),
            getString(R.string.region_code), 10))
        .build()
        .execute(new LoadJson<PlayListVideo>(builder.create(), PlayListVideo.class) {
          @Override public void onBefore(Request request, int id) {
            loadingView.smoothToShow();
            super.onBefore(request, id);
          }

          // A null response shows a toast and leaves the top-region row as it was.
          @Override public void onResponse(PlayListVideo response, int id) {
            if (explorerFragment != null) {
              if (response != null) {
                ArrayList<VideoBean> listVideo = VideoBean.getListFromResource(response);
                topRegionList.clear();
                topRegionList.addAll(listVideo);
                topRegionAdapter.notifyDataSetChanged();
              } else {
                Toast.makeText(getContext(), "Sorry! Some error occurred!", Toast.LENGTH_LONG).show();
              }
            }
          }
        });
    OkHttpUtils.get()
        .url(Developer.getVideos(getString(R.string.top_world_playlist),
            getString(R.string.region_code), 10))
        .build()
        .execute(new LoadJson<PlayListVideo>(builder.create(), PlayListVideo.class) {

          // Adds to activeList without clearing it first.
          @Override public void onResponse(PlayListVideo response, int id) {
            if (explorerFragment != null) {
              final ArrayList<VideoBean> listVideo = VideoBean.getListFromResource(response);
              // A null list leaves the row unchanged, but the adapter is notified anyway.
              if (listVideo != null) {
                activeList.addAll(listVideo);
              }
              activeAdapter.notifyDataSetChanged();
            }
          }

          // Only this second request reveals contentView, so the content appears when it ends,
          // even if the top-region request is still pending.
          @Override public void onAfter(int id) {
            if (explorerFragment != null) {
              loadingView.smoothToHide();
              contentView.setVisibility(View.VISIBLE);
            }
            super.onAfter(id);
          }

          // The first error re-runs the whole load once, while the fragment lives. The asset genres
          // and the top-region row are filled again, not appended.
          @Override public void onError(Call call, Exception e, int id) {
            if (explorerFragment != null && !reloaded) {
              // Set before the nested call, so an error in the retried load cannot start a third
              // run; later failures are not retried.
              reloaded = true;
              loadingView.smoothToShow();
              loadFirst();
            }
            super.onError(call, e, id);
          }
        });
  }

  /**
   * Each listener captures its playlistId. A click passes the adapter's list and position to
   * PlayBackService, then sends an Action/playvideo analytics event.
   */
  private HoriVideoAdapter.OnClickItemListener getOnItemClick(
      final String playlistId) {
    return new HoriVideoAdapter.OnClickItemListener() {
      @Override public void onClick(ArrayList<VideoBean> list, int position) {
        ((MainActivity) getActivity()).showAds();
        PlayBackService.playVideoFromPlayList(getContext(), playlistId, list, position);
        App.tracker().send(new HitBuilders.EventBuilder("Action", "playvideo")
            .setLabel("PlayVideo")
            .build());
      }
    };
  }

  /**
   * Unbinds here, not in onDestroyView, because BaseFragment keeps one view from onCreate until
   * onDestroy. Clearing explorerFragment after unbinding stops pending callbacks from touching the
   * nulled fields.
   */
  @Override public void onDestroy() {
    ButterKnife.unbind(this);
    explorerFragment = null;
    super.onDestroy();
  }
}
