/*
 * Connects MainActivity to its layout: the constructor looks up the toolbar, drawer, drawer list,
 * header text and three clickable containers under a root view, assigns them to the activity's
 * fields and attaches click handlers that call onRateClick, onMoreClick and onAboutClick. Each
 * clickable view is also kept in a field of its own so that unbind can detach its handler later.
 * unbind is the only teardown: it nulls every bound field on the activity, removes the three
 * listeners, and may run once per binding.
 */
package com.welderex.Activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welderex.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private MainActivity target;

  private View view2131558543;

  private View view2131558540;

  private View view2131558546;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Binding from the activity alone uses its window's decor view as the root, so every id below
    // is searched in the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws at once if the id is missing or the view has another type; the
    // quoted text names the field in that error message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'mToolbar'", Toolbar.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.drawerRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.headerTextView = Utils.findRequiredViewAsType(source, R.id.headerTextView, "field 'headerTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rateRelativeLayoutContainer, "field 'rateRelativeLayoutContainer' and method 'onRateClick'");
    target.rateRelativeLayoutContainer = Utils.castView(view, R.id.rateRelativeLayoutContainer, "field 'rateRelativeLayoutContainer'", RelativeLayout.class);
    // Kept only so unbind can clear this view's listener after the activity's own field has been
    // nulled.
    view2131558543 = view;
    // The debouncing listener drops further clicks until the re-enable task it posts to the main
    // thread runs, so a fast double tap calls onRateClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRateClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.moreAppRelativeLayoutContainer, "field 'moreAppRelativeLayoutContainer' and method 'onMoreClick'");
    target.moreAppRelativeLayoutContainer = Utils.castView(view, R.id.moreAppRelativeLayoutContainer, "field 'moreAppRelativeLayoutContainer'", RelativeLayout.class);
    view2131558540 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.aboutRelativeLayoutContainer, "field 'aboutRelativeLayoutContainer' and method 'onAboutClick'");
    target.aboutRelativeLayoutContainer = Utils.castView(view, R.id.aboutRelativeLayoutContainer, "field 'aboutRelativeLayoutContainer'", RelativeLayout.class);
    view2131558546 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAboutClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mDrawerLayout = null;
    target.mRecyclerView = null;
    target.headerTextView = null;
    target.rateRelativeLayoutContainer = null;
    target.moreAppRelativeLayoutContainer = null;
    target.aboutRelativeLayoutContainer = null;

    // Removing the listeners stops these views from holding the activity through the click
    // handlers.
    view2131558543.setOnClickListener(null);
    view2131558543 = null;
    view2131558540.setOnClickListener(null);
    view2131558540 = null;
    view2131558546.setOnClickListener(null);
    view2131558546 = null;
  }
}
