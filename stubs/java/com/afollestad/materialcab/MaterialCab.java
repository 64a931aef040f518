/*
 * Stand-in for com.afollestad:material-cab's MaterialCab (the served versions have another API):
 * a contextual action bar. start() puts a Toolbar in place of the ViewStub (or shows the one
 * already there) with the title, menu, close button and colour set on it, and passes menu clicks
 * and closing to the Callback. saveState and restoreState carry it across a recreation.
 */
package com.afollestad.materialcab;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.ContextThemeWrapper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

public class MaterialCab {

    private static final String KEY_STATE = "material_cab_state";

    public interface Callback {
        boolean onCabCreated(MaterialCab cab, Menu menu);

        boolean onCabItemClicked(MenuItem item);

        boolean onCabFinished(MaterialCab cab);
    }

    private final AppCompatActivity mContext;
    private final int mAttacherId;
    private Toolbar mToolbar;
    private Callback mCallback;
    private CharSequence mTitle;
    private int mMenu;
    private int mCloseDrawable;
    private int mBackgroundColor;
    private boolean mActive;

    public MaterialCab(AppCompatActivity context, int attacherId) {
        mContext = context;
        mAttacherId = attacherId;
    }

    public MaterialCab setMenu(int menuRes) {
        mMenu = menuRes;
        if (mToolbar != null) {
            mToolbar.getMenu().clear();
            if (menuRes != 0) {
                mToolbar.inflateMenu(menuRes);
            }
        }
        return this;
    }

    public MaterialCab setCloseDrawableRes(int closeDrawableRes) {
        mCloseDrawable = closeDrawableRes;
        if (mToolbar != null) {
            mToolbar.setNavigationIcon(closeDrawableRes == 0 ? null : mContext.getResources().getDrawable(closeDrawableRes));
        }
        return this;
    }

    public MaterialCab setBackgroundColor(int color) {
        mBackgroundColor = color;
        if (mToolbar != null) {
            mToolbar.setBackgroundColor(color);
        }
        return this;
    }

    public MaterialCab setTitleRes(int titleRes, Object... formatArgs) {
        mTitle = mContext.getString(titleRes, formatArgs);
        if (mToolbar != null) {
            mToolbar.setTitle(mTitle);
        }
        return this;
    }

    public boolean isActive() {
        return mActive;
    }

    /**
     * Drops the title, menu, close button and colour set so far.
     */
    public MaterialCab reset() {
        mTitle = null;
        // This stub clears everything to zero: no menu, no close icon and colour 0. The library's
        // reset instead falls back to values from the theme, such as colorPrimary for the
        // background.
        return setMenu(0).setCloseDrawableRes(0).setBackgroundColor(0);
    }

    public MaterialCab start(Callback callback) {
        mCallback = callback;
        View attacher = mContext.findViewById(mAttacherId);
        if (attacher instanceof ViewStub) {
            ViewGroup parent = (ViewGroup) attacher.getParent();
            int index = parent.indexOfChild(attacher);
            parent.removeView(attacher);
            mToolbar = new Toolbar(new ContextThemeWrapper(mContext, android.support.v7.appcompat.R.style.ThemeOverlay_AppCompat_Dark_ActionBar));
            mToolbar.setId(mAttacherId);
            parent.addView(mToolbar, index, attacher.getLayoutParams());
        } else {
            mToolbar = (Toolbar) attacher;
        }
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                return mCallback.onCabItemClicked(item);
            }
        });
        setMenu(mMenu).setCloseDrawableRes(mCloseDrawable).setBackgroundColor(mBackgroundColor);
        mToolbar.setTitle(mTitle);
        mActive = callback.onCabCreated(this, mToolbar.getMenu());
        mToolbar.setVisibility(mActive ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * Closes the bar unless the callback's onCabFinished returns false.
     */
    public void finish() {
        if (mCallback == null || mCallback.onCabFinished(this)) {
            mActive = false;
            if (mToolbar != null) {
                mToolbar.setVisibility(View.GONE);
            }
        }
    }

    public void saveState(Bundle out) {
        Bundle state = new Bundle();
        state.putInt("attacher", mAttacherId);
        state.putCharSequence("title", mTitle);
        state.putInt("menu", mMenu);
        state.putInt("close", mCloseDrawable);
        state.putInt("background", mBackgroundColor);
        state.putBoolean("active", mActive);
        out.putBundle(KEY_STATE, state);
    }

    /**
     * Starts a saved bar again if it was active, or returns null.
     */
    public static MaterialCab restoreState(Bundle in, AppCompatActivity context, Callback callback) {
        Bundle state = in == null ? null : in.getBundle(KEY_STATE);
        if (state == null || !state.getBoolean("active")) {
            return null;
        }
        MaterialCab cab = new MaterialCab(context, state.getInt("attacher"));
        cab.mTitle = state.getCharSequence("title");
        cab.mMenu = state.getInt("menu");
        cab.mCloseDrawable = state.getInt("close");
        cab.mBackgroundColor = state.getInt("background");
        return cab.start(callback);
    }
}
