/*
 * Shows a page of YouTube comment threads as cards, one row per top-level comment with author
 * name, text and a profile picture loaded by Picasso into the row's image background. Rows are
 * bound from the shared VideosComments list; when the last row is bound while the list still has a
 * next-page token, the fragment's LastItemReachedListener is told so it can fetch more. The
 * adapter also has helpers that turn a minute/second duration, a large count and a timestamp into
 * display strings, the counts using suffix strings from the context's resources.
 */
package com.welderex.Adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welderex.Data.VideosComments;
import com.welderex.Fragments.CommentRecyclerViewFragment;
import com.welderex.R;
import com.google.api.services.youtube.model.CommentSnippet;
import com.google.api.services.youtube.model.CommentThread;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.NavigableMap;
import java.util.TreeMap;

public class CommentsCardAdapter extends RecyclerView.Adapter<CommentsCardAdapter.ViewHolder> {
    /**
     * Returned by getItemViewType for row 0; onCreateViewHolder inflates the same layout whatever
     * the type.
     */
    private static final int TYPE_FIRST_VIDEO = 0;
    private static final int TYPE_OTHER = 1;
    private static final DecimalFormat sFormatter = new DecimalFormat("#,###,###");
    // declaring a NavigableMap of Long,String
    private NavigableMap<Long, String> suffixes = new TreeMap<>();
    private final VideosComments videosComments;
    private final CommentRecyclerViewFragment.LastItemReachedListener mListener;
    /**
     * Used for resources and Picasso, so it must stay valid for as long as the adapter binds rows.
     */
    private Context context;

    public CommentsCardAdapter(VideosComments videosComments, CommentRecyclerViewFragment.LastItemReachedListener lastItemReachedListener, Context context) {
        this.videosComments = videosComments;
        this.mListener = lastItemReachedListener;
        this.context = context;
    }


    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.view_holder_comment_row, parent, false);

        return new ViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Nothing is read from the list when it is empty.
        if (videosComments.size() != 0) {
            final CommentThread commentThread = videosComments.get(position);
            // Only the top-level comment of each thread is shown; replies are not read.
            CommentSnippet commentSnippet = commentThread.getSnippet().getTopLevelComment().getSnippet();
            holder.userNameTextView.setText(commentSnippet.getAuthorDisplayName());
            holder.userCommentTextView.setText(commentSnippet.getTextDisplay());

            Target target = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    // The bitmap becomes the view's background, not its image source, matching how
                    // the placeholder is applied below.
                    holder.userImageView.setBackground(new BitmapDrawable(context.getResources(), bitmap));
                }

                @Override
                public void onBitmapFailed(Drawable errorDrawable) {

                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {
                    holder.userImageView.setBackground(placeHolderDrawable);
                }
            };
            // Picasso keeps only a weak reference to a Target. Storing it as the view's tag keeps
            // it alive until the bitmap arrives. A recycled row first cancels its previous load.
            Picasso.with(context).cancelRequest((Target) holder.userImageView.getTag());
            holder.userImageView.setTag(target);
            Picasso.with(context).load(commentSnippet.getAuthorProfileImageUrl()).placeholder(R.drawable.video_placeholder).into(target);

            // Paging is optional: with no listener the list ends at the comments already loaded.
            if (mListener != null) {
                final String nextPageToken = videosComments.getNextPageToken();
                // Only the final row of the current list triggers paging, and only while a
                // non-empty token exists; with 20 comments, binding position 19 fires the
                // callback, once per bind of that row.
                if (!isEmpty(nextPageToken) && position == videosComments.size() - 1) {
                    // Posting defers the callback until after the current bind and layout pass,
                    // since the listener may change the adapter's data, which RecyclerView does
                    // not allow during layout.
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
        if (position == 0) {
            return TYPE_FIRST_VIDEO;
        } else {
            return TYPE_OTHER;
        }
    }

    @Override
    public int getItemCount() {

            return videosComments.size();


    }

    /**
     * Null and zero length count alike, so a missing token ends paging.
     */
    private boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }


    /**
     * Reads durations made of two prefix characters followed by optional minutes and seconds:
     * PT4M13S gives 4:13, PT45S gives 0:45, PT5S gives 0:05 and PT3M gives 3:00.
     */
    private String parseDuration(String in) {

        // is there minutes and seconds specified?
        boolean hasSecs = false;
        // A marker at index 0 is not counted; in the expected form both letters come after the
        // two-character prefix.
        if (in.indexOf('S') > 0) {
            hasSecs = true;
        }
        boolean hasMins = false;
        if (in.indexOf('M') > 0) {
            hasMins = true;
        }
        String minutesSeconds;
        if (hasSecs) {
            // Drops the prefix and, when seconds are present, the trailing S, leaving for example
            // 4M13.
            minutesSeconds = in.substring(2, in.length() - 1);
        } else {
            minutesSeconds = in.substring(2, in.length());
        }
        String minutes = "0";
        String seconds = "00";
        if (hasMins && hasSecs) {
            String[] split = minutesSeconds.split("M");
            minutes = split[0];
            seconds = split[1];
        } else if (hasMins) {
            minutes = minutesSeconds.substring(0, minutesSeconds.indexOf('M'));
        } else if (hasSecs) {
            seconds = minutesSeconds;
        }
        // Pads single-digit seconds so 5 becomes 05.
        if (seconds.length() == 1) {
            seconds = "0" + seconds;
        }
        return minutes + ":" + seconds;
    }

    /**
     * Abbreviates a count with a unit suffix; the suffix map is refilled from resources on each
     * call, so the strings follow the current context.
     */
    public String format(long value) {
        //Long.MIN_VALUE == -Long.MIN_VALUE so we need an adjustment here
        suffixes.put(1_000L, context.getString(R.string.k));
        suffixes.put(1_000_000L, context.getString(R.string.M));
        suffixes.put(1_000_000_000L, context.getString(R.string.G));
        suffixes.put(1_000_000_000_000L, context.getString(R.string.T));
        suffixes.put(1_000_000_000_000_000L, context.getString(R.string.P));
        suffixes.put(1_000_000_000_000_000_000L, context.getString(R.string.E));
        // MIN_VALUE has no positive counterpart, so it is moved up by one before being negated.
        if (value == Long.MIN_VALUE) return format(Long.MIN_VALUE + 1);
        if (value < 0) return "-" + format(-value);
        if (value < 1000) return sFormatter.format(value); //deal with easy case

        Map.Entry<Long, String> e = suffixes.floorEntry(value);
        Long divideBy = e.getKey();
        String suffix = e.getValue();

        // truncated is the value in tenths of the chosen unit: 15000 uses the thousand entry,
        // 15000 / 100 = 150, which is not under 100, so the integer branch prints 15, a space and
        // the thousand suffix.
        long truncated = value / (divideBy / 10); //the number part of the output times 10
        // Only values under ten units with a nonzero tenth take the floating-point branch; 1000000
        // gives truncated 10, whose tenth is zero, so it prints 1 and the million suffix.
        boolean hasDecimal = truncated < 100 && (truncated / 10d) != (truncated / 10);
        return hasDecimal ? sFormatter.format(truncated / 10d) + " " + suffix : sFormatter.format(truncated / 10) + " " + suffix;
    }

    /**
     * Converts a year-month-day hour:minute timestamp to day, abbreviated month and year; returns
     * an empty string when the input does not parse.
     */
    private String convertCreationDate(String creationDate) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd hh:mm");
        String date = "";
        try {
            Date d = formatter.parse(creationDate);
            SimpleDateFormat formatter1 = new SimpleDateFormat("dd MMM , yyyy");
            date = formatter1.format(d);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }



    /**
     * Looks up the row's views once when the holder is created; viewType is accepted but does not
     * change which views are found.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public Context mContext;
        CardView cardView;
        TextView userNameTextView;
        TextView userCommentTextView;
        RelativeLayout commentRelativeContainer;
        ImageView userImageView;

        public ViewHolder(View v, int viewType) {
            super(v);
            // Context of the inflated row, reachable from code that holds only the holder.
            mContext = v.getContext();
            userNameTextView = v.findViewById(R.id.userNameTextView);
            userCommentTextView = v.findViewById(R.id.userCommentTextView);
            userImageView = v.findViewById(R.id.userImageView);
            cardView = v.findViewById(R.id.card_view_comment);

        }
    }
}
