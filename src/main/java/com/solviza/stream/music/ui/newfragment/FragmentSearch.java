/*
 * Reuses PlayListDetailFragment's list without a playlist. getPlaylistId returns null, so onCreate
 * loads nothing, and each query submitted in the search view loads the API's search results in
 * place of the previous ones. initToolbar adds a back button and passes searchView to
 * initToolbarMenu.
 */
package com.solviza.stream.music.ui.newfragment;

import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.solviza.stream.music.R;
import com.solviza.stream.music.developer.Developer;

/** Lists the API's search results for a query submitted in the search view. */
public class FragmentSearch extends PlayListDetailFragment {

  public static FragmentSearch newInstance() {
    return new FragmentSearch();
  }

  @Override protected String getPlaylistId() {
    return null;
  }

  @Override protected void initToolbar() {
    MaterialSearchView searchView = (MaterialSearchView) findViewById(R.id.search_view);
    setTitleActionbar(toolbar, getString(R.string.search));
    initToolbarBack(toolbar);
    initToolbarMenu(toolbar, searchView);
    searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
      @Override public boolean onQueryTextSubmit(String query) {
        load(Developer.getSearch(query));
        return true;
      }
    });
  }
}
