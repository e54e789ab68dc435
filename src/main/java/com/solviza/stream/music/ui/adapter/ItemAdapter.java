/*
 * Shared RecyclerView adapter: subclasses give the layout, whose root must be a TextView, and the
 * text for each entry. The list is held by reference, so a caller that changes it, as
 * PlayListDetailFragment does, must call notifyDataSetChanged itself. Binding sets the text, a
 * click handler and, under the firstOnly rule, a 300 ms fade-in.
 */
package com.solviza.stream.music.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

/** The logic that the list adapters share: one text item per entry, a fade-in, a click. */
public abstract class ItemAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  public interface OnClickListener<T> {
    void onClick(ArrayList<T> list, int position);
  }

  private final Context context;
  private final int layout;
  private ArrayList<T> list;
  private boolean firstOnly;
  /**
   * Highest position that has faded in so far; -1 before the first bind.
   */
  private int lastAnimated = -1;
  protected OnClickListener<T> listener;

  public ItemAdapter(Context context, int layout) {
    this.context = context;
    this.layout = layout;
  }

  protected abstract String getText(T item);

  public void setList(ArrayList<T> list) {
    this.list = list;
  }

  /** When true, an item fades in only the first time it shows. */
  public void setFirstOnly(boolean firstOnly) {
    this.firstOnly = firstOnly;
  }

  @Override public int getItemCount() {
    return list == null ? 0 : list.size();
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false)) {
    };
  }

  @Override public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
    ((TextView) holder.itemView).setText(getText(list.get(position)));
    // Reads holder.getAdapterPosition() at click time rather than the bound position, so the
    // position passed on stays right after items move.
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (listener != null) listener.onClick(list, holder.getAdapterPosition());
      }
    });
    // With firstOnly, positions already seen skip the fade. After binding 0 to 5, a rebind of 3
    // doesn't fade but 6 does, and lastAnimated becomes 6.
    if (!firstOnly || position > lastAnimated) {
      holder.itemView.setAlpha(0);
      holder.itemView.animate().alpha(1).setDuration(300);
      lastAnimated = Math.max(lastAnimated, position);
    }
  }
}
