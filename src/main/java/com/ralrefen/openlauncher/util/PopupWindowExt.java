/*
 * Shows the long-press menu for a launcher item as a PopupWindow holding a RecyclerView of
 * actions. showPopupWindow builds the window and wires each adapter action: widget picking, share,
 * edit, app info, edit-home mode, uninstall or removal, and more. Then it places the window
 * relative to the dock or the desktop cell grid. The open window lives in one static field, which
 * both closeMenu and the dismiss listener reset to null, so at most one menu is tracked at a time.
 * While the menu is open, desktop swiping is turned off. In edit-home mode a blur and a copy of
 * the icon are also shown over the launcher, and dismissal undoes all of this.
 */
package com.ralrefen.openlauncher.util;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.activity.Home;
import com.ralrefen.openlauncher.activity.WidgetChoose;
import com.ralrefen.openlauncher.adapter.AdapterPopupExt;
import com.ralrefen.openlauncher.adapter.AdapterPopupExtListener;
import com.ralrefen.openlauncher.model.Item;
import com.ralrefen.openlauncher.viewutil.DialogHelper;
import com.ralrefen.openlauncher.widget.AppItemView;
import com.ralrefen.openlauncher.widget.CellContainer;
import com.ralrefen.openlauncher.widget.Dock;
import com.alnolor.base.utils.BaseUtils;
import com.alnolor.base.utils.Log;
import com.xos.iphonex.iphone.applelauncher.R;

public class PopupWindowExt {
    @SuppressLint("StaticFieldLeak")
    public static PopupWindow popupWindow;
    public static void showPopupWindow(final Activity activity, final View itemView, final Item item, final PopupWindowExtListener popupWindowExtListener, boolean needRequestFocus, final boolean showHideEditHome) {
        // Any menu that is already open is dismissed first, even when the item type below makes
        // this call return without showing a new one.
        closeMenu();

        // Only app, shortcut, group and widget items get a menu.
        if (item.getType() != Item.Type.APP && item.getType() != Item.Type.SHORTCUT && item.getType() != Item.Type.GROUP && item.getType() != Item.Type.WIDGET) {
            return;
        }
        popupWindow = new PopupWindow(activity);

        View view = activity.getLayoutInflater().inflate(R.layout.popup_window_app_item, null);
        popupWindow.setContentView(view);
        popupWindow.setOutsideTouchable(true);

        if (needRequestFocus)
            popupWindow.setFocusable(true);

        // A background drawable is set so that touches outside the window can dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        final RecyclerView rcView = view.findViewById(R.id.popup_window_app_item_rcView);
        LinearLayoutManager ll = new LinearLayoutManager(activity);
        rcView.setLayoutManager(ll);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rcView.getLayoutParams();
        // The list is two thirds of the real screen width, so 1080 px gives 720 px.
        layoutParams.width = Application.get().getWidthPixelsReal() * 2 / 3;
        rcView.setLayoutParams(layoutParams);
        AdapterPopupExt adapterPopupExt = new AdapterPopupExt(activity, item, new AdapterPopupExtListener() {
            @Override
            public void onClickAddWidgets() {
                // Dismisses the menu, switches the launcher into edit mode if it is not in it
                // already, and then opens the widget chooser. popupWindowExtListener is not
                // notified for this action.
                popupWindow.dismiss();
                if (Home.launcher != null) {
                    if (!Home.launcher.isRungLacAll) {
                        Home.launcher.changeRungLac();
                    }
                    activity.startActivity(new Intent(Home.launcher, WidgetChoose.class));
                }
            }

            @Override
            public void onClickShareApp() {
                if (item.getType() == Item.Type.APP || item.getType() == Item.Type.SHORTCUT) {
                    if (!TextUtils.isEmpty(item.getPackageName())) {
                        // Builds a store details link from the package name, and shares it only
                        // for apps and shortcuts that have a non-empty package name.
                        String ggPlayDetail = "https://play.google.com/store/apps/details?id=" + item.getPackageName();
                        BaseUtils.shareText(activity, ggPlayDetail, "", "Choosen Application");
                    }
                }
                popupWindow.dismiss();
                if (popupWindowExtListener != null) {
                    popupWindowExtListener.onClickShareApp();
                }
            }

            @Override
            public void onClickEdit() {
                if (item.getType() == Item.Type.APP || item.getType() == Item.Type.SHORTCUT) {
                    if (Home.launcher != null) {
                        Home.launcher.editItem(item);
                    }
                } else if (item.getType() == Item.Type.GROUP) {
                    // Groups are renamed through a dialog. The new label is saved to the database
                    // before the launcher view is refreshed.
                    DialogHelper.editItemDialog(item, activity, new DialogHelper.onItemEditListener() {
                        @Override
                        public void itemLabel(String label) {
                            item.setLabel(label);
                            BaseDatabaseHelper.getInstance().saveEditItem(item, 0);

                            if (Home.launcher != null) {
                                Home.launcher.updateItem(item);
                            }
                        }
                    });
                }

                popupWindow.dismiss();
                if (popupWindowExtListener != null) {
                    popupWindowExtListener.onClickEdit(item);
                }
            }

            @Override
            public void onClickInfor() {
                if (item.getType() == Item.Type.APP || item.getType() == Item.Type.SHORTCUT) {
                    if (!TextUtils.isEmpty(item.getPackageName())) {
                        Intent localIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", item.getPackageName(), null));
                        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // The settings intent is started only if some activity resolves it, so a
                        // device without that screen does nothing.
                        if (localIntent.resolveActivity(activity.getPackageManager()) != null) {
                            activity.startActivity(localIntent);
                        }
                    }
                }

                popupWindow.dismiss();
                if (popupWindowExtListener != null) {
                    popupWindowExtListener.onClickInfor();
                }
            }

            @Override
            public void onClickEditHome() {
                // Toggles edit mode only when the menu was opened with showHideEditHome; otherwise
                // this action just closes the menu.
                if (showHideEditHome) {
                    if (Home.launcher != null) {
                        Home.launcher.changeRungLac();
                    }
                }
                popupWindow.dismiss();
            }

            @Override
            public void onClickUnistall() {
                try {
                    if (item.getType() == Item.Type.APP) {
                        if (!TextUtils.isEmpty(item.getPackageName())) {
                            ApplicationInfo appInfo = activity.getPackageManager().getApplicationInfo(item.getPackageName(), 0);
                            // System apps are never sent to the uninstaller; a toast is shown
                            // instead.
                            if ((appInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                                Toast.makeText(activity, activity.getString(R.string.do_not_unistall_launcher_app), Toast.LENGTH_SHORT).show();
                            } else {
                                // An entry from this launcher's own package is refused unless its
                                // class name equals the settings activity name from Application.
                                if (item.getPackageName().equals(activity.getPackageName()) && !item.getClassName().equals(Application.get().getSettingsActivityName(true))) {
                                    Toast.makeText(activity, activity.getString(R.string.do_not_unistall_launcher_app), Toast.LENGTH_SHORT).show();
                                } else {
                                    Intent intent = new Intent(Intent.ACTION_DELETE);
                                    intent.setData(Uri.parse("package:" + item.getPackageName()));
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    activity.startActivity(intent);
                                }
                            }
                        }
                    } else if (item.getType() == Item.Type.SHORTCUT) {
                        // Shortcuts are not uninstalled. They are removed from the dock, the
                        // desktop and the database, and the toast is shown before the removal
                        // runs.
                        Toast.makeText(activity, R.string.shortcut_dialog_delete_success, Toast.LENGTH_SHORT).show();
                        if (Home.launcher != null) {
                            if (Home.launcher.dock != null)
                                Home.launcher.dock.removeShortcut(item);
                            if (Home.launcher.desktop != null)
                                Home.launcher.desktop.removeShortcut(item);
                        }
                        BaseDatabaseHelper.getInstance().deleteItem(item, false);
                    } else if (item.getType() == Item.Type.WIDGET) {
                        Toast.makeText(activity, R.string.widget_delete_success, Toast.LENGTH_SHORT).show();
                        if (Home.launcher != null) {
                            if (Home.launcher.desktop != null)
                                Home.launcher.desktop.removeWidget(item);
                            // A widget is removed from the desktop view and passed to the launcher
                            // through its widgetValue before the database row is deleted.
                            Home.launcher.removeWidget(item.widgetValue);
                        }
                        BaseDatabaseHelper.getInstance().deleteItem(item, false);
                    }
                } catch (Exception e) {
                    // getApplicationInfo throws for a package that is no longer installed. That
                    // exception and any other are only logged, and the menu is still dismissed and
                    // the listener still called below.
                    Log.e("onClickUnistall", e);
                }

                popupWindow.dismiss();
                if (popupWindowExtListener != null) {
                    popupWindowExtListener.onClickUnistall();
                }
            }

            @Override
            public void onClickMore() {
                popupWindow.dismiss();
            }
        }, showHideEditHome);
        rcView.setAdapter(adapterPopupExt);

        // The height is taken from the adapter because the window has not been measured yet. Each
        // use of it below passes it through BaseUtils.genpx.
        int heightPopupWindow = adapterPopupExt.getHeight();
        try {
            if (itemView.getParent() instanceof Dock) {
                // Place the popup above the dock, aligned with the icon
                int xOffset = (int) itemView.getX();
                int iconSize = AppSettings.get().getDockIconSize();
                // Shifts the menu right by half the gap between dock icons. With a width of 1080,
                // 4 icons and an icon size of 150: (1080 - 600) * 2 / 5 / 2 = 96, using integer
                // division.
                xOffset += (Home.launcher.baseApplication.getWidthPixelsReal() - (AppSettings.get().getDockSize() * iconSize)) * 2 / (AppSettings.get().getDockSize() + 1) / 2;
                // Places the top of the menu above the dock by the converted menu height, so the
                // bottom edge of the menu meets the top of the dock.
                int yOffset = (int) ((Dock) itemView.getParent()).getY() - BaseUtils.genpx(activity, heightPopupWindow);
                if (itemView instanceof AppItemView) {
                    AppItemView appItemView = (AppItemView) itemView;
                    yOffset += appItemView.heightPadding;
                }
                popupWindow.showAtLocation(Home.launcher.desktop, Gravity.LEFT | Gravity.TOP, xOffset, yOffset);
            } else if (itemView.getParent() instanceof CellContainer) {
                if (item.getType() == Item.Type.WIDGET) {
                    CellContainer cellContainer = (CellContainer) itemView.getParent();
                    int heightCellContainer = cellContainer.getHeight();

                    float yOfView = itemView.getY();
                    float heightOfView = itemView.getHeight();
                    // Show above the item when the popup would not fit below it
                    if ((yOfView + heightOfView) + BaseUtils.genpx(itemView.getContext(), heightPopupWindow) >= heightCellContainer) {
                        int xOffset = (int) itemView.getX();
                        // The top offset falls back to a converted 20 and is replaced by the
                        // status bar height when the launcher has a status bar.
                        int yOffset = BaseUtils.genpx(activity, 20);
                        if (Home.launcher != null) {
                            if (Home.launcher.getStatusBar() != null) {
                                yOffset = Home.launcher.getStatusBar().getHeight();
                            }
                        }
                        if (itemView instanceof AppItemView) {
                            AppItemView appItemView = (AppItemView) itemView;
                            yOffset += appItemView.heightPadding;
                        }
                        // Final top = status bar offset + heightPadding + view y - converted menu
                        // height.
                        yOffset += itemView.getY() - BaseUtils.genpx(activity, heightPopupWindow);
                        popupWindow.showAtLocation(cellContainer, Gravity.LEFT | Gravity.TOP, xOffset, yOffset);
                    } else {
                        popupWindow.showAsDropDown(itemView);
                    }
                } else {
                    CellContainer cellContainer = (CellContainer) itemView.getParent();
                    int heightCellContainer = cellContainer.getHeight();

                    float yOfView = itemView.getY();
                    float heightOfView = itemView.getHeight();
                    // Show above the item when the popup would not fit below it
                    if ((yOfView + heightOfView) + BaseUtils.genpx(itemView.getContext(), heightPopupWindow) >= heightCellContainer) {
                        int xOffset = (int) itemView.getX();
                        int iconSize = AppSettings.get().getIconSize();
                        // Centres the menu over the icon inside its column. With a width of 1080,
                        // 4 columns and an icon size of 150: (1080 - 600) / 5 / 2 = 48.
                        xOffset += (Home.launcher.baseApplication.getWidthPixelsReal() - (AppSettings.get().getDesktopColumnCount() * iconSize)) / (AppSettings.get().getDesktopColumnCount() + 1) / 2;
                        int yOffset = BaseUtils.genpx(activity, 20);
                        if (Home.launcher != null) {
                            if (Home.launcher.getStatusBar() != null) {
                                yOffset = Home.launcher.getStatusBar().getHeight();
                            }
                        }
                        if (itemView instanceof AppItemView) {
                            AppItemView appItemView = (AppItemView) itemView;
                            yOffset += appItemView.heightPadding;
                        }
                        yOffset += itemView.getY() - BaseUtils.genpx(activity, heightPopupWindow);
                        popupWindow.showAtLocation(cellContainer, Gravity.LEFT | Gravity.TOP, xOffset, yOffset);
                    } else {
                        int xOffset = 0;
                        int iconSize = AppSettings.get().getIconSize();
                        xOffset += (Home.launcher.baseApplication.getWidthPixelsReal() - (AppSettings.get().getDesktopColumnCount() * iconSize)) / (AppSettings.get().getDesktopColumnCount() + 1) / 2;
                        // showAsDropDown anchors at the bottom of the view. Subtracting the view
                        // height moves the anchor to the top, and adding the icon size puts the
                        // menu just under the icon instead of under the label.
                        int yOffset = -itemView.getHeight() + AppSettings.get().getIconSize();
                        if (itemView instanceof AppItemView) {
                            AppItemView appItemView = (AppItemView) itemView;
                            yOffset += appItemView.heightPadding;
                        }
                        popupWindow.showAsDropDown(itemView, xOffset, yOffset);
                    }
                }
            } else {
                popupWindow.showAsDropDown(itemView);
            }
            if (Home.launcher != null) {
                // A short vibration with value 25 confirms the long press once the menu is placed.
                BaseUtils.vibrate(Home.launcher, 25);
            }

            if (Home.launcher != null) {
                // Swiping between pages stays off while the menu is open; onDismiss turns it back
                // on.
                if (Home.launcher.desktop != null)
                    Home.launcher.desktop.setSwipeEnable(false);

                if (showHideEditHome) {
                    try {
                        if (itemView instanceof AppItemView) {
                            AppItemView appItemView = (AppItemView) itemView;
                            Home.launcher.ivTmp.setAppItemView(appItemView);
                            if (itemView.getParent() instanceof Dock) {
                                // Lays the overlay copy over the real icon in launcher
                                // coordinates: x = item x + (width - icon size) / 2 + container x.
                                // For example, 200 + (180 - 150) / 2 + 0 = 215.
                                Home.launcher.ivTmp.setX(itemView.getX() + (appItemView.getWidth() - AppSettings.get().getIconSize()) / 2 + Home.launcher.dock.getX());
                                // y adds the heightPadding and the status bar height to the item
                                // and dock offsets, because the overlay is positioned from the top
                                // of the launcher.
                                Home.launcher.ivTmp.setY(itemView.getY() + appItemView.heightPadding + Home.launcher.getStatusBar().getHeight() + Home.launcher.dock.getY());
                            } else {
                                Home.launcher.ivTmp.setX(itemView.getX() + (appItemView.getWidth() - AppSettings.get().getIconSize()) / 2 + Home.launcher.desktop.getX());
                                Home.launcher.ivTmp.setY(itemView.getY() + appItemView.heightPadding + Home.launcher.getStatusBar().getHeight() + Home.launcher.desktop.getY());
                            }
                            // A fade-out still running from the previous popup would hide the
                            // overlay again, so it is cancelled first.
                            Home.launcher.ivTmp.animate().cancel();
                            Home.launcher.ivTmp.setAlpha(1f);
                            Home.launcher.ivTmp.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        Log.e("error hiện icTmp " + e.getMessage());
                    }
                    // Paired with goneIvBlur in onDismiss. Both are gated on the same
                    // showHideEditHome flag, so every blur shown here is hidden again.
                    Home.launcher.showIvBlur();
                }
            }
        } catch (Exception e) {
            // Any failure while placing or decorating the menu is only logged. The dismiss
            // listener below is still attached.
            Log.e("error show popup window", e);
        }
        // Registered after the window is shown, and runs however the menu closes, including
        // through closeMenu.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (popupWindow != null) {
                    popupWindow = null;
                }

                if (Home.launcher != null) {
                    if (Home.launcher.desktop != null)
                        Home.launcher.desktop.setSwipeEnable(true);

                    if (showHideEditHome) {
                        Home.launcher.goneIvBlur();
                        if (Home.launcher.ivTmp != null) {
                            // Fades the overlay icon out and hides it only when the fade ends.
                            // That running fade is what the cancel before showing the next menu
                            // stops.
                            Home.launcher.ivTmp.animate().alpha(0).setListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animator) {

                                }

                                @Override
                                public void onAnimationEnd(Animator animator) {
                                    // ivTmp is checked again because it can become null between
                                    // the start and the end of the fade.
                                    if (Home.launcher.ivTmp != null) {
                                        Home.launcher.ivTmp.setVisibility(View.GONE);
                                    }
                                }

                                @Override
                                public void onAnimationCancel(Animator animator) {

                                }

                                @Override
                                public void onAnimationRepeat(Animator animator) {

                                }
                            }).start();
                        }
                    }
                }
            }
        });
    }

    /**
     * Dismissing runs the dismiss listener, which restores swiping and removes the overlay; the
     * field is then cleared here as well.
     */
    public static void closeMenu() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    /**
     * Callbacks fired after the menu has been dismissed for the share, edit, info and uninstall
     * actions. The edit callback receives the item.
     */
    public interface PopupWindowExtListener {
        void onClickEdit(Item item);

        void onClickUnistall();

        void onClickLaunch();

        void onClickInfor();

        void onClickShareApp();
    }
}
