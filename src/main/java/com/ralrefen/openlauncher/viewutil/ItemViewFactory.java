/*
 * Builds the launcher's desktop views for stored items. App, shortcut, group, action and MOREAPP
 * items become AppItemView icons through AppItemView.Builder, and widget items become a
 * WidgetContainer that wraps a hosted WidgetView and four resize handles. getItemView picks the
 * build path by item.type and tags each view it returns with its item; it returns null when an app
 * has no matching App, the type has no case, or building a widget throws. Widget resizing goes
 * through scaleWidget, which clamps spans to the current page, reserves cells, saves the item and
 * pushes size options to AppWidgetManager through updateWidgetOption. One static LongClickRunnable
 * is shared by all widgets; a widget long press posts it with a 1200 ms delay, and lifting,
 * cancelling or moving 50 px removes it.
 */
package com.ralrefen.openlauncher.viewutil;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.activity.Home;
import com.ralrefen.openlauncher.interfaces.DesktopCallBack;
import com.ralrefen.openlauncher.model.App;
import com.ralrefen.openlauncher.model.Item;
import com.ralrefen.openlauncher.util.AppManager;
import com.ralrefen.openlauncher.util.AppSettings;
import com.ralrefen.openlauncher.util.BaseDatabaseHelper;
import com.ralrefen.openlauncher.util.Definitions;
import com.ralrefen.openlauncher.util.DragAction;
import com.ralrefen.openlauncher.util.DragDropHandler;
import com.ralrefen.openlauncher.util.PopupWindowExt;
import com.ralrefen.openlauncher.widget.AppItemView;
import com.ralrefen.openlauncher.widget.CellContainer;
import com.ralrefen.openlauncher.widget.WidgetContainer;
import com.ralrefen.openlauncher.widget.WidgetView;
import com.alnolor.base.utils.Log;
import com.xos.iphonex.iphone.applelauncher.R;

public class ItemViewFactory {

    /**
     * Builds an icon for a folder's contents. Shortcuts use the shortcut item; any other type
     * looks up its App through AppManager, which overwrites the app argument, and sets no content
     * when none is found. Unlike getItemView, no drag long-click, vibration or label setting is
     * applied.
     */
    public static AppItemView getItemViewFolder(final Context context, final Item item, App app, int iconSize) {
        AppItemView.Builder builder = new AppItemView.Builder(context, iconSize)
                .withOnTouchGetPosition(item, null);
        if (item.type == Item.Type.SHORTCUT) {
            builder.setShortcutItem(item);
        } else {
            app = AppManager.getInstance(context).findItemApp(item);
            if (app != null)
                builder.setAppItem(item, app);
        }
        builder.getView().setTag(item);
        return builder.getView();
    }

    /**
     * Returns the desktop view for item, or null. showLabel sets label visibility on icon types.
     * callBack receives the item and its view after an icon drag, and group items also pass it to
     * the builder.
     */
    public static View getItemView(Context context, Item item, boolean showLabel, DesktopCallBack callBack, int iconSize, int textHeight) {

        View view = null;
        switch (item.type) {
            // MOREAPP items get touch tracking and long-press vibration, but no withOnLongClick
            // drag handler is attached.
            case MOREAPP:
                view = new AppItemView.Builder(context, iconSize)
                        .setShortcutAdsItem(item)
                        .withOnTouchGetPosition(item, null)
                        .vibrateWhenLongPress()
                        .setLabelVisibility(showLabel)
                        .getView();
                break;
            case APP:
                App app = AppManager.getInstance(context).findItemApp(item);
                // When no App matches the item, view stays null and the caller receives null for
                // this item.
                if (app == null) {
                    break;
                }
                view = new AppItemView.Builder(context, iconSize)
                        .setAppItem(item, app)
                        .withOnTouchGetPosition(item, null)
                        .vibrateWhenLongPress()
                        .withOnLongClick(item, DragAction.Action.APP, new AppItemView.LongPressCallBack() {

                            // Turns off desktop page swiping and removes the desktop's pending
                            // long-click runnable before the drag; the null checks skip this when
                            // no launcher or desktop exists.
                            @Override
                            public boolean readyForDrag(View v) {
                                if (Home.launcher != null && Home.launcher.desktop != null) {
                                    Home.launcher.desktop.setSwipeEnable(false);
                                    Home.launcher.desktop.removeRunableLongClick();
                                }
                                return true;
                            }

                            @Override
                            public void afterDrag(View v) {
                                // Hands the item and its dragged view to the callback so the
                                // desktop can track the last item moved.
                                callBack.setLastItem(item, v);
                            }
                        }).setLabelVisibility(showLabel)
                        .getView();
                break;
            case SHORTCUT:
                view = new AppItemView.Builder(context, iconSize)
                        .setShortcutItem(item)
                        .withOnTouchGetPosition(item, null)
                        .vibrateWhenLongPress()
                        .withOnLongClick(item, DragAction.Action.SHORTCUT, new AppItemView.LongPressCallBack() {
                            // Same pre-drag steps as app items, with the SHORTCUT drag action.
                            @Override
                            public boolean readyForDrag(View v) {
                                if (Home.launcher != null && Home.launcher.desktop != null) {
                                    Home.launcher.desktop.setSwipeEnable(false);
                                    Home.launcher.desktop.removeRunableLongClick();
                                }
                                return true;
                            }

                            @Override
                            public void afterDrag(View v) {
                                callBack.setLastItem(item, v);
                            }
                        }).setLabelVisibility(showLabel)
                        .getView();
                break;
            case GROUP:
                view = new AppItemView.Builder(context, iconSize)
                        .setGroupItem(context, callBack, item, iconSize)
                        .withOnTouchGetPosition(item, null)
                        .vibrateWhenLongPress()
                        .withOnLongClick(item, DragAction.Action.GROUP, new AppItemView.LongPressCallBack() {

                            @Override
                            public boolean readyForDrag(View v) {
                                if (Home.launcher != null && Home.launcher.desktop != null) {
                                    Home.launcher.desktop.setSwipeEnable(false);
                                    Home.launcher.desktop.removeRunableLongClick();
                                }
                                return true;
                            }

                            @Override
                            public void afterDrag(View v) {
                                callBack.setLastItem(item, v);
                            }
                        })
                        .setLabelVisibility(showLabel)
                        .getView();
                // Only group views get a software layer; the other types keep their default layer
                // type.
                view.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
                break;
            case ACTION:
                view = new AppItemView.Builder(context, iconSize)
                        .setActionItem(item)
                        .withOnTouchGetPosition(item, null)
                        .vibrateWhenLongPress()
                        .withOnLongClick(item, DragAction.Action.ACTION, new AppItemView.LongPressCallBack() {
                            @Override
                            public boolean readyForDrag(View v) {
                                if (Home.launcher != null && Home.launcher.desktop != null) {
                                    Home.launcher.desktop.setSwipeEnable(false);
                                    Home.launcher.desktop.removeRunableLongClick();
                                }
                                return true;
                            }

                            @Override
                            public void afterDrag(View v) {
                                callBack.setLastItem(item, v);
                            }
                        })
                        .setLabelVisibility(showLabel)
                        .getView();
                break;
            case WIDGET:
                try {
                    // item.widgetValue is the widget id. The cast on the next line needs the host
                    // to create WidgetView instances; otherwise the ClassCastException is caught
                    // at the end of this case, logged, and null is returned.
                    AppWidgetProviderInfo appWidgetInfo = Home.appWidgetManager.getAppWidgetInfo(item.widgetValue);
                    final WidgetView appWidgetHostView = (WidgetView) Home.appWidgetHost.createView(context, item.widgetValue, appWidgetInfo);
                    appWidgetHostView.setAppWidget(item.widgetValue, appWidgetInfo);
                    final WidgetContainer widgetContainer = (WidgetContainer) LayoutInflater.from(context).inflate(R.layout.view_widget_container, null);
                    widgetContainer.addView(appWidgetHostView);
                    // The host view's own padding is zeroed and the spacing is set as margins from
                    // the WIDGET_PADDING values; updateWidgetOption subtracts the same four
                    // values, so the size it reports matches the area left inside the margins.
                    appWidgetHostView.setPadding(0, 0, 0, 0);
                    FrameLayout.LayoutParams layoutParams = null;
                    // The cast fails when the params are not FrameLayout params; the exception is
                    // ignored and MATCH_PARENT params are made below.
                    try {
                        layoutParams = (FrameLayout.LayoutParams) appWidgetHostView.getLayoutParams();
                    } catch (Exception ignored) {
                    }
                    if (layoutParams == null) {
                        layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                    }
                    layoutParams.leftMargin = Application.WIDGET_PADDING_LEFT;
                    layoutParams.topMargin = Application.WIDGET_PADDING_TOP;
                    layoutParams.rightMargin = Application.WIDGET_PADDING_RIGHT;
                    layoutParams.bottomMargin = Application.WIDGET_PADDING_BOTTOM;
                    appWidgetHostView.setLayoutParams(layoutParams);

                    // The initial size options are sent from the view's message queue after this
                    // method has returned, not during construction.
                    appWidgetHostView.post(new Runnable() {
                        @Override
                        public void run() {
                            updateWidgetOption(item);
                        }
                    });

                    // The four handles are brought in front of the host view added above, so they
                    // draw over the widget and receive taps.
                    final View vertexpand = widgetContainer.findViewById(R.id.vertexpand);
                    vertexpand.bringToFront();
                    final View horiexpand = widgetContainer.findViewById(R.id.horiexpand);
                    horiexpand.bringToFront();
                    final View vertless = widgetContainer.findViewById(R.id.vertless);
                    vertless.bringToFront();
                    final View horiless = widgetContainer.findViewById(R.id.horiless);
                    horiless.bringToFront();

                    // Shrinks all four handles to scale 0. The handle click listeners ignore taps
                    // while scaleX is below 1, so hidden or still-animating handles do nothing.
                    final Runnable action = new Runnable() {
                        @Override
                        public void run() {
                            vertexpand.animate().scaleY(0).scaleX(0);
                            horiexpand.animate().scaleY(0).scaleX(0);
                            vertless.animate().scaleY(0).scaleX(0);
                            horiless.animate().scaleY(0).scaleX(0);
                        }
                    };

                    // When firstResizeWidget is true for this widget id, the handles stay visible
                    // for 5 s before shrinking; otherwise they start hidden.
                    if (AppSettings.get().firstResizeWidget(item.widgetValue)) {
                        widgetContainer.postDelayed(action, 5000);
                    } else {
                        vertexpand.setScaleX(0);
                        vertexpand.setScaleY(0);
                        horiexpand.setScaleX(0);
                        horiexpand.setScaleY(0);
                        vertless.setScaleX(0);
                        vertless.setScaleY(0);
                        horiless.setScaleX(0);
                        horiless.setScaleY(0);
                    }

                    // Records the raw down position and cancels the pending long-click runnable on
                    // lift, cancel, or a move of at least 50 px on either axis. For example, down
                    // at (100, 200) and a move to (130, 260) gives dY = 60, which cancels.
                    // Returning false leaves the event to the host view.
                    appWidgetHostView.setOnTouchListener(new View.OnTouchListener() {
                        private float downX, downY;

                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            switch (event.getAction()) {
                                case MotionEvent.ACTION_DOWN:
                                    downX = event.getRawX();
                                    downY = event.getRawY();
                                    break;
                                case MotionEvent.ACTION_MOVE:
                                    float dX = event.getRawX() - downX;
                                    float dY = event.getRawY() - downY;
                                    if (Math.abs(dX) < 50 && Math.abs(dY) < 50) {
                                        break;
                                    }
                                    // moved too far: fall through and cancel the pending long press
                                case MotionEvent.ACTION_UP:
                                case MotionEvent.ACTION_CANCEL:
                                    try {
                                        widgetContainer.removeCallbacks(longClickRunnable);
                                    } catch (Exception ignored) {
                                    }
                            }
                            // Home.touchX and touchY take view-local coordinates on every event,
                            // not the raw ones used for the move threshold.
                            Home.touchX = (int) event.getX();
                            Home.touchY = (int) event.getY();
                            return false;
                        }
                    });


                    // Returns false, not consuming the press, when desktop swiping is off or no
                    // touch is in progress; an exception from that check is ignored and handling
                    // continues. When isRungLacAll is set, the widget is dragged at once.
                    // Otherwise the popup opens and the shared runnable is scheduled.
                    appWidgetHostView.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            try {
                                if (!Home.launcher.desktop.isSwipeEnable() || !Application.isTouching) {
                                    return false;
                                }
                            } catch (Exception ignored) {

                            }
                            if (Home.launcher != null) {
                                Home.launcher.fullScreen();
                                if (Home.launcher.isRungLacAll) {
                                    if (Home.launcher.desktop != null) {
                                        Home.launcher.desktop.setSwipeEnable(false);
                                        Home.launcher.desktop.removeRunableLongClick();
                                        Home.launcher.removeRunableLongClickWidgets();
                                    }
                                    widgetContainer.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                                    // The container, not the host view, is what is dragged and
                                    // recorded as the desktop's last item.
                                    DragDropHandler.startDrag(widgetContainer, item, DragAction.Action.WIDGET, null);
                                    if (Home.launcher != null && Home.launcher.desktop != null)
                                        Home.launcher.desktop.setLastItem(item, widgetContainer);
                                    return true;
                                }
                            }
                            // The hint shows while the counter is 0 or 1. LongClickRunnable
                            // increments it each time it completes, so the hint stops after two
                            // runs (0, 1, 2).
                            if (AppSettings.get() != null && AppSettings.get().getToastPopupAppItem() < 2) {
                                Toast.makeText(widgetContainer.getContext(), widgetContainer.getContext().getString(R.string.popup_app_item_keep_pressing), Toast.LENGTH_SHORT).show();
                            }
                            // Edit reveals the handles and restarts the 5 s hide timer. Info opens
                            // the system app-details screen for the widget provider's package.
                            // Launch, uninstall and share do nothing for widgets.
                            PopupWindowExt.showPopupWindow((Activity) widgetContainer.getContext(), widgetContainer, item, new PopupWindowExt.PopupWindowExtListener() {
                                @Override
                                public void onClickEdit(Item item) {
                                    vertexpand.animate().scaleY(1).scaleX(1);
                                    horiexpand.animate().scaleY(1).scaleX(1);
                                    vertless.animate().scaleY(1).scaleX(1);
                                    horiless.animate().scaleY(1).scaleX(1);
                                    widgetContainer.removeCallbacks(action);
                                    widgetContainer.postDelayed(action, 5000);
                                }

                                @Override
                                public void onClickLaunch() {

                                }

                                @Override
                                public void onClickInfor() {
                                    // A failure here, such as a null provider or no activity able
                                    // to handle the intent, is swallowed.
                                    try {
                                        // Opens the details of the widget provider's app.
                                        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS",
                                                Uri.fromParts("package", appWidgetInfo.provider.getPackageName(), null));
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        context.startActivity(intent);
                                    } catch (Exception ignored) {
                                    }
                                }

                                @Override
                                public void onClickUnistall() {

                                }

                                @Override
                                public void onClickShareApp() {

                                }
                            }, false, true);
                            // Created once and kept static with the context of the first widget
                            // long-pressed; later widgets reuse that instance. It is removed
                            // before posting so only one pending copy exists.
                            if (longClickRunnable == null) {
                                longClickRunnable = new LongClickRunnable(widgetContainer.getContext());
                            }
                            try {
                                widgetContainer.removeCallbacks(longClickRunnable);
                            } catch (Exception ignored) {
                            }
                            widgetContainer.postDelayed(longClickRunnable, 1200);
                            return true;
                        }
                    });

                    vertexpand.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Taps on a hidden or shrinking handle are ignored.
                            if (v.getScaleX() < 1)
                                return;
                            // The span is changed before scaleWidget, which clamps it to the page
                            // and may reject it; a rejected span is taken back.
                            item.spanY += 1;
                            if (!scaleWidget(widgetContainer, item))
                                item.spanY -= 1;
                            // Each handle tap restarts a 3 s timer that hides all four handles.
                            widgetContainer.removeCallbacks(action);
                            widgetContainer.postDelayed(action, 3000);
                        }
                    });

                    horiexpand.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (v.getScaleX() < 1)
                                return;
                            item.spanX += 1;
                            if (!scaleWidget(widgetContainer, item))
                                item.spanX -= 1;
                            widgetContainer.removeCallbacks(action);
                            widgetContainer.postDelayed(action, 3000);
                        }
                    });

                    vertless.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (v.getScaleX() < 1)
                                return;
                            // Shrinking needs no rollback step: scaleWidget raises a span below 1
                            // back to 1, so spanY 1 becomes 0 and is clamped back to 1.
                            item.spanY -= 1;
                            scaleWidget(widgetContainer, item);
                            widgetContainer.removeCallbacks(action);
                            widgetContainer.postDelayed(action, 3000);
                        }
                    });

                    horiless.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (v.getScaleX() < 1)
                                return;
                            item.spanX -= 1;
                            scaleWidget(widgetContainer, item);
                            widgetContainer.removeCallbacks(action);
                            widgetContainer.postDelayed(action, 3000);
                        }
                    });

                    view = widgetContainer;
                } catch (Exception ex) {
                    Log.e("WIDGET", ex);
                }
                break;
        }
        if (view != null) {
            view.setTag(item);
        }
        return view;
    }

    /**
     * Clamps both spans to the range 1 to the current page's cellSpanH and cellSpanV; spanX 5 on a
     * page with cellSpanH 4 becomes 4. The widget's current cells are freed first so its own cells
     * don't block the check. If the area at (item.x, item.y) is free, it is reserved, applied as
     * new layout params and saved, and true is returned. Otherwise a toast shows, the old cells
     * are reserved again, and false is returned. The view must carry CellContainer.LayoutParams,
     * and Home.launcher.desktop must exist.
     */
    private static boolean scaleWidget(View widgetView, Item item) {
        item.spanX = Math.min(item.spanX, Home.launcher.desktop.getCurrentPage().cellSpanH);
        item.spanX = Math.max(item.spanX, 1);
        item.spanY = Math.min(item.spanY, Home.launcher.desktop.getCurrentPage().cellSpanV);
        item.spanY = Math.max(item.spanY, 1);
        Home.launcher.desktop.getCurrentPage().setOccupied(false, (CellContainer.LayoutParams) widgetView.getLayoutParams());
        if (!Home.launcher.desktop.getCurrentPage().checkOccupied(new Point(item.x, item.y), item.spanX, item.spanY)) {
            // -2 is the WRAP_CONTENT value for width and height; placement comes from the cell
            // position and spans.
            CellContainer.LayoutParams p = new CellContainer.LayoutParams(-2, -2, item.x, item.y, item.spanX, item.spanY);
            Home.launcher.desktop.getCurrentPage().setOccupied(true, p);
            widgetView.setLayoutParams(p);
            updateWidgetOption(item);

            // Persists the new spans under the current desktop page index as a desktop item.
            BaseDatabaseHelper.getInstance().saveItemWithOutThread(item, Home.launcher.desktop.getCurrentItem(), Definitions.ItemPosition.Desktop);
            return true;
        } else {
            Toast.makeText(Home.launcher.desktop.getContext(), R.string.toast_not_enough_space, Toast.LENGTH_SHORT).show();
            // Restores the reservation from the unchanged old params. The clamped spans stay in
            // item, and the caller undoes only its own one-step change.
            Home.launcher.desktop.getCurrentPage().setOccupied(true, (CellContainer.LayoutParams) widgetView.getLayoutParams());
            return false;
        }
    }

    /**
     * Reports the widget's size in the item's spans to its provider. Width is spanX times
     * WIDGET_APP_WIDTH minus the left and right paddings. For example, spanX 2 with a width of 80
     * and paddings of 8 gives 160 - 16 = 144. Min and max are set to the same value, so the
     * provider sees one fixed size. Existing options are kept and only these four keys are
     * overwritten. Failures are logged, not thrown.
     */
    private static void updateWidgetOption(Item item) {
        try {
            Bundle options = Home.appWidgetManager.getAppWidgetOptions(item.widgetValue);
            if (options == null) {
                options = new Bundle();
            }
            int width = item.spanX * Application.WIDGET_APP_WIDTH - Application.WIDGET_PADDING_LEFT - Application.WIDGET_PADDING_RIGHT;
            int height = item.spanY * Application.WIDGET_APP_HEIGHT - Application.WIDGET_PADDING_TOP - Application.WIDGET_PADDING_BOTTOM;
            options.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, width);
            options.putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH, width);
            options.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, height);
            options.putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, height);
            Home.appWidgetManager.updateAppWidgetOptions(item.widgetValue, options);
        } catch (Exception e) {
            Log.e("updateWidgetOption", e);
        }
    }

    /**
     * Shared by every widget's touch and long-click listeners, so removing it from any container
     * cancels the one pending copy posted there.
     */
    private static LongClickRunnable longClickRunnable;

    /**
     * Runs 1200 ms after a widget long press unless a lift, cancel or large move removed it first.
     * A locked desktop shows a toast and stops. Otherwise it continues only while a touch is still
     * in progress: it closes the popup, calls changeRungLac on the launcher, and increments the
     * counter that limits the hint toast.
     */
    private static class LongClickRunnable implements Runnable {
        private Context context;

        public LongClickRunnable(Context context) {
            this.context = context;
        }

        @Override
        public void run() {
            if (AppSettings.get().isDesktopLock()) {
                Toast.makeText(context, context.getString(R.string.desktop_is_locked), Toast.LENGTH_SHORT).show();
                return;
            }
            // When the finger is already up, nothing further happens and the hint counter is not
            // incremented.
            if (!Application.isTouching) return;
            PopupWindowExt.closeMenu();
            if (Home.launcher != null) {
                Home.launcher.changeRungLac();
            }
            if (AppSettings.get() != null)
                AppSettings.get().setToastPopupAppItem(AppSettings.get().getToastPopupAppItem() + 1);
        }
    }
}
