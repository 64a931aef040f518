/*
 * onCreate reads the VideoItem from the Intent and keeps it in the one field that every click
 * handler uses, so each handler assumes onCreate ran first. It fills the title texts and starts an
 * asynchronous Picasso load into a Target. The thumbnail tap opens a watch URL, the favourites tap
 * rewrites the stored list, and the comments tap builds a YouTube client and swaps a comments
 * fragment into the layout.
 */
package com.welderex.Activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welderex.Data.VideoItem;
import com.welderex.Fragments.CommentRecyclerViewFragment;
import com.welderex.R;
import com.welderex.Utilities.ApplicationConstant;
import com.welderex.Utilities.SharedPreferencesUtilities;
import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.youtube.YouTube;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;

/**
 * Shows one video, passed as the Intent extra "video": its title, description and thumbnail. The
 * thumbnail plays the video, and the buttons add it to the favourites or list its comments.
 */
public class VideoDetailsActivity extends AppCompatActivity {

    @BindView(R.id.appBar1)
    Toolbar toolbar;
    @BindView(R.id.video_details_thumbnail)
    TextView videoDetailsThumbnail;
    @BindView(R.id.video_details_title)
    TextView videoDetailsTitle;
    @BindView(R.id.video_details_description)
    TextView videoDetailsDescription;
    @BindView(R.id.video_details_add_to_favourites)
    TextView videoDetailsAddToFavourites;
    @BindView(R.id.video_details_comments)
    TextView videoDetailsComments;

    private VideoItem videoItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_details);

        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The extra must be present: without it videoItem is null and the next line throws.
        videoItem = (VideoItem) getIntent().getSerializableExtra("video");
        getSupportActionBar().setTitle(videoItem.getTitle());
        videoDetailsTitle.setText(videoItem.getTitle());
        videoDetailsDescription.setText(videoItem.getDescription());

        // As in the adapters, the thumbnail becomes the view's background, and the tag keeps the
        // weakly held Target alive until the bitmap arrives.
        Target target = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                // The bitmap replaces the view's background rather than an image source, since the
                // thumbnail view is a TextView.
                videoDetailsThumbnail.setBackground(new BitmapDrawable(getResources(), bitmap));
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
            }
        };
        // Picasso keeps only a weak reference to a Target, so this tag holds it until the load
        // ends.
        videoDetailsThumbnail.setTag(target);
        Picasso.with(this).load(videoItem.getImageURL()).placeholder(R.drawable.video_placeholder).into(target);
    }

    @OnClick(R.id.video_details_thumbnail)
    public void onVideoClick() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=" + videoItem.getVideoId())));
    }

    @OnClick(R.id.video_details_add_to_favourites)
    public void onVideoFavouriteClick() {
        // The whole stored list is read, this video appended and the whole list saved again.
        // Nothing checks for an existing entry, so two taps store the video twice.
        SharedPreferencesUtilities sharedPreferencesUtilities = new SharedPreferencesUtilities(this);
        ArrayList<VideoItem> videoItemArrayList = sharedPreferencesUtilities.getVideoItemArrayList();
        videoItemArrayList.add(videoItem);
        sharedPreferencesUtilities.saveVideoItem(videoItemArrayList);
    }

    @OnClick(R.id.video_details_comments)
    public void onVideoCommentClick() {
        // The client is built on each tap, with no request initializer and with the root URL that
        // ApplicationConstant supplies.
        YouTube youTubeDataApi = new YouTube.Builder(AndroidHttp.newCompatibleTransport(), new GsonFactory(), null)
                .setApplicationName(getResources().getString(R.string.app_name))
                .setRootUrl(ApplicationConstant.youTubeRootUrl()).build();
        // replace() rather than add() means a second tap swaps in a fresh fragment instead of
        // stacking one. The transaction is not put on the back stack.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.comments_container, CommentRecyclerViewFragment.newInstance(youTubeDataApi, videoItem.getVideoId()))
                .commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up acts as Back, and the call still falls through to super, whose result is returned.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
