/*
 * Feeds the navigation drawer's list from DrawerItem entries, where each item's type chooses
 * between a section-header layout and a menu-row layout. Menu rows show a title and icon and are
 * highlighted when their position equals selectedPosition; headers show text and a divider line
 * except at the top. Clicks are handled inside DrawerViewHolder, which receives the adapter's
 * OnItemSelectedListener when the holder is built.
 */
package com.welderex.Adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welderex.Data.DrawerItem;
import com.welderex.R;
import com.welderex.Views.DrawerViewHolder;

import java.util.ArrayList;

public class DrawerAdapter extends RecyclerView.Adapter<DrawerViewHolder> {

    public static final int TYPE_MENU = 0;

    public static final int TYPE_HEADER = 1;
    private ArrayList<DrawerItem> drawerMenuList;
    private OnItemSelectedListener mListener;
    private Context context;
    /**
     * Starts at 1, so the entry after the first is highlighted before any selection is made.
     */
    private int selectedPosition = 1;

    public DrawerAdapter(ArrayList<DrawerItem> drawerMenuList, Context context) {
        this.drawerMenuList = drawerMenuList;
        this.context = context;
    }

    public void setDrawerMenuList(ArrayList<DrawerItem> drawerMenuList) {
        // Replaces the list without notifying; the adapter must be refreshed separately for the
        // new items to appear.
        this.drawerMenuList = drawerMenuList;
    }
    @Override
    public DrawerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view;
        // The view type comes from each item's own type, so a header item anywhere in the list
        // gets the header layout.
        if (viewType == TYPE_HEADER) {
            view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.layout_drawer_header, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.layout_menu_item, parent, false);
        }
        // The listener is handed to each holder when it is created. Call setOnItemClickListener
        // before rows are created, or existing holders keep the old listener.
        return new DrawerViewHolder(view, viewType, mListener);
    }

    @Override
    public void onBindViewHolder(DrawerViewHolder holder, int position) {
        if (drawerMenuList.get(position).getType() == TYPE_HEADER) {
            // The top header has nothing above it, so its divider line is hidden.
            if (position == 0) {
                holder.line.setVisibility(View.GONE);
            } else {
                holder.line.setVisibility(View.VISIBLE);
            }
            holder.headerText.setText(drawerMenuList.get(position).getTitle());
        } else {
            holder.title.setText(drawerMenuList.get(position).getTitle());
            // Both branches set the background because a recycled row keeps whatever colour it had
            // before.
            if (selectedPosition == position) {
                holder.itemView.setBackgroundResource(R.color.select_color);
            } else {
                holder.itemView.setBackgroundResource(R.color.menu_color);
            }
            // The item's icon value is passed through Integer.valueOf and used as a drawable
            // resource id.
            holder.icon.setBackgroundResource(Integer.valueOf(drawerMenuList.get(position).getIcon()));
        }
    }

    @Override
    public int getItemCount() {
        return drawerMenuList.size();
    }


    @Override
    public int getItemViewType(int position) {
        return drawerMenuList.get(position).getType();
    }

    public void setOnItemClickListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Rebinds every row so the old highlight is cleared as well as the new one drawn.
        notifyDataSetChanged();
    }

    public interface OnItemSelectedListener {
        public void onItemSelected(View view, int position);
    }

}
