/*
 * Shows each image in Constant.BG as a wallpaper tile, loaded with Glide. Tapping a tile opens
 * WallpaperActivityPreview with the tile's index. Tile size is worked out from the real screen
 * width held by Application.
 */
package com.ralrefen.openlauncher.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.activity.settings.WallpaperActivity;
import com.ralrefen.openlauncher.activity.settings.WallpaperActivityPreview;
import com.ralrefen.openlauncher.util.Constant;
import com.bumptech.glide.Glide;
import com.xos.iphonex.iphone.applelauncher.R;

public class AdapterWallpaper extends RecyclerView.Adapter<AdapterWallpaper.AppSearchViewHolder> {

    private WallpaperActivity wallpaperActivity;
    private Application application;

    public AdapterWallpaper(WallpaperActivity wallpaperActivity) {
        this.wallpaperActivity = wallpaperActivity;
        this.application = (Application) wallpaperActivity.getApplication();
    }

    @Override
    public AppSearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wallpaper_activity_item, null);
        return new AppSearchViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final AppSearchViewHolder holder, final int position) {

        // Glide loads the image for this position asynchronously into the recycled ImageView,
        // replacing whatever the holder showed before.
        Glide.with(wallpaperActivity).load(Constant.BG[position]).into(holder.ivWallpaper);
    }

    @Override
    public int getItemCount() {
        return Constant.BG.length;
    }

    class AppSearchViewHolder extends RecyclerView.ViewHolder {

        public ImageView ivWallpaper;

        public AppSearchViewHolder(View view) {
            super(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The preview receives its index through the "position" extra. The check keeps
                    // the index below the number of wallpapers.
                    if (Constant.BG.length > getAdapterPosition()) {
                        Intent intent = new Intent(wallpaperActivity, WallpaperActivityPreview.class);
                        intent.putExtra("position", getAdapterPosition());
                        wallpaperActivity.startActivity(intent);
                    }
                }
            });

            ivWallpaper = view.findViewById(R.id.ivWallpaperNew);
            // Each tile is half the screen width, with a 9:16 height. For example, a real width of
            // 1080 gives 540 wide and (1080*16/9)/2 = 960 high, computed with integer division.
            ivWallpaper.getLayoutParams().width = application.getWidthPixelsReal() / 2;
            ivWallpaper.getLayoutParams().height = (application.getWidthPixelsReal() * 16 / 9) / 2;
        }
    }
}
