/*
 * Lets the user pick which items to hide. Each row shows a HideAppItem's icon and label, plus a
 * check mark while its state is Gone. Tapping a row switches that state between Gone and Visible
 * directly on the list passed in, so whoever holds that list sees the choice, and then all rows
 * are redrawn. The clock app gets a fixed icon chosen by Application.isIOS(), and each holder
 * sizes its icon and check mark from the configured icon size.
 */
package com.ralrefen.openlauncher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.model.HideAppItem;
import com.ralrefen.openlauncher.model.Item;
import com.ralrefen.openlauncher.util.AppSettings;
import com.ralrefen.openlauncher.util.Definitions;
import com.alnolor.base.utils.Log;
import com.alnolor.base.view.TextViewExt;
import com.xos.iphonex.iphone.applelauncher.R;

import java.util.ArrayList;

public class AdapterHideAppsSelect extends RecyclerView.Adapter<AdapterHideAppsSelect.AppSearchViewHolder> {

    private ArrayList<HideAppItem> appList;
    private Context context;

    public AdapterHideAppsSelect(Context context, ArrayList<HideAppItem> appList) {
        this.appList = appList;
        this.context = context;
    }

    @Override
    public AppSearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_settings_hide_app_select_item, null);
        return new AppSearchViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AppSearchViewHolder holder, int position) {
        HideAppItem hideAppItem = appList.get(position);
        Item item = hideAppItem.getItem();
        // A row whose item is null is left unbound, so a recycled holder keeps whatever it showed
        // before.
        if (item == null) return;

        if (item.getPackageName().equals(Definitions.packageNameDefaultApps.get(8))) { // clock app
            if (Application.get().isIOS()) {
                holder.ivIcon.setImageResource(R.mipmap.ic_ios_clock_kim);
            } else {
                holder.ivIcon.setImageResource(R.mipmap.ic_android_clock_kim);
            }
        } else {
            // Unlike the callback loading in AdapterHideApps, the icon is fetched synchronously
            // during binding.
            holder.ivIcon.setImageDrawable(item.getIconProvider().getDrawableSynchronously(-1));
        }
        holder.tvLabel.setText(item.getLabel());
        try {
            // The check mark shows the items marked to be hidden; any other state hides the mark.
            if (hideAppItem.getState() == Definitions.ItemState.Gone) {
                holder.ivCheck.setVisibility(View.VISIBLE);
            } else {
                holder.ivCheck.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Log.e("onBindViewHolder", e);
        }
    }

    @Override
    public int getItemCount() {
        return appList.size();
    }

    class AppSearchViewHolder extends RecyclerView.ViewHolder {
        public TextViewExt tvLabel;
        public ImageView ivIcon;
        public ImageView ivCheck;

        public AppSearchViewHolder(View itemView) {
            super(itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition returns -1 while the holder has no position, so such
                    // clicks are dropped.
                    if (getAdapterPosition() < 0) return;

                    if (getAdapterPosition() < appList.size()) {
                        HideAppItem hideAppItem = appList.get(getAdapterPosition());
                        try {
                            // Gone becomes Visible, and any other state becomes Gone.
                            if (hideAppItem.getState() == Definitions.ItemState.Gone) {
                                hideAppItem.setState(Definitions.ItemState.Visible);
                            } else {
                                hideAppItem.setState(Definitions.ItemState.Gone);
                            }
                        } catch (Exception e) {
                            Log.e("AppSearchViewHolder", e);
                        }
                        // Rebinds every row, not only the tapped one, so its check mark updates.
                        notifyDataSetChanged();
                    }
                }
            });

            ivIcon = itemView.findViewById(R.id.activity_settings_hide_app_select_item_ivIcon);
            ivCheck = itemView.findViewById(R.id.activity_settings_hide_app_select_item_ivCheck);
            tvLabel = itemView.findViewById(R.id.activity_settings_hide_app_select_item_tvLabel);

            // The casts expect both images to sit in a RelativeLayout; a failure is logged and the
            // sizes from the layout stay.
            try {
                RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) ivIcon.getLayoutParams();
                rl.width = AppSettings.get().getIconSize();
                rl.height = AppSettings.get().getIconSize();
                ivIcon.setLayoutParams(rl);

                RelativeLayout.LayoutParams rlCheck = (RelativeLayout.LayoutParams) ivCheck.getLayoutParams();
                // The check mark is the icon size divided by 2.5 and truncated; for example, 48 px
                // gives 19.2, which becomes 19 px.
                rlCheck.width = (int) (AppSettings.get().getIconSize() / 2.5f);
                rlCheck.height = (int) (AppSettings.get().getIconSize() / 2.5f);
                ivCheck.setLayoutParams(rlCheck);
            } catch (Exception e) {
                Log.e("AppSearchViewHolder 1", e);
            }
        }
    }
}
