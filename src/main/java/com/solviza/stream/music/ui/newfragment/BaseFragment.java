/*
 * Keeps one view per fragment. setContentView inflates a layout into containerView, which
 * onCreateView, getView and findViewById all return or search, and onDestroyView detaches it from
 * its parent so the next onCreateView can hand back the same view. The toolbar helpers set a
 * navigation icon that pops the back stack or asks MainActivity to open its drawer, and they
 * inflate menus whose items open FragmentSearch or a feedback dialog. Preferences come from the
 * constructor or setSetting, or else from a private fallback in getSetting.
 */
package com.solviza.stream.music.ui.newfragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.ShareCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.solviza.stream.music.MainActivity;
import com.solviza.stream.music.R;
import com.solviza.stream.music.developer.Developer;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

/**
 * Subclasses must call setContentView before onCreateView runs; otherwise onCreateView returns
 * null and the fragment shows no view.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Inflated once by setContentView and kept across view destruction, so onCreateView and
     * getView return the same instance each time.
     */
    protected View containerView;
    protected LayoutInflater inflater;
    /**
     * Null unless the constructor or setSetting supplied it.
     */
    private SharedPreferences setting;
    protected MenuItem menuItem;

    /**
     * The framework uses this no-argument constructor when it recreates the fragment.
     */
    public BaseFragment() {

    }

    public void setSetting(SharedPreferences setting) {
        this.setting = setting;
    }

    public SharedPreferences getSetting() {
        // Falls back to the private "SETTING_PRES" preferences when none was injected.
        // This needs an attached context.
        return setting == null ?
                this.getContext().getSharedPreferences("SETTING_PRES", Context.MODE_PRIVATE) : setting;
    }

    /**
     * A fragment recreated by the framework goes through the no-argument constructor, so this
     * value is lost then and getSetting falls back.
     */
    public BaseFragment(SharedPreferences setting) {
        this.setting = setting;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return containerView;

    }

    /**
     * Needs an attached activity, because getActivity() is dereferenced. The layout is inflated
     * without a parent, so its root loses the layout_ params from XML; that is why match-parent
     * params are set explicitly.
     */
    public void setContentView(int layout) {
        inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        containerView = inflater.inflate(layout, null, false);
        containerView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Searches only containerView, so it throws a NullPointerException if setContentView has not
     * run.
     */
    public View findViewById(int idView) {
        return containerView.findViewById(idView);
    }

    /**
     * Stores the search item in menuItem and hands it to the search view so that item drives it.
     */
    protected void initToolbarMenu(Toolbar toolbar, MaterialSearchView searchView) {
        toolbar.inflateMenu(R.menu.top_right_menu);
        menuItem = toolbar.getMenu().findItem(R.id.action_search);
        searchView.setMenuItem(menuItem);
    }


    public void setTitleActionbar(Toolbar toolbar, String text) {
        if (toolbar != null) toolbar.setTitle(text);
    }

    /**
     * Each click pops one back-stack entry; with an empty back stack the click does nothing.
     */
    public void initToolbarBack(Toolbar toolbar) {
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int count =
                        getActivity().getSupportFragmentManager().getBackStackEntryCount();
                if (count > 0) {
                    getActivity().getSupportFragmentManager().popBackStack();
                }
            }
        });
    }

    /**
     * With isMenu true the icon calls MainActivity.eventMenuDrawer, so the host must be
     * MainActivity or the cast throws. With false it behaves like initToolbarBack.
     */
    public void initToolbarBackDrawer(Toolbar toolbar, boolean isMenu) {
        if (isMenu) {
            toolbar.setNavigationIcon(R.drawable.ic_menu);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((MainActivity) getActivity()).eventMenuDrawer();
                }
            });
        } else {
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int count =
                            getActivity().getSupportFragmentManager().getBackStackEntryCount();
                    if (count > 0) {
                        getActivity().getSupportFragmentManager().popBackStack();
                    }
                }
            });
        }
    }

    /**
     * Only the search item is handled: it opens FragmentSearch, tagged with its class string.
     * Every click returns true, so all items count as handled.
     */
    public void initToolbarMenuRight(Toolbar toolbar) {
        toolbar.inflateMenu(R.menu.top_right_menu);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {

                    case R.id.action_search:
                        ((MainActivity) getActivity()).goToFragmentNewAnim(FragmentSearch.newInstance(), FragmentSearch.class.toString());
                        break;
                }
                return true;
            }
        });
    }

    /**
     * Inflates the home menu. The feedback item opens a confirmation dialog and the search item
     * opens FragmentSearch.
     */
    public void initToolbarMenu(Toolbar toolbar) {
        toolbar.inflateMenu(R.menu.top_right_home_menu);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {

                    case R.id.action_send_feedback:
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setTitle(getString(R.string.send_feed_back));
                        builder.setMessage(getString(R.string.send_feed_back_suggest));
                        builder.setPositiveButton(getString(R.string.send_feed_back_now),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Builds a mail chooser whose body is the text from
                                        // Developer.deviceInfo; the message/rfc822 type targets
                                        // mail apps.
                                        ShareCompat.IntentBuilder.from(getActivity())
                                                .setType("message/rfc822")
                                                .addEmailTo("support@feedback.example")
                                                .setSubject(getString(R.string.send_feed_back_subject))
                                                .setText(Developer.deviceInfo(getContext()))
                                                .setChooserTitle(getString(R.string.send_feed_back_title))
                                                .startChooser();
                                    }
                                });
                        // The listener is empty, so this button only closes the dialog.
                        builder.setNegativeButton(getString(R.string.rate_app_cancel),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                });
                        // The dialog cannot be dismissed by the back key or an outside touch, so
                        // only the two buttons close it.
                        builder.setCancelable(false);
                        builder.show();
                        break;
                    case R.id.action_search:
                        ((MainActivity) getActivity()).goToFragmentNewAnim(FragmentSearch.newInstance(), FragmentSearch.class.toString());
                        break;
                }
                return true;
            }
        });
    }


    @Nullable
    @Override
    public View getView() {
        // Returns the kept view even after onDestroyView, when the framework's own view is null.
        // It falls back to super only when setContentView never ran.
        return containerView != null ? containerView : super.getView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The same view is returned again on the next onCreateView, so it must first leave its old
        // parent; its siblings there stay.
        if (containerView != null) {
            // Any failure here is only printed, so view destruction still completes.
            try {
                ViewGroup parentViewGroup = ((ViewGroup) containerView.getParent());
                if (parentViewGroup != null) {
                    parentViewGroup.removeView(containerView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
