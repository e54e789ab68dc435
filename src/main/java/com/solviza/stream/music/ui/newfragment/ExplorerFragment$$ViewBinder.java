/*
 * Butter Knife binder for ExplorerFragment. bind finds each of eleven views by id in the source
 * and casts it into the matching field of the target; unbind sets the same eleven fields back to
 * null.
 */
package com.solviza.stream.music.ui.newfragment;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solviza.stream.music.R;
import com.solviza.stream.music.ui.view.LoadingView;

/**
 * Assigns the target's fields directly, so they must not be private. This class sits in the same
 * package as ExplorerFragment, which lets it reach the package-private topRegionView and
 * activeView.
 */
public class ExplorerFragment$$ViewBinder<T extends ExplorerFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if an id is absent from source, naming the quoted field in the
   * message. castView throws if the view found is not of the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.explore_content_layout, "field 'exploreContent'");
    target.exploreContent = (ScrollView) finder.castView(view, R.id.explore_content_layout, "field 'exploreContent'");
    view = finder.findRequiredView(source, R.id.rv_genres_list, "field 'genresView'");
    target.genresView = (RecyclerView) finder.castView(view, R.id.rv_genres_list, "field 'genresView'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_recent_list, "field 'textView'");
    target.textView = (TextView) finder.castView(view, R.id.tv_recent_list, "field 'textView'");
    view = finder.findRequiredView(source, R.id.tv_more_genres, "field 'moreGenre'");
    target.moreGenre = (TextView) finder.castView(view, R.id.tv_more_genres, "field 'moreGenre'");
    view = finder.findRequiredView(source, R.id.tv_more_active, "field 'moreActive'");
    target.moreActive = (TextView) finder.castView(view, R.id.tv_more_active, "field 'moreActive'");
    view = finder.findRequiredView(source, R.id.tv_more_top_region, "field 'moreTopRegion'");
    target.moreTopRegion = (TextView) finder.castView(view, R.id.tv_more_top_region, "field 'moreTopRegion'");
    view = finder.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
    target.loadingView = (LoadingView) finder.castView(view, R.id.loading_view, "field 'loadingView'");
    view = finder.findRequiredView(source, R.id.content_view_layout, "field 'contentView'");
    target.contentView = (LinearLayout) finder.castView(view, R.id.content_view_layout, "field 'contentView'");
    view = finder.findRequiredView(source, R.id.rv_top_region, "field 'topRegionView'");
    target.topRegionView = (RecyclerView) finder.castView(view, R.id.rv_top_region, "field 'topRegionView'");
    view = finder.findRequiredView(source, R.id.rv_active, "field 'activeView'");
    target.activeView = (RecyclerView) finder.castView(view, R.id.rv_active, "field 'activeView'");
  }

  /**
   * Only clears the references; it leaves the views themselves as they are.
   */
  @Override public void unbind(T target) {
    target.exploreContent = null;
    target.genresView = null;
    target.toolbar = null;
    target.textView = null;
    target.moreGenre = null;
    target.moreActive = null;
    target.moreTopRegion = null;
    target.loadingView = null;
    target.contentView = null;
    target.topRegionView = null;
    target.activeView = null;
  }
}
