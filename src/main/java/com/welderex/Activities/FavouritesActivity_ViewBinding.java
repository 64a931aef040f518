/*
 * Looks up the toolbar and the drag-select list in a root view and writes them into the activity's
 * fields. unbind() nulls them and drops the stored activity. The one-argument constructor uses the
 * window's decor view as that root.
 */
package com.welderex.Activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.afollestad.dragselectrecyclerview.DragSelectRecyclerView;
import com.welderex.R;

/**
 * Binds FavouritesActivity's view fields from its layout. unbind() undoes them once.
 */
public class FavouritesActivity_ViewBinding implements Unbinder {
  private FavouritesActivity target;

  @UiThread
  public FavouritesActivity_ViewBinding(FavouritesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FavouritesActivity_ViewBinding(FavouritesActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.favouriteRecyclerView, "field 'recyclerView'", DragSelectRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavouritesActivity target = this.target;
    // The stored activity is nulled before the fields are, so a second unbind() lands here and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
  }
}
