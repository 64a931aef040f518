/*
 * Stand-in for com.afollestad:drag-select-recyclerview's DragSelectRecyclerView (the served
 * versions lack this API): the RecyclerView that hosts a DragSelectRecyclerViewAdapter. The app
 * selects by tap and long press only, so no drag gesture is handled here.
 */
package com.afollestad.dragselectrecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class DragSelectRecyclerView extends RecyclerView {

    public DragSelectRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
