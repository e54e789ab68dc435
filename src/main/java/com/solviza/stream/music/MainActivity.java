/*
 * Hosts the app's screens in R.id.content_frame under a navigation drawer. onCreate puts Home
 * (ViewPagerFragmentHistory) there on a fresh start only. Drawer picks replace the content after
 * clearing the back stack, while goToFragmentNewAnim pushes detail screens that Back pops again.
 * Fragments reach goToFragmentNewAnim by casting their activity to MainActivity, as
 * GenreNewFragment does.
 */
package com.solviza.stream.music;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.google.android.gms.ads.InterstitialAd;
import com.solviza.stream.music.ui.newfragment.ExplorerFragment;
import com.solviza.stream.music.ui.newfragment.ViewPagerFragmentHistory;

public class MainActivity extends AppCompatActivity
    implements NavigationView.OnNavigationItemSelectedListener {

  private DrawerLayout drawerLayout;
  private InterstitialAd interstitialAd;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);
    drawerLayout = findViewById(R.id.drawer_layout);
    NavigationView navigationView = findViewById(R.id.nav_view);
    navigationView.setNavigationItemSelectedListener(this);
    interstitialAd = new InterstitialAd(this);
    // Only on a first start: after a recreation the fragment manager restores the shown fragment,
    // and replacing it here would throw the user back to Home.
    if (savedInstanceState == null) {
      navigationView.setCheckedItem(R.id.nav_home);
      showFragment(new ViewPagerFragmentHistory());
    }
  }

  /** Home or Explorer from the drawer: replaces the content, dropping the back stack. */
  @Override public boolean onNavigationItemSelected(@NonNull MenuItem item) {
    // Pops every entry, the first one included, so a screen pushed with goToFragmentNewAnim can't
    // come back with Back after a drawer pick.
    getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    showFragment(item.getItemId() == R.id.nav_explorer
        ? ExplorerFragment.newInstance() : new ViewPagerFragmentHistory());
    drawerLayout.closeDrawer(GravityCompat.START);
    return true;
  }

  private void showFragment(Fragment fragment) {
    getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
  }

  public void eventMenuDrawer() {
    if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
      drawerLayout.closeDrawer(GravityCompat.START);
    } else {
      drawerLayout.openDrawer(GravityCompat.START);
    }
  }

  /**
   * The tag names both the fragment and its back stack entry. Back pops the entry with the second
   * pair of animations, fade_in and slide_out_right.
   */
  public void goToFragmentNewAnim(Fragment fragment, String tag) {
    getSupportFragmentManager().beginTransaction()
        .setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.fade_out,
            android.R.anim.fade_in, android.R.anim.slide_out_right)
        .replace(R.id.content_frame, fragment, tag)
        .addToBackStack(tag)
        .commit();
  }

  /**
   * Shows the interstitial only once it has loaded; before that the call does nothing.
   */
  public void showAds() {
    if (interstitialAd.isLoaded()) interstitialAd.show();
  }
}
