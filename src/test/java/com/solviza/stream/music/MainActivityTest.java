/*
 * Robolectric tests that drive MainActivity end to end against a MockWebServer. setUp points
 * Developer.apiUrl at the server. The server's dispatcher records each request's playlistId and
 * answers with a queued one-off response or with generated items. Helpers find the fragment in
 * content_frame, click rows, toolbar items and drawer items, and idle the main looper so posted
 * work runs. waitFor polls, because answers arrive asynchronously.
 */
package com.solviza.stream.music;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;

import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.solviza.stream.music.data.video.VideoBean;
import com.solviza.stream.music.developer.Developer;
import com.solviza.stream.music.service.PlayBackService;
import com.solviza.stream.music.ui.newfragment.ExplorerFragment;
import com.solviza.stream.music.ui.newfragment.FragmentSearch;
import com.solviza.stream.music.ui.newfragment.GenreNewFragment;
import com.solviza.stream.music.ui.newfragment.PlayListDetailFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

  private final MockWebServer server = new MockWebServer();
  /**
   * Each request's playlistId in arrival order; search requests add null, since they carry only q.
   */
  private final List<String> requested = new ArrayList<>();
  /** One-off answers by playlist id, in place of the generated items. */
  private final Map<String, MockResponse> answers = new HashMap<>();
  private MainActivity activity;

  @Before public void setUp() throws Exception {
    server.setDispatcher(new Dispatcher() {
      @Override public MockResponse dispatch(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        String playlist = url.queryParameter("playlistId");
        requested.add(playlist);
        // remove makes a queued answer apply only to the first request for that playlist; later
        // ones get generated items again.
        MockResponse answer = answers.remove(playlist);
        if (answer != null) return answer;
        String name = playlist == null ? url.queryParameter("q") : playlist;
        // Searches get 2 items named after the query. Playlists get maxResults capped at 12: the
        // 50 that PlayListDetailFragment asks for gives 12, and Explorer's rows, which the tests
        // expect to hold 10, get 10.
        int n = playlist == null ? 2 : Math.min(12, Integer.parseInt(url.queryParameter("maxResults")));
        StringBuilder items = new StringBuilder();
        for (int i = 0; i < n; i++) {
          // Ids are the name plus the index, and every title is the name: PL_ROCK gives PL_ROCK0
          // to PL_ROCK11, all titled PL_ROCK.
          items.append(i == 0 ? "" : ",").append("{\"id\":\"" + name + i + "\",\"title\":\"" + name + "\"}");
        }
        return new MockResponse().setBody("{\"items\":[" + items + "]}");
      }
    });
    server.start();
    // Set before any activity starts, so every URL Developer builds goes to this server.
    Developer.apiUrl = server.url("/").toString();
  }

  @After public void tearDown() throws Exception {
    server.shutdown();
  }

  private void start() {
    activity = Robolectric.setupActivity(MainActivity.class);
    // Runs what onCreate posted, such as the fragment transaction that shows Home.
    shadowOf(getMainLooper()).idle();
  }

  /** Idles the main looper while the API answers, until done. */
  private void waitFor(BooleanSupplier done) throws InterruptedException {
    // At most 250 rounds, each a 20 ms real sleep so the answer can arrive and 100 ms of looper
    // time so its callback and delayed posts run. The assert after the loop fails the test if done
    // never holds.
    for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
      Thread.sleep(20);
      shadowOf(getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
    }
    assertTrue(done.getAsBoolean());
  }

  private Fragment current() {
    return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
  }

  private <T extends View> T view(int id) {
    return current().getView().findViewById(id);
  }

  private int count(int listId) {
    return ((RecyclerView) view(listId)).getAdapter().getItemCount();
  }

  private void click(int listId, int position) {
    RecyclerView list = view(listId);
    list.scrollToPosition(position);
    // Measure and layout make the RecyclerView create a holder for position; without them
    // findViewHolderForAdapterPosition returns null.
    list.measure(1080, 1920);
    list.layout(0, 0, 1080, 1920);
    list.findViewHolderForAdapterPosition(position).itemView.performClick();
    shadowOf(getMainLooper()).idle();
  }

  private void clickNavigation() {
    Toolbar toolbar = view(R.id.toolbar);
    // Clicks each ImageButton of the toolbar, which the tests use as the navigation icon: on Home
    // it opens the drawer, on a pushed screen it goes back.
    for (int i = 0; i < toolbar.getChildCount(); i++) {
      if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
    }
    shadowOf(getMainLooper()).idle();
  }

  private void clickMenu(int itemId) {
    ((Toolbar) view(R.id.toolbar)).getMenu().performIdentifierAction(itemId, 0);
    shadowOf(getMainLooper()).idle();
  }

  private void pick(int itemId) {
    ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(itemId, 0);
    shadowOf(getMainLooper()).idle();
  }

  private void openExplorer() throws InterruptedException {
    start();
    clickNavigation();
    pick(R.id.nav_explorer);
    // Explorer counts as ready once both rows hold 10 items.
    waitFor(() -> count(R.id.rv_active) == 10 && count(R.id.rv_top_region) == 10);
  }

  /** Lets the answers still on their way arrive. */
  private void settleCalls() throws InterruptedException {
    // Half a second of real time for answers in flight, then an idle to run their callbacks.
    Thread.sleep(500);
    shadowOf(getMainLooper()).idle();
  }

  @Test public void startShowsHomeWithTabsAndMenu() {
    start();
    Toolbar toolbar = view(R.id.toolbar);
    assertEquals("Music Stream", toolbar.getTitle());
    assertNotNull(toolbar.getMenu().findItem(R.id.action_search));
    assertNotNull(toolbar.getMenu().findItem(R.id.action_send_feedback));
    TabLayout tabs = view(R.id.tabLayout);
    assertEquals(3, tabs.getTabCount());
    assertEquals("TOP 100", tabs.getTabAt(0).getText());
    assertEquals("TOP CHANNELS", tabs.getTabAt(1).getText());
    assertEquals("TRENDING", tabs.getTabAt(2).getText());
  }

  @Test public void homeTabsListTheirPlaylistsAndGenres() throws InterruptedException {
    start();
    List<Fragment> pages = current().getChildFragmentManager().getFragments();
    waitFor(() -> requested.contains("PL_TOP_100") && requested.contains("PL_TRENDING"));
    // Top 100 asks for 50 videos, and the dispatcher caps the answer at 12.
    waitFor(() -> ((RecyclerView) pages.get(0).getView().findViewById(R.id.rv_list)).getAdapter().getItemCount() == 12);
    RecyclerView genres = pages.get(1).getView().findViewById(R.id.rv_list);
    // The four genres come from the genres.json asset, not from the server.
    assertEquals(4, genres.getAdapter().getItemCount());
    assertEquals(View.GONE, pages.get(1).getView().findViewById(R.id.toolbar).getVisibility());
  }

  /** Lets the drawer's slide run to its end, as frames would. */
  private void settle(DrawerLayout drawer) {
    // A second of looper time lets the slide's time pass; computeScroll then moves the drawer
    // accordingly, and the last idle runs what that posts.
    shadowOf(getMainLooper()).idleFor(1, TimeUnit.SECONDS);
    drawer.computeScroll();
    shadowOf(getMainLooper()).idle();
  }

  @Test public void drawerOpensFromMenuIconAndPicksExplorer() throws InterruptedException {
    start();
    DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
    clickNavigation();
    settle(drawer);
    assertTrue(drawer.isDrawerOpen(Gravity.START));
    pick(R.id.nav_explorer);
    settle(drawer);
    assertTrue(current() instanceof ExplorerFragment);
    assertFalse(drawer.isDrawerOpen(Gravity.START));
  }

  @Test public void explorerFillsItsRowsAndShowsContent() throws InterruptedException {
    openExplorer();
    assertEquals(4, count(R.id.rv_genres_list));
    assertEquals(View.VISIBLE, view(R.id.content_view_layout).getVisibility());
    // A second of looper time lets the loading view's fade-out end, so it reaches GONE.
    shadowOf(getMainLooper()).idleFor(1, TimeUnit.SECONDS);
    assertEquals(View.GONE, view(R.id.loading_view).getVisibility());
  }

  @Test public void genreTapOpensItsPlaylistAndBackPopsIt() throws InterruptedException {
    openExplorer();
    // Position 1 of the genre row is Rock: its playlist loads 12 items, and the toolbar's back
    // button pops it off again.
    click(R.id.rv_genres_list, 1);
    assertTrue(current() instanceof PlayListDetailFragment);
    assertEquals("Rock", ((Toolbar) view(R.id.toolbar)).getTitle());
    waitFor(() -> count(R.id.rv_list) == 12);
    assertTrue(requested.contains("PL_ROCK"));
    clickNavigation();
    assertTrue(current() instanceof ExplorerFragment);
  }

  @Test public void moreLinksOpenGenresAndPlaylists() throws InterruptedException {
    openExplorer();
    view(R.id.tv_more_active).performClick();
    shadowOf(getMainLooper()).idle();
    assertEquals("Top in the world", ((Toolbar) view(R.id.toolbar)).getTitle());
    // Pops the pushed playlist so the next lookups find Explorer's views again.
    activity.getSupportFragmentManager().popBackStackImmediate();
    view(R.id.tv_more_genres).performClick();
    shadowOf(getMainLooper()).idle();
    assertTrue(current() instanceof GenreNewFragment);
    assertEquals(4, count(R.id.rv_list));
    // Position 2 of the genre grid is Jazz, which becomes the pushed screen's title.
    click(R.id.rv_list, 2);
    assertEquals("Jazz", ((Toolbar) view(R.id.toolbar)).getTitle());
  }

  @Test public void videoTapPlaysTheListFromThereOn() throws InterruptedException {
    List<DataSource> played = new ArrayList<>();
    // Records each data source the shadow player opens; MediaInfo gives each stream 3000 ms of
    // duration and no preparation delay.
    ShadowMediaPlayer.setMediaInfoProvider(source -> {
      played.add(source);
      return new ShadowMediaPlayer.MediaInfo(3000, 0);
    });
    openExplorer();
    // Taps the ninth of 10 videos, PL_TOP_REGION8.
    click(R.id.rv_top_region, 8);
    Intent intent = shadowOf(activity.getApplication()).getNextStartedService();
    assertEquals(PlayBackService.class.getName(), intent.getComponent().getClassName());
    ArrayList<?> list = (ArrayList<?>) intent.getSerializableExtra("list");
    assertEquals("PL_TOP_REGION8", ((VideoBean) list.get(intent.getIntExtra("position", -1))).getId());
    ServiceController<PlayBackService> service = Robolectric.buildService(PlayBackService.class, intent);
    service.create().startCommand(0, 1);
    // 10 s of looper time covers both 3 s streams: 8 plays and completes, 9 plays and completes,
    // and position 10 stops the service.
    shadowOf(getMainLooper()).idleFor(10, TimeUnit.SECONDS);
    assertEquals(2, played.size());
    assertEquals(DataSource.toDataSource(Developer.getStream("PL_TOP_REGION9")), played.get(1));
    assertTrue(shadowOf(service.get()).isStoppedBySelf());
  }

  @Test public void searchListsTheApiResults() throws InterruptedException {
    start();
    clickMenu(R.id.action_search);
    assertTrue(current() instanceof FragmentSearch);
    // The first tap, on Home, opens FragmentSearch; the second, on FragmentSearch's own toolbar,
    // opens the search view.
    clickMenu(R.id.action_search);
    MaterialSearchView search = view(R.id.search_view);
    assertEquals(View.VISIBLE, search.getVisibility());
    search.setText("rock");
    // Submits the query, which FragmentSearch turns into a search request.
    search.onEditorAction(0);
    waitFor(() -> count(R.id.rv_list) == 2);
    // The search request carries no playlistId, so the dispatcher recorded null for it.
    assertTrue(requested.contains(null));
  }

  @Test public void feedbackSendsDeviceInfoByEmail() {
    start();
    clickMenu(R.id.action_send_feedback);
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    shadowOf(getMainLooper()).idle();
    Intent chooser = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals("feedback@mail.example", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    // The email text must equal Developer.deviceInfo for this activity.
    assertEquals(Developer.deviceInfo(activity), email.getStringExtra(Intent.EXTRA_TEXT));
  }

  @Test public void failedTopWorldRequestReloadsOnceAndNullTopRegionToasts() throws Exception {
    // Only the first PL_TOP_WORLD request fails with 500; the second gets generated items.
    answers.put("PL_TOP_WORLD", new MockResponse().setResponseCode(500));
    // A body of null parses to a null PlayListVideo, which must bring up the error toast.
    answers.put("PL_TOP_REGION", new MockResponse().setBody("null"));
    openExplorer();
    // Two requests: the one that failed and a single reload.
    assertEquals(2, requested.stream().filter("PL_TOP_WORLD"::equals).count());
    assertEquals("Sorry! Some error occurred!", ShadowToast.getTextOfLatestToast());
    // Picking Explorer again rebuilds it, and its first top-world request fails again.
    answers.put("PL_TOP_WORLD", new MockResponse().setResponseCode(500));
    pick(R.id.nav_explorer);
    waitFor(() -> count(R.id.rv_active) == 10);
    settleCalls();
    assertEquals(4, count(R.id.rv_genres_list));
    assertEquals(10, count(R.id.rv_top_region));
    // After shutdown every request fails. The last picks assert nothing and pass as long as
    // navigating while requests fail raises no exception.
    server.shutdown();
    pick(R.id.nav_explorer);
    settleCalls();
    pick(R.id.nav_home);
    settleCalls();
  }
}
