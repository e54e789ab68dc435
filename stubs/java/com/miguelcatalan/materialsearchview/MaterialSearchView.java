// Stand-in for the materialsearchview library (not served by any registry here): a search box,
// hidden until its menu item is tapped, that hands a submitted query to its listener.
package com.miguelcatalan.materialsearchview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

public class MaterialSearchView extends EditText {

  public interface OnQueryTextListener {
    boolean onQueryTextSubmit(String query);
  }

  private OnQueryTextListener listener;

  public MaterialSearchView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setSingleLine();
    setImeOptions(EditorInfo.IME_ACTION_SEARCH);
    setVisibility(GONE);
    setOnEditorActionListener(new OnEditorActionListener() {
      @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return listener != null && listener.onQueryTextSubmit(getText().toString());
      }
    });
  }

  public void setMenuItem(MenuItem menuItem) {
    menuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
      @Override public boolean onMenuItemClick(MenuItem item) {
        setVisibility(VISIBLE);
        requestFocus();
        return true;
      }
    });
  }

  public void setOnQueryTextListener(OnQueryTextListener listener) {
    this.listener = listener;
  }
}
