/*
 * Binds a list of playlist videos to RecyclerView rows. The first video is shown in a large header
 * layout, and every later one is shown as a card with its title, publish date and thumbnail. The
 * adapter keeps a reference to the PlaylistVideos it was given, so getItemCount and each bind read
 * whatever that object holds when RecyclerView asks. Thumbnails load through Picasso into per-row
 * Targets that paint a view's background. Tapping a row packs the video's fields into a VideoItem
 * and starts VideoDetailsActivity. Binding the last row while a next-page token exists tells the
 * listener, so more videos can be fetched.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welderex.Activities.VideoDetailsActivity;
import com.welderex.Data.PlaylistVideos;
import com.welderex.Data.VideoItem;
import com.welderex.Fragments.YouTubeRecyclerViewFragment;
import com.welderex.R;
import com.google.api.services.youtube.model.Video;
import com.google.api.services.youtube.model.VideoSnippet;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.NavigableMap;
import java.util.TreeMap;

public class PlaylistCardAdapter extends RecyclerView.Adapter<PlaylistCardAdapter.ViewHolder> {

    /**
     * View-type codes returned by getItemViewType; onCreateViewHolder and the ViewHolder
     * constructor both branch on them, so all three must agree.
     */
    private static final int TYPE_FIRST_VIDEO = 0;
    private static final int TYPE_OTHER = 1;
    private final PlaylistVideos mPlaylistVideos;
    private final YouTubeRecyclerViewFragment.LastItemReachedListener mListener;
    /**
     * Used for Picasso, resource and string lookups, and for starting the details activity from a
     * click.
     */
    private Context context;

    /**
     * Shared by every instance; it groups thousands with commas, and because its pattern has no
     * fraction part it decides how many decimals format's result shows.
     */
    private static final DecimalFormat sFormatter = new DecimalFormat("#,###,###");
    /**
     * Maps each power of a thousand to its unit suffix; format fills it on each call and picks a
     * unit with floorEntry.
     */
    private NavigableMap<Long, String> suffixes = new TreeMap<>();


    /**
     * The listener may be null, in which case no next-page request is ever raised.
     */
    public PlaylistCardAdapter(PlaylistVideos playlistVideos, YouTubeRecyclerViewFragment.LastItemReachedListener listener, Context context) {
        mPlaylistVideos = playlistVideos;
        mListener = listener;
        this.context = context;
    }

    @Override
    public PlaylistCardAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view;

        // Position 0 gets the header layout and every other position gets the card layout,
        // matching getItemViewType.
        if (viewType == TYPE_FIRST_VIDEO) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.first_video_view_holder, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.youtube_video_card_2, parent, false);
        }

        return new ViewHolder(view, viewType);
    }
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Skips binding entirely when the list holds no videos.
        if (mPlaylistVideos.size() != 0) {
            final Video video = mPlaylistVideos.get(position);
            final VideoSnippet videoSnippet = video.getSnippet();

            // Branches on position rather than on holder type. This matches because
            // getItemViewType gives the header type only at position 0, so the header fields are
            // the ones that were looked up.
            if (position == 0) {
                holder.firstVideoTitleText.setText(videoSnippet.getTitle());

                // The thumbnail becomes the container's background rather than filling an
                // ImageView. A failed load leaves the placeholder that onPrepareLoad set.
                Target target = new Target() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                        holder.relativeLayout.setBackground(new BitmapDrawable(context.getResources(), bitmap));
                    }

                    @Override
                    public void onBitmapFailed(Drawable errorDrawable) {

                    }

                    @Override
                    public void onPrepareLoad(Drawable placeHolderDrawable) {
                        holder.relativeLayout.setBackground(placeHolderDrawable);
                    }
                };

                // Picasso holds a Target only weakly, so the view's tag keeps it reachable.
                // Without this the target could be collected before the bitmap arrives, and the
                // background would never be set. A recycled row first cancels its previous load.
                Picasso.with(context).cancelRequest((Target) holder.relativeLayout.getTag());
                holder.relativeLayout.setTag(target);

                Picasso.with(context)
                        .load(videoSnippet.getThumbnails().getHigh().getUrl())
                        .placeholder(R.drawable.video_placeholder)
                        .into(target);

                holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent sendIntent = new Intent(context, VideoDetailsActivity.class);
                        VideoItem videoItem = new VideoItem();
                        videoItem.setTitle(videoSnippet.getTitle());
                        // Google's DateTime prints RFC 3339 text such as 2017-05-04T12:30:45.000Z.
                        // Replacing T, cutting at the last '.' (index 19) and then at the last ':'
                        // (index 16) leaves 2017-05-04 12:30, which convertCreationDate turns into
                        // 04 May , 2017.
                        videoItem.setDate(convertCreationDate(videoSnippet.getPublishedAt().toString().replace("T", " ").substring(0, videoSnippet.getPublishedAt().toString().lastIndexOf(".")).substring(0, videoSnippet.getPublishedAt().toString().lastIndexOf(":"))));
                        videoItem.setDescription(videoSnippet.getDescription());
                        videoItem.setImageURL(videoSnippet.getThumbnails().getHigh().getUrl());
                        videoItem.setVideoId(video.getId());
                        // The VideoItem travels as an Intent extra under the key video, which the
                        // receiving side must use to read it back.
                        sendIntent.putExtra("video", videoItem);
                        context.startActivity(sendIntent);
                    }
                });

            } else {
                // Every other position uses the card fields filled by the TYPE_OTHER branch of
                // ViewHolder.
                holder.otherVideoTitleText.setText(videoSnippet.getTitle());

                holder.otherDateTextViewHolder.setText(convertCreationDate(videoSnippet.getPublishedAt().toString().replace("T", " ").substring(0, videoSnippet.getPublishedAt().toString().lastIndexOf(".")).substring(0, videoSnippet.getPublishedAt().toString().lastIndexOf(":"))));

                // This is the same background-painting Target as the header, aimed at the card's
                // image view, which is a TextView whose background shows the thumbnail.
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

                // As in the header branch, the tag keeps this Target alive and lets the next bind
                // of this holder cancel it.
                Picasso.with(context).cancelRequest((Target) holder.otherVideoImageViewHolder.getTag());
                holder.otherVideoImageViewHolder.setTag(target);

                Picasso.with(context)
                        .load(videoSnippet.getThumbnails().getHigh().getUrl())
                        .placeholder(R.drawable.video_placeholder)
                        .into(target);

                // The listener is replaced on every bind, so a recycled card always opens the
                // video it now shows.
                holder.cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent sendIntent = new Intent(context, VideoDetailsActivity.class);
                        VideoItem videoItem = new VideoItem();
                        videoItem.setTitle(videoSnippet.getTitle());
                        videoItem.setDate(convertCreationDate(videoSnippet.getPublishedAt().toString().replace("T", " ").substring(0, videoSnippet.getPublishedAt().toString().lastIndexOf(".")).substring(0, videoSnippet.getPublishedAt().toString().lastIndexOf(":"))));
                        videoItem.setDescription(videoSnippet.getDescription());
                        videoItem.setImageURL(videoSnippet.getThumbnails().getHigh().getUrl());
                        videoItem.setVideoId(video.getId());
                        sendIntent.putExtra("video", videoItem);
                        context.startActivity(sendIntent);
                    }
                });
            }

            // With a non-empty token, binding the last row asks the listener for the next page.
            // The call is posted to the row's view so it runs after this bind returns, which keeps
            // any adapter change the listener makes out of RecyclerView's layout pass. Each
            // re-bind of the last row posts again with the same token.
            if (mListener != null) {
                final String nextPageToken = mPlaylistVideos.getNextPageToken();
                if (!isEmpty(nextPageToken) && position == (mPlaylistVideos.size() - 1)) {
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
    public int getItemViewType(int position) {
        // Only the first row gets the header type; onCreateViewHolder and onBindViewHolder both
        // rely on this.
        return position == 0 ? TYPE_FIRST_VIDEO : TYPE_OTHER;
    }

    @Override
    public int getItemCount() {
        // Reads the live size each time, so after PlaylistVideos grows the adapter must be
        // notified for the new rows to appear.
        return mPlaylistVideos.size();
    }

    /**
     * Null and zero-length both count as empty, and either one stops the next-page request.
     */
    private boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * Holds the views for one row. Only the fields of its own view type are looked up and the rest
     * stay null, so binding must touch only the matching set.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView firstVideoTitleText, otherVideoTitleText, otherVideoImageViewHolder, otherDateTextViewHolder;
        CardView cardView;
        public Context mContext;
        RelativeLayout relativeLayout;

        public ViewHolder(View v, int viewType) {
            super(v);
            mContext = v.getContext();
            if (viewType == TYPE_FIRST_VIDEO) {
                firstVideoTitleText = v.findViewById(R.id.fitst_video_title);
                relativeLayout = v.findViewById(R.id.firstVideoContainer);
            } else {
                otherVideoTitleText = v.findViewById(R.id.videoTitleTextView);
                otherDateTextViewHolder = v.findViewById(R.id.videoDateTextVIew);
                otherVideoImageViewHolder = v.findViewById(R.id.videoImageView);
                cardView = v.findViewById(R.id.card_view);
            }
        }

    }

    /**
     * Turns an ISO 8601 duration given in minutes and/or seconds into m:ss. For PT4M13S both flags
     * are set, cutting PT and the trailing S leaves 4M13, and splitting on M gives 4:13. PT7S pads
     * to 0:07, and PT5M keeps the default 00 to give 5:00.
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
     * Abbreviates a count with a unit suffix read from string resources. Values below 1,000 are
     * printed whole with grouping, and negatives recurse on the magnitude and gain a leading minus
     * sign.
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

        // floorEntry picks the largest unit not above the value, so for 12,000 it returns the
        // 1,000 entry.
        Map.Entry<Long, String> e = suffixes.floorEntry(value);
        Long divideBy = e.getKey();
        String suffix = e.getValue();

        // For 12,000 this gives 12,000 / 100 = 120, which is not below 100, so the whole branch
        // prints 12 followed by a space and the suffix.
        long truncated = value / (divideBy / 10); //the number part of the output times 10
        // A decimal is kept only for results under ten units with a nonzero tenth; for 1,500,
        // truncated is 15 and 1.5 is passed to sFormatter as a double.
        boolean hasDecimal = truncated < 100 && (truncated / 10d) != (truncated / 10);
        return hasDecimal ? sFormatter.format((truncated / 10d)) + " " + suffix : sFormatter.format((truncated / 10)) + " " + suffix;
    }

    /**
     * Parses the trimmed yyyy-MM-dd hh:mm text and reformats it as day, short month name and year
     * in the default locale. On a parse failure it logs the stack trace and returns an empty
     * string, leaving the date blank.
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

    /**
     * Exposes the backing list, so callers can append a page and then notify this adapter.
     */
    public PlaylistVideos getPlaylistVideos() {
        return mPlaylistVideos;
    }
}
