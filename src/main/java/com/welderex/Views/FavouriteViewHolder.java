package com.welderex.Views;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welderex.Adapters.FavouriteRecyclerAdapter;
import com.welderex.Data.VideoItem;
import com.welderex.R;

/**
 * This class is the ViewHolder for the {@link android.support.v7.widget.RecyclerView} used to house
 * the Favourites of the User
 */
public class FavouriteViewHolder extends RecyclerView.ViewHolder
        implements View.OnClickListener, View.OnLongClickListener {
    @BindView(R.id.favouriteTextView)
    TextView favouriteTextView;

    private FavouriteRecyclerAdapter.ClickListener clickListener;
    private VideoItem videoItem;
    private Context context;

    public FavouriteViewHolder(View itemView, FavouriteRecyclerAdapter.ClickListener clickListener, Context context) {
        super(itemView); // the itemView is the view that you inflated in onCreateViewHolder
        // Must run before fillData(), because it assigns favouriteTextView from the item
        // view.
        ButterKnife.bind(this, itemView);

        this.clickListener = clickListener;
        this.context = context;

        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
    }

    /**
     * Each rebind replaces the item and refreshes the shown title.
     */
    public void setVideoItem(VideoItem videoItem) {
        this.videoItem = videoItem;
        fillData();
    }

    private void fillData() {
        favouriteTextView.setText(videoItem.getTitle());
    }

    @Override
    public void onClick(View view) {
        if (clickListener != null) {
            // Reports only the adapter position, which can be -1 while the item is being removed.
            clickListener.onClick(getAdapterPosition());
        }
    }

    @Override
    public boolean onLongClick(View view) {
        if (clickListener != null) {
            clickListener.onLongClick(getAdapterPosition());
        }
        // Returning true consumes the long press, so onClick does not also fire.
        return true;
    }
}
