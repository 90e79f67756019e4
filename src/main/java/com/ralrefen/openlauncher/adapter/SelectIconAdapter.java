/*
 * Shows app icons in a list for the user to pick one. Each icon is loaded asynchronously through
 * the app's IconProvider into an IconDrawer callback. A tap reports the row position to
 * SelectIconAdapterListener, and the listener maps it back to the list.
 */
package com.ralrefen.openlauncher.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrefen.openlauncher.interfaces.IconDrawer;
import com.ralrefen.openlauncher.model.App;
import com.xos.iphonex.iphone.applelauncher.R;

import java.util.ArrayList;

public class SelectIconAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private SelectIconAdapterListener selectIconAdapterListener;
    private Context context;
    /**
     * Held by reference, not copied: changes the caller makes to this list show up here once the
     * adapter is notified.
     */
    private ArrayList<App> list;

    public SelectIconAdapter(Context context, ArrayList<App> list, SelectIconAdapterListener selectIconAdapterListener) {
        this.context = context;
        this.list = list;
        this.selectIconAdapterListener = selectIconAdapterListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.select_icon_activity_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;

        App app = list.get(position);
        // The icon arrives in a callback, which may come after the holder has been rebound. When
        // it is delivered, it is set on the ImageView of this holder.
        app.getIconProvider().loadIconIntoIconDrawer(new IconDrawer() {
            @Override
            public void onIconAvailable(Drawable icon, int fixedSize) {
                viewHolder.ivIcon.setImageDrawable(icon);
            }

            @Override
            public void onIconCleared(Drawable errorDrawable, int fixedSize) {

            }
        }, -1, 0);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivIcon;

        public ViewHolder(View view) {
            super(view);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (selectIconAdapterListener != null) {
                        // Passes the raw adapter position. It can be -1 if the row is no longer
                        // bound, so the listener must check the index before using it.
                        selectIconAdapterListener.onClick(getAdapterPosition());
                    }
                }
            });

            ivIcon = view.findViewById(R.id.select_icon_item_iv);
        }
    }
}
