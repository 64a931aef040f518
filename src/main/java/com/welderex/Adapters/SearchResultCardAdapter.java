/*
 * Binds YouTube search results to card rows that show each result's title, publish date and
 * thumbnail, using one card layout for every position. The adapter reads the SearchVideos it was
 * given on each call and loads thumbnails through Picasso into Targets that set a view's
 * background. On a tap it builds a VideoItem and starts VideoDetailsActivity. Binding the last row
 * while a next-page token exists tells the listener, so another page of results can be loaded.
 */
package com.welderex.Adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welderex.Activities.VideoDetailsActivity;
import com.welderex.Data.SearchVideos;
import com.welderex.Data.VideoItem;
import com.welderex.Fragments.SearchResultRecyclerViewFragment;
import com.welderex.R;
import com.google.api.services.youtube.model.SearchResult;
import com.google.api.services.youtube.model.SearchResultSnippet;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.NavigableMap;
import java.util.TreeMap;

public class SearchResultCardAdapter extends RecyclerView.Adapter<SearchResultCardAdapter.ViewHolder> {

    private static final int TYPE_FIRST_VIDEO = 0;
    private static final int TYPE_OTHER = 1;
    private final SearchVideos searchVideos;
    private final SearchResultRecyclerViewFragment.LastItemReachedListener mListener;
    private Context context;

    private static final DecimalFormat sFormatter = new DecimalFormat("#,###,###");
    /**
     * Unit suffixes keyed by powers of a thousand; format fills the map on each call and searches
     * it with floorEntry.
     */
    private NavigableMap<Long, String> suffixes = new TreeMap<>();


    /**
     * A null listener disables next-page requests.
     */
    public SearchResultCardAdapter(SearchVideos searchVideos, SearchResultRecyclerViewFragment.LastItemReachedListener listener, Context context) {
        this.searchVideos = searchVideos;
        mListener = listener;
        this.context = context;
    }

    @Override
    public SearchResultCardAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view;
        // getItemViewType isn't overridden, so RecyclerView passes its default type here and every
        // row shares the card layout.
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.youtube_video_card_2, parent, false);

        return new ViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Skips binding when there are no results.
        if (searchVideos.size() != 0) {
            final SearchResult searchResult = searchVideos.get(position);
            final SearchResultSnippet searchResultSnippet = searchResult.getSnippet();

            // Every row uses the card fields; search results have no header row.
            holder.otherVideoTitleText.setText(searchResultSnippet.getTitle());

            // A value such as 2017-05-04T12:30:45.000Z is cut first at its last '.' and then at
            // its last ':', leaving 2017-05-04 12:30 for convertCreationDate.
            holder.otherDateTextViewHolder.setText(convertCreationDate(searchResultSnippet.getPublishedAt().toString().replace("T", " ").substring(0, searchResultSnippet.getPublishedAt().toString().lastIndexOf(".")).substring(0, searchResultSnippet.getPublishedAt().toString().lastIndexOf(":"))));

            // Paints the loaded thumbnail as the background of the card's image view, a TextView.
            // A failed load keeps the placeholder that onPrepareLoad set.
            Target target = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    holder.otherVideoImageViewHolder.setBackground(new BitmapDrawable(context.getResources(), bitmap));
                }

                @Override
                public void onBitmapFailed(Drawable errorDrawable) {

                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {
                    holder.otherVideoImageViewHolder.setBackground(placeHolderDrawable);
                }
            };

            // Picasso holds a Target only weakly, so the tag keeps it reachable until the bitmap
            // arrives. A recycled row first cancels the load it started for its previous result.
            Picasso.with(context).cancelRequest((Target) holder.otherVideoImageViewHolder.getTag());
            holder.otherVideoImageViewHolder.setTag(target);

            Picasso.with(context)
                    .load(searchResultSnippet.getThumbnails().getHigh().getUrl())
                    .placeholder(R.drawable.video_placeholder)
                    .into(target);

            // Reset on every bind, so a recycled card opens the result it currently shows.
            holder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent sendIntent = new Intent(context, VideoDetailsActivity.class);
                    VideoItem videoItem = new VideoItem();
                    videoItem.setTitle(searchResultSnippet.getTitle());
                    videoItem.setDate(convertCreationDate(searchResultSnippet.getPublishedAt().toString().replace("T", " ").substring(0, searchResultSnippet.getPublishedAt().toString().lastIndexOf(".")).substring(0, searchResultSnippet.getPublishedAt().toString().lastIndexOf(":"))));
                    videoItem.setDescription(searchResultSnippet.getDescription());
                    videoItem.setImageURL(searchResultSnippet.getThumbnails().getHigh().getUrl());
                    // Search results nest the id, so the video id comes from getId().getVideoId()
                    // rather than from getId() itself.
                    videoItem.setVideoId(searchResult.getId().getVideoId());
                    sendIntent.putExtra("video", videoItem);
                    context.startActivity(sendIntent);
                }
            });

            // A non-empty token together with the last position triggers the listener. The call is
            // posted to the row so it runs after binding finishes rather than inside
            // RecyclerView's layout pass.
            if (mListener != null) {
                final String nextPageToken = searchVideos.getNextPageToken();
                if (!isEmpty(nextPageToken) && position == (searchVideos.size() - 1)) {
                    holder.itemView.post(new Runnable() {
                        @Override
                        public void run() {
                            mListener.onLastItem(position, nextPageToken);
                        }
                    });
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // Live count from SearchVideos; a newly loaded page shows only after the adapter is
        // notified.
        return searchVideos.size();
    }

    /**
     * A null or zero-length token means no further page is requested.
     */
    private boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * Looks up the card's views once per holder; viewType is accepted, but the layout is the same
     * for every row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView otherVideoTitleText, otherVideoImageViewHolder, otherDateTextViewHolder;
        CardView cardView;
        public Context mContext;


        public ViewHolder(View v, int viewType) {
            super(v);
            mContext = v.getContext();
            otherVideoTitleText = v.findViewById(R.id.videoTitleTextView);
            otherDateTextViewHolder = v.findViewById(R.id.videoDateTextVIew);
            otherVideoImageViewHolder = v.findViewById(R.id.videoImageView);
            cardView = v.findViewById(R.id.card_view);
        }

    }

    /**
     * Converts an ISO 8601 minutes/seconds duration to m:ss by cutting the PT prefix and any
     * trailing S and then splitting on M, so PT4M13S gives 4:13 and PT7S gives 0:07.
     */
    private String parseDuration(final String in) {
        boolean seconds = in.indexOf('S') > 0;
        boolean minutes = in.indexOf('M') > 0;

        String temp;

        if (seconds)
            temp = in.substring(2, in.length() - 1);
        else
            temp = in.substring(2, in.length());

        String min = "0";
        String sec = "00";
        if (minutes && seconds) {
            String[] str = temp.split("M");
            min = str[0];
            sec = str[1];
        } else if (minutes) {
            min = temp.substring(0, temp.indexOf('M'));
        } else if (seconds) {
            sec = temp;
        }

        if (sec.length() == 1) sec = "0" + sec;

        return min + ":" + sec;

    }

    /**
     * Abbreviates counts the same way as the playlist adapter: 12,000 gives truncated 120 and
     * prints 12 with its suffix, while 1,500 gives 15 and passes 1.5 to sFormatter.
     */
    public String format(long value) {
        suffixes.put(1_000l, context.getString(R.string.k));
        suffixes.put(1_000_000l, context.getString(R.string.M));
        suffixes.put(1_000_000_000l, context.getString(R.string.G));
        suffixes.put(1_000_000_000_000l, context.getString(R.string.T));
        suffixes.put(1_000_000_000_000_000l, context.getString(R.string.P));
        suffixes.put(1_000_000_000_000_000_000l, context.getString(R.string.E));

        // Long.MIN_VALUE == -Long.MIN_VALUE so we need an adjustment here
        if (value == Long.MIN_VALUE)
            return format(Long.MIN_VALUE + 1);
        if (value < 0)
            return "-" + format(-value);
        if (value < 1000)
            return sFormatter.format(value); //deal with easy case

        Map.Entry<Long, String> e = suffixes.floorEntry(value);
        Long divideBy = e.getKey();
        String suffix = e.getValue();

        long truncated = value / (divideBy / 10); //the number part of the output times 10
        boolean hasDecimal = truncated < 100 && (truncated / 10d) != (truncated / 10);
        return hasDecimal ? sFormatter.format((truncated / 10d)) + " " + suffix : sFormatter.format((truncated / 10)) + " " + suffix;
    }

    /**
     * Reformats the trimmed publish time as day, short month and year in the default locale.
     * Unparseable text logs a stack trace and yields an empty date.
     */
    private String convertCreationDate(String creationDate) {
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd hh:mm");
        Date date = null;
        try {
            date = fmt.parse(creationDate);
            fmt = new SimpleDateFormat("dd MMM , yyyy");
            return fmt.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }
}
