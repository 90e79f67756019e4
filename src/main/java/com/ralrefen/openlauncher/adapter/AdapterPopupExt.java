/*
 * Builds the rows of a long-press popup for a home-screen item: first the app's launcher
 * shortcuts, then a fixed set of action rows that depends on the item type and on the editHome
 * flag. Shortcuts are fetched once in the constructor, and only for APP items. getItemCount,
 * getItemViewType and onBindViewHolder all count the action rows back from the end of the list, so
 * the three must stay in step. A tap on a shortcut row starts that shortcut through LauncherApps.
 * A tap on an action row is forwarded to AdapterPopupExtListener.
 */
package com.ralrefen.openlauncher.adapter;

import android.content.Context;
import android.content.pm.LauncherApps;
import android.content.pm.ShortcutInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrefen.openlauncher.model.Item;
import com.alnolor.base.utils.Log;
import com.alnolor.base.view.TextViewExt;
import com.xos.iphonex.iphone.applelauncher.R;

import java.util.ArrayList;
import java.util.List;

public class AdapterPopupExt extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Item item;

    /**
     * Shortcut rows shown at the top of the popup. This list is filled only by the constructor, so
     * the row count is fixed for the adapter's lifetime.
     */
    private ArrayList<ShortcutInfo> list = new ArrayList<>();

    private Context context;

    private boolean editHome;

    private AdapterPopupExtListener adapterPopupExtListener;

    public AdapterPopupExt(Context context, Item item, AdapterPopupExtListener adapterPopupExtListener, boolean editHome) {
        this.item = item;
        this.context = context;
        this.adapterPopupExtListener = adapterPopupExtListener;
        this.editHome = editHome;

        // Groups and widgets have no package shortcuts, so their list stays empty and they show
        // only action rows.
        if (this.item.getType() == Item.Type.APP) {
            list.addAll(getShortcutFromApp(this.context, this.item.getPackageName()));
        }
    }

    @Override
    public int getItemCount() {
        // Number of action rows appended after the shortcuts. In edit-home mode: 3 for a group
        // (edit, add widget, edit home), 4 for a widget (edit, edit home, add widget, uninstall),
        // 6 for anything else. Otherwise 4 (edit, share, info, uninstall).
        if (editHome) {
            if (item.getType() == Item.Type.GROUP) {
                return list.size() + 3;
            } else if (item.getType() == Item.Type.WIDGET) {
                return list.size() + 4;
            } else {
                return list.size() + 6;
            }
        } else {
            return list.size() + 4;
        }
    }

    /**
     * Height of the popup list: 44 per row plus one divider between rows, minus one. When
     * shortcuts are present there is an extra 10 for the gap under the last shortcut, where line2
     * is shown. For example, an APP in edit-home mode with 2 shortcuts has 8 rows, giving 44*8 + 7
     * + 10 - 1 = 368. With no shortcuts it has 6 rows, giving 44*6 + 6 - 1 = 269.
     */
    public int getHeight() {
        int height = 0;

        if (list.size() > 0) {
            height = 44 * getItemCount() + (getItemCount() - 1) + 10;
        } else {
            height = 44 * getItemCount() + getItemCount();
        }

        height -= 1;

        return height;
    }

    @Override
    public int getItemViewType(int position) {
        // shortcut
        if (position < list.size()) {
            return 0;
        }

        if (item.getType() == Item.Type.GROUP) {
            if (editHome) {
                if (position == getItemCount() - 1) {
                    return 4; //edit home
                } else if (position == getItemCount() - 2) {
                    return 6; //add widget
                } else if (position == getItemCount() - 3) {
                    return 1; //edit
                }
            }
        } else if (item.getType() == Item.Type.WIDGET) {
            if (editHome) {
                if (position == getItemCount() - 1) {
                    return 5; //unistall
                } else if (position == getItemCount() - 2) {
                    return 6; //add widget
                } else if (position == getItemCount() - 3) {
                    return 4; //edit home
                } else if (position == getItemCount() - 4) {
                    return 1; //edit
                }
            }
        } else {
            if (editHome) {
                if (position == getItemCount() - 1) {
                    return 5; //unistall
                } else if (position == getItemCount() - 2) {
                    return 6; //add widget
                } else if (position == getItemCount() - 3) {
                    return 4; //edit home
                } else if (position == getItemCount() - 4) {
                    return 3; //info
                } else if (position == getItemCount() - 5) {
                    return 2; //share
                } else if (position == getItemCount() - 6) {
                    return 1; //edit
                }
            } else {
                if (position == getItemCount() - 1) {
                    return 5; //unistall
                } else if (position == getItemCount() - 2) {
                    return 3; //info
                } else if (position == getItemCount() - 3) {
                    return 2; //share
                } else if (position == getItemCount() - 4) {
                    return 1; //edit
                }
            }
        }

        // Reached when no branch above matches the position for this item type and mode.
        return -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.popup_window_app_item_row, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        // Holders are recycled, and the uninstall row changes the text colour, so the colour is
        // reset to black before each bind.
        viewHolder.tvLabel.setTextColor(Color.BLACK);

        if (getItemViewType(position) == 0) {

            // ShortcutInfo and the shortcut-icon API need API 25. Below that level the shortcut
            // list is always empty, so this branch never runs there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                ShortcutInfo shortcutInfo = list.get(position);
                LauncherApps launcher = (LauncherApps)context.getSystemService(Context.LAUNCHER_APPS_SERVICE);
                // Asks for the icon at the screen's density so it matches the other row icons.
                Drawable shortcutIcon = launcher.getShortcutIconDrawable(shortcutInfo, context.getResources().getDisplayMetrics().densityDpi);
                viewHolder.ivIcon.setImageDrawable(shortcutIcon);
                viewHolder.tvLabel.setText(shortcutInfo.getShortLabel());
                viewHolder.tvLabel.setTextColor(Color.BLACK);
            }

        } else if (getItemViewType(position) == 1) {
            viewHolder.ivIcon.setImageResource(R.drawable.ic_popup_window_edit);
            // The same edit row reads as rename for a group, resize for a widget and edit for
            // anything else.
            if (item.getType() == Item.Type.GROUP) {
                viewHolder.tvLabel.setText(context.getString(R.string.home_search_popup_rename));
            } else if (item.getType() == Item.Type.WIDGET) {
                viewHolder.tvLabel.setText(context.getString(R.string.home_search_popup_resize));
            } else {
                viewHolder.tvLabel.setText(context.getString(R.string.home_search_popup_edit));
            }

            viewHolder.tvLabel.setTextColor(Color.BLACK);
        } else if (getItemViewType(position) == 2) {
            viewHolder.ivIcon.setImageResource(R.drawable.ic_popup_window_share);
            viewHolder.tvLabel.setText(context.getString(R.string.home_search_popup_share));
            viewHolder.tvLabel.setTextColor(Color.BLACK);

        } else if (getItemViewType(position) == 3) {
            viewHolder.ivIcon.setImageResource(R.drawable.ic_popup_window_info);
            viewHolder.tvLabel.setText(context.getString(R.string.home_search_popup_info));
            viewHolder.tvLabel.setTextColor(Color.BLACK);

        } else if (getItemViewType(position) == 4) {
            viewHolder.ivIcon.setImageResource(R.drawable.ic_popup_window_edit_home);
            viewHolder.tvLabel.setText(context.getString(R.string.home_search_popup_edit_home_screen));
            viewHolder.tvLabel.setTextColor(Color.BLACK);

        } else if (getItemViewType(position) == 5) {

            viewHolder.ivIcon.setImageResource(R.drawable.ic_popup_window_unistall);
            // The uninstall row is the only one with a colour other than black.
            viewHolder.tvLabel.setTextColor(Color.parseColor("#F53634"));

            // Widgets are labelled with the generic widget string, because the label is not taken
            // from the item. Other items use their own label inside the quotes.
            if (item.getType() == Item.Type.WIDGET) {
                viewHolder.tvLabel.setText(context.getString(R.string.home_search_popup_unistall_widget) + " \"" + context.getString(R.string.widget_label) + "\"");
            } else {
                viewHolder.tvLabel.setText(context.getString(R.string.home_search_popup_unistall_widget) + " \"" + item.getLabel() + "\"");
            }
        } else if (getItemViewType(position) == 6) {

            viewHolder.ivIcon.setImageResource(R.drawable.ic_popup_window_widgets);
            viewHolder.tvLabel.setText(context.getString(R.string.home_search_popup_widget));
            viewHolder.tvLabel.setTextColor(Color.BLACK);
        }

        // No divider below the final row.
        if (position == getItemCount() - 1) {
            viewHolder.line.setVisibility(View.GONE);
        } else {
            viewHolder.line.setVisibility(View.VISIBLE);
        }

        // The last shortcut row swaps the normal divider for line2, which separates the shortcuts
        // from the action rows.
        if (getItemViewType(position) == 0 && position == list.size()-1) {
            viewHolder.line2.setVisibility(View.VISIBLE);
            viewHolder.line.setVisibility(View.GONE);
        } else {
            viewHolder.line2.setVisibility(View.GONE);
        }

    }

    /**
     * Collects pinned, dynamic and manifest shortcuts of the package for the current user. It
     * returns an empty list below API 25, when the query returns null, or when the query throws,
     * because any exception is swallowed before addAll runs.
     */
    private List<ShortcutInfo> getShortcutFromApp(Context ctx, final String packageName) {

        ArrayList<ShortcutInfo> mShortcutsList = new ArrayList<>();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
            return mShortcutsList;
        }

        try {
            LauncherApps.ShortcutQuery shortcutQuery = new LauncherApps.ShortcutQuery();
            shortcutQuery.setQueryFlags(
                    LauncherApps.ShortcutQuery.FLAG_MATCH_PINNED |
                            LauncherApps.ShortcutQuery.FLAG_MATCH_DYNAMIC |
                            LauncherApps.ShortcutQuery.FLAG_MATCH_MANIFEST
            );
            shortcutQuery.setPackage(packageName);

            LauncherApps mLauncherApps = (LauncherApps) ctx.getSystemService(Context.LAUNCHER_APPS_SERVICE);

            List<ShortcutInfo> shortcutsList = mLauncherApps.getShortcuts(shortcutQuery, android.os.Process.myUserHandle());
            if (shortcutsList == null)
                return mShortcutsList;

            mShortcutsList.addAll(shortcutsList);
        } catch (Exception ex) {
        }

        return mShortcutsList;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextViewExt tvLabel;
        ImageView ivIcon;
        View line, line2;

        public ViewHolder(View view) {
            super(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition is negative when the row is no longer bound to a
                    // position, for example during a removal, so the tap is ignored.
                    if (getAdapterPosition() < 0) {
                        return;
                    }

                    if (adapterPopupExtListener != null) {
                        if (AdapterPopupExt.this.getItemViewType(getAdapterPosition()) == 0) {

                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
                                return;
                            }

                            // Launch failures are only logged, and onClickMore is still called
                            // afterwards so the popup can react either way.
                            try {
                                LauncherApps launcher = (LauncherApps)context.getSystemService(Context.LAUNCHER_APPS_SERVICE);
                                if (launcher != null) {
                                    launcher.startShortcut(list.get(getAdapterPosition()), null, null);
                                }
                            } catch (Exception e) {
                                Log.e("startShortcut", e);
                            }
                            adapterPopupExtListener.onClickMore();

                        } else if (AdapterPopupExt.this.getItemViewType(getAdapterPosition()) == 1) {
                            adapterPopupExtListener.onClickEdit();
                        } else if (AdapterPopupExt.this.getItemViewType(getAdapterPosition()) == 2) {
                            adapterPopupExtListener.onClickShareApp();
                        } else if (AdapterPopupExt.this.getItemViewType(getAdapterPosition()) == 3) {
                            adapterPopupExtListener.onClickInfor();
                        } else if (AdapterPopupExt.this.getItemViewType(getAdapterPosition()) == 4) {
                            adapterPopupExtListener.onClickEditHome();
                        } else if (AdapterPopupExt.this.getItemViewType(getAdapterPosition()) == 5) {
                            adapterPopupExtListener.onClickUnistall();
                        } else if (AdapterPopupExt.this.getItemViewType(getAdapterPosition()) == 6) {
                            adapterPopupExtListener.onClickAddWidgets();
                        }
                    }
                }
            });

            tvLabel = view.findViewById(R.id.popup_ext_item_tvLabel);
            ivIcon = view.findViewById(R.id.popup_ext_item_ivIcon);
            line = view.findViewById(R.id.popup_ext_item_line);
            line2 = view.findViewById(R.id.popup_ext_item_line2);
        }
    }
}
