/*
 * Binds VideoDetailsActivity's toolbar and four text views from a root view, and sends clicks on
 * the thumbnail, favourite and comment views to onVideoClick, onVideoFavouriteClick and
 * onVideoCommentClick. Clickable views are also held in their own fields so unbind can remove
 * their listeners; the title and description are bound without handlers. unbind nulls every field
 * it set on the activity and throws if called a second time.
 */
package com.welderex.Activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welderex.R;

public class VideoDetailsActivity_ViewBinding implements Unbinder {
  private VideoDetailsActivity target;

  private View view2131558551;

  private View view2131558556;

  private View view2131558557;

  @UiThread
  public VideoDetailsActivity_ViewBinding(VideoDetailsActivity target) {
    // Without an explicit root, lookups run against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoDetailsActivity_ViewBinding(final VideoDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.appBar1, "field 'toolbar'", Toolbar.class);
    // findRequiredView followed by castView splits the lookup so the raw view can be stored and
    // given a listener; either step throws if the id is absent or the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.video_details_thumbnail, "field 'videoDetailsThumbnail' and method 'onVideoClick'");
    target.videoDetailsThumbnail = Utils.castView(view, R.id.video_details_thumbnail, "field 'videoDetailsThumbnail'", TextView.class);
    view2131558551 = view;
    // Debounced: clicks after the first are ignored until the main thread re-enables the listener,
    // so one tap opens the video once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVideoClick();
      }
    });
    // These two views only display text, so no listener or extra field is kept for them.
    target.videoDetailsTitle = Utils.findRequiredViewAsType(source, R.id.video_details_title, "field 'videoDetailsTitle'", TextView.class);
    target.videoDetailsDescription = Utils.findRequiredViewAsType(source, R.id.video_details_description, "field 'videoDetailsDescription'", TextView.class);
    view = Utils.findRequiredView(source, R.id.video_details_add_to_favourites, "field 'videoDetailsAddToFavourites' and method 'onVideoFavouriteClick'");
    target.videoDetailsAddToFavourites = Utils.castView(view, R.id.video_details_add_to_favourites, "field 'videoDetailsAddToFavourites'", TextView.class);
    view2131558556 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVideoFavouriteClick();
      }
    });
    // The name must match the activity's field exactly.
    view = Utils.findRequiredView(source, R.id.video_details_comments, "field 'videoDetailsComments' and method 'onVideoCommentClick'");
    target.videoDetailsComments = Utils.castView(view, R.id.video_details_comments, "field 'videoDetailsComments'", TextView.class);
    view2131558557 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVideoCommentClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeated call reaches the check above and fails.
    this.target = null;

    target.toolbar = null;
    target.videoDetailsThumbnail = null;
    target.videoDetailsTitle = null;
    target.videoDetailsDescription = null;
    target.videoDetailsAddToFavourites = null;
    target.videoDetailsComments = null;

    // Detaching the listeners stops the retained views from calling back into an activity whose
    // fields are now null.
    view2131558551.setOnClickListener(null);
    view2131558551 = null;
    view2131558556.setOnClickListener(null);
    view2131558556 = null;
    view2131558557.setOnClickListener(null);
    view2131558557 = null;
  }
}
