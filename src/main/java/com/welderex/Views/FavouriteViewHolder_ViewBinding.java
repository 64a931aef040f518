/*
 * Puts the favourite row's text view into the holder's field when constructed, failing if the
 * source layout lacks it, and sets the field back to null on unbind.
 */
package com.welderex.Views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welderex.R;

public class FavouriteViewHolder_ViewBinding implements Unbinder {
  private FavouriteViewHolder target;

  @UiThread
  public FavouriteViewHolder_ViewBinding(FavouriteViewHolder target, View source) {
    this.target = target;

    target.favouriteTextView = Utils.findRequiredViewAsType(source, R.id.favouriteTextView, "field 'favouriteTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavouriteViewHolder target = this.target;
    // A second unbind throws because the target reference was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.favouriteTextView = null;
  }
}
