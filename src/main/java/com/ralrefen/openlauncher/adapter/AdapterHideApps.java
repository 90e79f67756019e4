/*
 * Lists hidden apps in a RecyclerView, followed by one extra "add" tile whose click calls the
 * listener's onClickAdd. App icons come through each app's icon provider into impleIconDrawer,
 * which puts them on the row's ImageView. The clock app instead gets a fixed icon chosen by
 * Application.isIOS(). Each view holder sizes its icon to the configured icon size when created.
 */
package com.ralrefen.openlauncher.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.interfaces.IconDrawer;
import com.ralrefen.openlauncher.model.App;
import com.ralrefen.openlauncher.util.AppSettings;
import com.ralrefen.openlauncher.util.Definitions;
import com.alnolor.base.utils.Log;
import com.alnolor.base.view.TextViewExt;
import com.xos.iphonex.iphone.applelauncher.R;

import java.util.ArrayList;

public class AdapterHideApps extends RecyclerView.Adapter<AdapterHideApps.AppSearchViewHolder> {

    /**
     * Held by reference from the caller, and its size also decides which position is the add tile.
     */
    private ArrayList<App> appList;
    private Context context;

    private AdapterHideAppsListener adapterHideAppsListener;

    public AdapterHideApps(Context context, ArrayList<App> appList, AdapterHideAppsListener adapterHideAppsListener) {
        this.appList = appList;
        this.context = context;
        this.adapterHideAppsListener = adapterHideAppsListener;
    }

    @Override
    public AppSearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_settings_hide_apps_item, null);
        return new AppSearchViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AppSearchViewHolder holder, int position) {
        // Positions 0 to size-1 are apps, and position size is the add tile; with 3 apps there are
        // 4 rows and row 3 is the add tile.
        if (position < appList.size()) {
            App app = appList.get(position);

            if (app.getPackageName().equals(Definitions.packageNameDefaultApps.get(8))) { // clock app
                if (Application.get().isIOS()) {
                    holder.ivIcon.setImageResource(R.mipmap.ic_ios_clock_kim);
                } else {
                    holder.ivIcon.setImageResource(R.mipmap.ic_android_clock_kim);
                }
            } else {
                // The icon arrives through the drawer callback rather than being returned, so it
                // can appear after binding finishes.
                app.getIconProvider().loadIconIntoIconDrawer(new impleIconDrawer(holder.ivIcon), -1, 0);
            }
            holder.tvLabel.setText(app.getLabel());
        }

        else {
            holder.ivIcon.setImageResource(R.drawable.ic_add_box_black_48dp);
            holder.tvLabel.setText(context.getString(R.string.settings_hide_apps_add));
        }
    }

    @Override
    public int getItemCount() {
        // One more than the list for the add tile, so an empty list still shows the add tile
        // alone.
        return appList.size() + 1;
    }

    /**
     * Connects an icon provider to one ImageView. A cleared icon is ignored, so the last icon set
     * stays visible.
     */
    class impleIconDrawer implements IconDrawer {

        private ImageView ivIcon;

        impleIconDrawer(ImageView ivIcon) {
            this.ivIcon = ivIcon;
        }

        @Override
        public void onIconAvailable(Drawable icon, int index) {
            ivIcon.setImageDrawable(icon);
        }

        @Override
        public void onIconCleared(Drawable icon, int index) {

        }
    }

    class AppSearchViewHolder extends RecyclerView.ViewHolder {
        public TextViewExt tvLabel;
        public ImageView ivIcon;

        public AppSearchViewHolder(View itemView) {
            super(itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the add tile reacts to clicks, and app rows do nothing.
                    // getAdapterPosition returns -1 while the holder has no position, which never
                    // equals the size.
                    if (getAdapterPosition() == appList.size()) {
                        if (adapterHideAppsListener != null) adapterHideAppsListener.onClickAdd();
                    }
                }
            });

            ivIcon = itemView.findViewById(R.id.activity_settings_hide_apps_item_ivIcon);
            tvLabel = itemView.findViewById(R.id.activity_settings_hide_apps_item_tvLabel);
            tvLabel.setTextColor(Color.BLACK);

            // The cast expects the icon's parent to be a RelativeLayout; if that or the settings
            // call fails, the error is logged and the layout's own size stays.
            try {
                RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) ivIcon.getLayoutParams();
                rl.width = AppSettings.get().getIconSize();
                rl.height = AppSettings.get().getIconSize();
                ivIcon.setLayoutParams(rl);
            } catch (Exception e) {
                Log.e("AppSearchViewHolder", e);
            }
        }
    }
}
