/*
 * Shows the genres of the genres.json asset in a two-column grid, read once in onCreate. A tap
 * pushes a PlayListDetailFragment for that genre through MainActivity, so Back returns here.
 * initToolbar is an override point: TopGenresFragment hides the toolbar instead of adding a title
 * and a back button.
 */
package com.solviza.stream.music.ui.newfragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import com.google.gson.Gson;
import com.solviza.stream.music.MainActivity;
import com.solviza.stream.music.R;
import com.solviza.stream.music.data.genre.Genres;
import com.solviza.stream.music.developer.Developer;
import com.solviza.stream.music.ui.adapter.GenresAdapter;

import java.util.ArrayList;

/** All genres of assets/genres.json; a tap opens the genre's playlist. */
public class GenreNewFragment extends BaseFragment {

  protected Toolbar toolbar;

  public static GenreNewFragment newInstance() {
    return new GenreNewFragment();
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.fragment_list);
    toolbar = (Toolbar) findViewById(R.id.toolbar);
    // Runs after toolbar is found, since subclass overrides use that field.
    initToolbar();
    ArrayList<Genres.GenresBean> list = new ArrayList<>();
    String data = Developer.getAssets(getResources(), "genres.json");
    // An asset that can't be read leaves the grid empty instead of failing.
    if (data != null) list.addAll(new Gson().fromJson(data, Genres.class).getGenres());
    GenresAdapter adapter = new GenresAdapter(getContext());
    adapter.setList(list);
    adapter.setOnClickItemListener(new GenresAdapter.OnClickItemListener() {
      // Uses the fragment class's name as both the tag and the back stack name; the genre's name
      // becomes the new screen's title.
      @Override public void onClick(ArrayList<Genres.GenresBean> list, int position) {
        ((MainActivity) getActivity()).goToFragmentNewAnim(
            PlayListDetailFragment.newInstance(list.get(position)),
            PlayListDetailFragment.class.toString());
      }
    });
    RecyclerView listView = (RecyclerView) findViewById(R.id.rv_list);
    // Two columns: the four genres of the asset fill two rows.
    listView.setLayoutManager(new GridLayoutManager(getContext(), 2));
    listView.setAdapter(adapter);
  }

  protected void initToolbar() {
    setTitleActionbar(toolbar, getString(R.string.genres_title));
    initToolbarBack(toolbar);
  }
}
