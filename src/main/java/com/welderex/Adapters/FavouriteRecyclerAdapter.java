/*
 * Lists favourite VideoItems in a drag-select list, building FavouriteViewHolders that report taps
 * and long presses through ClickListener. Selection state lives in the base drag-select adapter;
 * each bind hands the row its video and paints its background with the select colour or white
 * depending on isIndexSelected.
 */
package com.welderex.Adapters;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.afollestad.dragselectrecyclerview.DragSelectRecyclerViewAdapter;
import com.welderex.Data.VideoItem;
import com.welderex.R;
import com.welderex.Views.FavouriteViewHolder;

import java.util.ArrayList;

public class FavouriteRecyclerAdapter extends DragSelectRecyclerViewAdapter<FavouriteViewHolder> {
    private ArrayList<VideoItem> videoItemArrayList;
    private ClickListener clickListener;
    private Context context;

    public FavouriteRecyclerAdapter(Context context, ClickListener clickListener) {
        this.clickListener = clickListener;
        this.context = context;
    }

    public void setVideoItemArrayList(ArrayList<VideoItem> videoItemArrayList) {
        // Must be set before the adapter is attached, since getItemCount and onBindViewHolder read
        // this list directly; no change notification is sent here.
        this.videoItemArrayList = videoItemArrayList;
    }

    @Override
    public FavouriteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view;
        view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.view_holder_favourite_item, parent, false);
        return new FavouriteViewHolder(view, clickListener, context);
    }

    @Override
    public void onBindViewHolder(FavouriteViewHolder holder, int position) {
        // Lets the drag-select base class do its per-row work before the content and background
        // are set.
        super.onBindViewHolder(holder, position);
        holder.setVideoItem(videoItemArrayList.get(position));


        Context c = holder.itemView.getContext();
        Drawable d;
        if (isIndexSelected(position)) {
            // Selected state
            d = new ColorDrawable(ContextCompat.getColor(c, R.color.select_color));
        } else {
            // Not selected state
            d = new ColorDrawable(ContextCompat.getColor(c, R.color.ms_white));
        }
        // The background is set on every bind so a recycled row does not keep a stale selection
        // colour.
        holder.itemView.setBackground(d);
    }

    @Override
    public int getItemCount() {
        return videoItemArrayList.size();
    }

    public VideoItem getItem(int position) {
        return videoItemArrayList.get(position);
    }

    /**
     * Implemented by the owner and handed to each FavouriteViewHolder when it is created.
     */
    public interface ClickListener {
        void onClick(int pos);

        void onLongClick(int pos);
    }

}
