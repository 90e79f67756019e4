/*
 * Lists the apps the search screen shows, up to 8 or, when expanded, up to 16 from appList, which
 * callers fill through getAppList. A tap launches the item behind the row as an app or a shortcut.
 * A long press opens PopupWindowExt's menu for it. Both paths tell HomeApplicationsListener to
 * hide the search. When the list is not in recent mode, the first row gets a highlight background.
 */
package com.ralrefen.openlauncher.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.activity.Home;
import com.ralrefen.openlauncher.model.Item;
import com.ralrefen.openlauncher.util.PopupWindowExt;
import com.ralrefen.openlauncher.util.Tool;
import com.ralrefen.openlauncher.widget.AppItemView;
import com.ralrefen.openlauncher.widget.AppItemViewTiny;
import com.alnolor.base.view.TextViewExt;
import com.xos.iphonex.iphone.applelauncher.R;

import java.util.ArrayList;

public class HomeApplications extends RecyclerView.Adapter<HomeApplications.AppSearchViewHolder> {

    private Home activity;

    public boolean isShowMore = false;

    private boolean isRecent = true;

    /**
     * The adapter owns this list, but it is filled from outside through getAppList. Callers must
     * call one of the notify methods after changing it.
     */
    private ArrayList<AppItemView> appList = new ArrayList<>();

    private HomeApplicationsListener homeApplicationsListener;

    public HomeApplications(Home activity, HomeApplicationsListener homeApplicationsListener) {
        this.activity = activity;
        this.homeApplicationsListener = homeApplicationsListener;
    }

    /**
     * Toggles between the 8-row and the 16-row limit, redraws, and returns the new state.
     */
    public boolean changeShowMore() {

        isShowMore = !isShowMore;

        notifyDataSetChanged();

        return isShowMore;
    }

    public ArrayList<AppItemView> getAppList() {
        return appList;
    }

    @Override
    public int getItemCount() {
        // The shown count is the list size capped at 16 when expanded and at 8 otherwise. For
        // example, 11 apps show 8 collapsed and 11 expanded, and 20 apps show 16 expanded.
        if (isShowMore) {
            return appList.size() < 16 ? appList.size() : 16;
        } else {
            return appList.size() < 8 ? appList.size() : 8;
        }
    }

    @Override
    public AppSearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_search_applications_item, null);
        return new AppSearchViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AppSearchViewHolder holder, int position) {

        AppItemView app = appList.get(position);

        holder.appItemViewTiny.setAppItemView(app);
        holder.tvLabel.setText(app.getLabel());

        // In non-recent mode the first row is highlighted, with a drawable picked by the iOS or
        // Android style. The else branch clears the background so recycled holders don't keep the
        // highlight.
        if (!isRecent && position == 0) {

            if (Application.get().isIOS()) {
                holder.rlIcon.setBackgroundResource(R.drawable.home_search_app_open_bg_ios);
            } else {
                holder.rlIcon.setBackgroundResource(R.drawable.home_search_app_open_bg_android);
            }
        } else {
            holder.rlIcon.setBackground(null);
        }
    }

    public void closeMenu() {
        PopupWindowExt.closeMenu();
    }

    /**
     * Sets the recent/non-recent mode before redrawing, so onBindViewHolder sees the new value.
     */
    public void notifyDataSetChanged(boolean isRecent) {
        this.isRecent = isRecent;
        notifyDataSetChanged();
    }

    class AppSearchViewHolder extends RecyclerView.ViewHolder {

        public AppItemViewTiny appItemViewTiny;
        public TextViewExt tvLabel;
        public RelativeLayout rlIcon;

        public AppSearchViewHolder(View view) {
            super(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The list may have changed since the row was bound, and the position can be
                    // -1, so both bounds are checked before reading.
                    if (appList.size() > getAdapterPosition() && getAdapterPosition() >= 0) {
                        AppItemView app = appList.get(getAdapterPosition());

                        // Only rows tagged with an Item can be launched. The search is hidden
                        // whether or not a launch happened.
                        if (app.getTag() != null && app.getTag() instanceof Item) {
                            Item item = (Item) app.getTag();

                            if (item.getType() == Item.Type.APP) {
                                Tool.startApp(activity, item.getIntent());
                            } else if (item.getType() == Item.Type.SHORTCUT) {
                                Tool.startShortcut(activity, item);
                            }
                        }

                        if (homeApplicationsListener != null) {
                            homeApplicationsListener.onGoneSearch();
                        }
                    }
                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {

                    if (appList.size() > getAdapterPosition() && getAdapterPosition() >= 0) {
                        // The listener is told the menu is opening before the popup is shown.
                        if (homeApplicationsListener != null) {
                            homeApplicationsListener.onShowMenu();
                        }

                        AppItemView app = appList.get(getAdapterPosition());

                        if (app.getTag() != null && app.getTag() instanceof Item) {
                            // Every action in the popup hides the search, so the screen is closed
                            // whichever entry the user picks.
                            PopupWindowExt.showPopupWindow(activity, view, (Item) app.getTag(), new PopupWindowExt.PopupWindowExtListener() {
                                @Override
                                public void onClickLaunch() {
                                    if (homeApplicationsListener != null) {
                                        homeApplicationsListener.onGoneSearch();
                                    }
                                }

                                @Override
                                public void onClickEdit(Item item) {
                                    if (homeApplicationsListener != null) {
                                        homeApplicationsListener.onGoneSearch();
                                    }
                                }

                                @Override
                                public void onClickInfor() {
                                    if (homeApplicationsListener != null) {
                                        homeApplicationsListener.onGoneSearch();
                                    }
                                }

                                @Override
                                public void onClickShareApp() {
                                    if (homeApplicationsListener != null) {
                                        homeApplicationsListener.onGoneSearch();
                                    }
                                }

                                @Override
                                public void onClickUnistall() {
                                    if (homeApplicationsListener != null) {
                                        homeApplicationsListener.onGoneSearch();
                                    }
                                }
                            }, true, false);
                        }
                    }

                    // The long press is consumed, so lifting the finger does not also click.
                    return true;
                }
            });

            appItemViewTiny = view.findViewById(R.id.home_search_applications_item_ivIcon);
            tvLabel = view.findViewById(R.id.home_search_applications_item_tvLabel);
            rlIcon = view.findViewById(R.id.home_search_applications_item_icon);
        }
    }
}
