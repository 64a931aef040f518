/*
 * Stand-in for com.afollestad:drag-select-recyclerview's DragSelectRecyclerViewAdapter (the served
 * versions lack this API): an adapter that keeps the set of selected positions, tells its
 * SelectionListener the count whenever it changes, and saves and restores it with the screen.
 */
package com.afollestad.dragselectrecyclerview;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;

public abstract class DragSelectRecyclerViewAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private static final String KEY_SELECTED_INDICES = "drag_select_selected_indices";

    public interface SelectionListener {
        void onDragSelectionChanged(int count);
    }

    private ArrayList<Integer> mSelectedIndices = new ArrayList<>();
    private SelectionListener mSelectionListener;

    public void setSelectionListener(SelectionListener selectionListener) {
        mSelectionListener = selectionListener;
    }

    public void toggleSelected(int index) {
        if (index == RecyclerView.NO_POSITION) {
            return;
        }
        if (!mSelectedIndices.remove(Integer.valueOf(index))) {
            mSelectedIndices.add(index);
        }
        notifyItemChanged(index);
        fireSelectionListener();
    }

    /**
     * Tells the listener only when something was selected, so a listener that clears the
     * selection from its callback does not loop.
     */
    public void clearSelected() {
        if (mSelectedIndices.isEmpty()) {
            return;
        }
        mSelectedIndices.clear();
        notifyDataSetChanged();
        fireSelectionListener();
    }

    public boolean isIndexSelected(int index) {
        return mSelectedIndices.contains(index);
    }

    public Integer[] getSelectedIndices() {
        ArrayList<Integer> sorted = new ArrayList<>(mSelectedIndices);
        Collections.sort(sorted);
        return sorted.toArray(new Integer[0]);
    }

    public void saveInstanceState(Bundle out) {
        out.putIntegerArrayList(KEY_SELECTED_INDICES, mSelectedIndices);
    }

    public void restoreInstanceState(Bundle in) {
        if (in == null || !in.containsKey(KEY_SELECTED_INDICES)) {
            return;
        }
        mSelectedIndices = new ArrayList<>(in.getIntegerArrayList(KEY_SELECTED_INDICES));
        notifyDataSetChanged();
        fireSelectionListener();
    }

    /**
     * Marks the row's view as activated while its position is selected.
     */
    @Override
    public void onBindViewHolder(VH holder, int position) {
        holder.itemView.setActivated(isIndexSelected(position));
    }

    private void fireSelectionListener() {
        if (mSelectionListener != null) {
            mSelectionListener.onDragSelectionChanged(mSelectedIndices.size());
        }
    }
}
