/*
 * Holds the views of one drawer row, looking up either the header's text and divider or the item's
 * title, icon and container according to the view type given, and passes every row click with its
 * adapter position to the drawer listener.
 */
package com.welderex.Views;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welderex.Adapters.DrawerAdapter;
import com.welderex.R;

/**
 * This was a view holder created for the {@link android.support.v7.widget.RecyclerView} in the Drawer of the application
 */
public class DrawerViewHolder extends RecyclerView.ViewHolder {

    private DrawerAdapter.OnItemSelectedListener mListener;
    public TextView headerText;
    public View line;
    public TextView title;
    public TextView icon;
    public RelativeLayout relativeLayout;

    public DrawerViewHolder(View itemView, int viewType, DrawerAdapter.OnItemSelectedListener listener) {
        super(itemView);

        this.mListener = listener;

        // Fields of the other view type stay null, so callers must read only those that match the
        // row's type.
        if (viewType == DrawerAdapter.TYPE_HEADER) {
            headerText = itemView.findViewById(R.id.headerText);
            line = itemView.findViewById(R.id.line1);
        } else {
            title = itemView.findViewById(R.id.title);
            icon = itemView.findViewById(R.id.icon);
            relativeLayout = itemView.findViewById(R.id.relativeLayoutContainer);
        }

        //Handling onclick event for drawer items
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time, so it reflects the row's current place in
                // the adapter.
                mListener.onItemSelected(view, getAdapterPosition());
            }
        });
    }
}
