/*
 * Feeds a RecyclerView with a notification panel: a header with time and date, an optional media
 * player row, the new notifications one per row, a title row, and the older notifications grouped
 * per SbnExt, one of which can be expanded in place into a title row and its items. Every row is
 * placed by the same sums (header, player row when checkMpController() holds, listNew size, title
 * row, then positionSelected and the expanded group's size), so getItemCount, getItemViewType,
 * onBindViewHolder, the click handlers and onSwipe must change together. Swipes and delete buttons
 * take entries out of the shared lists and cancel them through
 * NotificationServiceCustom.myService. The player row drives the service's MediaController and a
 * one-second timer that advances the shown position, while taps and scroll requests go to the
 * NotificationAdapterListener.
 */
package com.ralrefen.openlauncher.adapter;

import android.app.Notification;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.PlaybackState;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrefen.openlauncher.model.SbnExt;
import com.ralrefen.openlauncher.service.NotificationServiceCustom;
import com.ralrefen.openlauncher.service.OverlayService;
import com.ralrefen.openlauncher.util.AppManager;
import com.ralrefen.openlauncher.util.AppSettings;
import com.ralrefen.openlauncher.util.Tool;
import com.ralrefen.openlauncher.util.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.alnolor.base.utils.BaseUtils;
import com.alnolor.base.utils.Log;
import com.alnolor.base.view.TextViewExt;
import com.xos.iphonex.iphone.applelauncher.R;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class NotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Notifications shown one per row right after the header and player row; the reference from
     * the constructor is kept, so removals made here also change the caller's list.
     */
    private ArrayList<StatusBarNotification> listNew = new ArrayList<>();
    /**
     * Older notifications, one SbnExt per row; a collapsed row shows getList().get(0), and a group
     * holding one notification is drawn with the item layout (type 11 or 1111) instead of the
     * group layout.
     */
    private ArrayList<SbnExt> listOld = new ArrayList<>();
    /**
     * Header views taken from the last bound header so updateTime can refresh them between binds;
     * both stay null until a header row is bound.
     */
    private TextViewExt header_tvTime, header_tvDate;
    private NotificationAdapterListener notificationAdapterListener;
    /**
     * Index into listOld of the expanded group, or -1 when none is expanded; every reader also
     * treats a value at or beyond listOld.size() as nothing expanded.
     */
    private int positionSelected = -1;
    /**
     * Picks the header's unlock (true) or lock (false) icon and, on a tap on the player row,
     * whether the notification center is hidden or the lock screen is unlocked before the player's
     * app is opened.
     */
    private boolean isNC = true;
    //mp controller
    private ConstraintLayout mpCl;
    /**
     * Player views copied from the most recently bound player row so updateMpController, the timer
     * and the Glide callback can update them; they keep pointing at that row until another one is
     * bound.
     */
    private ImageView mpIvPlayPause, mpIvThumbnail;
    private TextViewExt mpTvLabel, mpTvArtist, mpTvPosition, mpTvDuration;
    private SeekBar mpSbVolume, mpSbPosition;
    /**
     * mTimer and mTimerTask are created together by startTimer and cancelled together by
     * stopTimer, which keeps at most one ticker running.
     */
    private Timer mTimer;
    private TimerTask mTimerTask;
    /**
     * Bound to the looper of the thread that builds the adapter; it carries the delayed media-key
     * sends, the post-back from the delete-all thread, and updateMpControllerNew empties it.
     */
    private Handler handler = new Handler();

    /**
     * Both lists are stored as given, not copied, so the caller and the adapter share them;
     * listener may be null, and every use of it checks for null first.
     */
    public NotificationAdapter(Context context, ArrayList<StatusBarNotification> sbn, ArrayList<SbnExt> sbnExts, NotificationAdapterListener listener) {
        this.context = context;
        this.listNew = sbn;
        this.listOld = sbnExts;
        this.notificationAdapterListener = listener;
    }

    /**
     * Only read on the next header bind and the next tap on the player row; no redraw is requested
     * here.
     */
    public void setNC(boolean NC) {
        isNC = NC;
    }

    /**
     * Counts the header, each new notification, and the older groups plus their title row when
     * listOld is not empty, then adds the player row; a valid expanded group replaces its
     * collapsed row by a title row and its items. Example: player shown, 2 new, 3 old groups of
     * sizes 1, 4 and 2, positionSelected 1 gives 1 + 2 + (3 + 1) = 7, plus 1 for the player = 8,
     * minus 1 plus 4 + 1 = 12.
     */
    @Override
    public int getItemCount() {
        //header + list new + (if old > 0 thi them 1 dong nua)
        int total = 1 + listNew.size() + (listOld.size() > 0 ? listOld.size() + 1 : 0);
        if (checkMpController()) total += 1;
        if (positionSelected != -1 && listOld.size() > positionSelected) {
            total -= 1;
            total += listOld.get(positionSelected).getList().size() + 1;
        }
        return total;
    }

    /**
     * Types: 0 header, 5 player, 1 new item, 3 title, 2 collapsed group of several, 11 group of
     * one, 4 expanded group's title, 111 item inside it, and 22 or 1111 for groups after the
     * expanded one. With the example from getItemCount: 0 is header, 1 player, 2 to 3 new, 4
     * title, 5 group 0 (size 1, so 11), 6 title group, 7 to 10 its items, 11 group 2 (size 2, so
     * 22).
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) return 0; //header
        // Checking the player row first keeps position 1 from being read as the first new
        // notification when the player is shown.
        if (checkMpController() && position == 1) return 5; //mp controller

        if (position < 1 + (checkMpController() ? 1 : 0) + listNew.size())
            return 1; //new (bth)

        if (position == 1 + (checkMpController() ? 1 : 0) + listNew.size())
            return 3; //title

        //old
        if (positionSelected == -1 || listOld.size() <= positionSelected) {
            // listOld index is the position minus header, player row, listNew and the title row;
            // with no player and 2 new notifications, position 4 is listOld index 0.
            int index = position - 1 - (checkMpController() ? 1 : 0) - listNew.size() - 1;
            return listOld.get(index).getList().size() == 1 ? 11 : 2;
        }

        //old selected
        int positionTitleGroup = 1 + (checkMpController() ? 1 : 0) + listNew.size() + 1 + positionSelected;
        // Title row at positionTitleGroup, items at the next rows up to and including
        // positionEndGroup; in the example these are 6 and 10.
        int positionEndGroup = positionTitleGroup + listOld.get(positionSelected).getList().size();
        if (position < positionTitleGroup) { //old bth
            int index = position - 1 - (checkMpController() ? 1 : 0) - listNew.size() - 1;
            return listOld.get(index).getList().size() == 1 ? 11 : 2;
        } else if (position <= positionEndGroup) {
            if (position == positionTitleGroup) return 4;//title group
            return 111;
        } else {
            // After the expanded group the title row stands where its collapsed row was, so only
            // the item count is subtracted: position 11 gives 11 - 1 - 1 - 2 - 1 - 4 = 2.
            int index = position - 1 - (checkMpController() ? 1 : 0) - listNew.size() - 1 - listOld.get(positionSelected).getList().size();
            return listOld.get(index).getList().size() == 1 ? 1111 : 22;
        }
    }


    /**
     * Header row; its views are handed to the adapter fields when bound so the clock can be
     * updated later.
     */
    class HeaderViewholder extends RecyclerView.ViewHolder {
        @BindView(R.id.notification_header_tvTime)
        TextViewExt header_tvTime;
        @BindView(R.id.notification_header_tvDate)
        TextViewExt header_tvDate;
        @BindView(R.id.notification_header_ivLock)
        ImageView header_ivLock;

        public HeaderViewholder(@NonNull View itemView) {
            super(itemView);
            // Setting even an empty listener makes the row clickable, so taps on it are consumed
            // by the row itself.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Used for types 1, 11, 111 and 1111; a tap finds the shown notification from the adapter
     * position with the same formulas as onBindViewHolder and passes it to onClickNotification.
     */
    class ItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.notification_item_tvTitle)
        TextViewExt tvTitle;
        @BindView(R.id.notification_item_tvMsg)
        TextViewExt tvMsg;
        @BindView(R.id.notification_item_ivIcon)
        ImageView ivIcon;
        @BindView(R.id.notification_item_tvName)
        TextViewExt tvName;
        @BindView(R.id.notification_item_tvTime)
        TextViewExt tvTime;

        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // Excludes the header at 0 and the -1 that RecyclerView reports for a row
                        // without a position.
                        if (getAdapterPosition() <= 0) return;

                        // New notifications sit after the header and, when shown, the player row,
                        // so index is position minus those.
                        if (getAdapterPosition() < 1 + (checkMpController() ? 1 : 0) + listNew.size()) {//new
                            if (notificationAdapterListener != null) {
                                int index = getAdapterPosition() - 1 - (checkMpController() ? 1 : 0);
                                notificationAdapterListener.onClickNotification(listNew.get(index));
                            }
                        } else { //old


                            // No valid expanded group: every old row stands for one collapsed
                            // group whose first notification is reported.
                            if (positionSelected == -1 || listOld.size() <= positionSelected) {
                                int index = getAdapterPosition() - 1 - (checkMpController() ? 1 : 0) - listNew.size() - 1;
                                if (notificationAdapterListener != null) {
                                    notificationAdapterListener.onClickNotification(listOld.get(index).getList().get(0));
                                }
                            } else {
                                int positionTitle = 1 + (checkMpController() ? 1 : 0) + listNew.size() + 1 + positionSelected;
                                int positionEndGroup = positionTitle + listOld.get(positionSelected).getList().size();
                                // Rows above the expanded group's title use the plain old-row
                                // index.
                                if (getAdapterPosition() < positionTitle) {

                                    int index = getAdapterPosition() - 1 - (checkMpController() ? 1 : 0) - listNew.size() - 1;
                                    if (notificationAdapterListener != null) {
                                        notificationAdapterListener.onClickNotification(listOld.get(index).getList().get(0));
                                    }
                                } else if (getAdapterPosition() <= positionEndGroup) {
                                    // Items of the expanded group start right after its title row;
                                    // in the example position 7 gives 7 - 1 - 1 - 2 - 1 - 1 - 1 =
                                    // 0, the group's first notification.
                                    int index = getAdapterPosition() - 1 - (checkMpController() ? 1 : 0) - listNew.size() - 1 - positionSelected - 1;
                                    if (notificationAdapterListener != null) {
                                        notificationAdapterListener.onClickNotification(listOld.get(positionSelected).getList().get(index));
                                    }
                                } else {
                                    // Below the expanded group the item count is subtracted, as in
                                    // getItemViewType.
                                    int index = getAdapterPosition() - 1 - (checkMpController() ? 1 : 0) - listNew.size() - 1 - listOld.get(positionSelected).getList().size();
                                    if (notificationAdapterListener != null) {
                                        notificationAdapterListener.onClickNotification(listOld.get(index).getList().get(0));
                                    }
                                }
                            }
                        }

                    } catch (Exception e) {
                        // Any index or lookup failure is logged and the tap does nothing.
                        Log.e("itemHolder", e);
                    }
                }
            });
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Title row between the new and the older notifications; its delete icon cancels every older
     * notification.
     */
    class TitleViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.notification_title_ivDelete)
        ImageView ivDelete;

        public TitleViewHolder(final View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
            ButterKnife.bind(this, itemView);
            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Cancelling runs on a new thread over a copy of the list, and the clear and
                    // refresh are posted back through handler so listOld only changes on the
                    // adapter's thread.
                    final ArrayList<SbnExt> listCancel = new ArrayList<>(listOld);
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            try {
                                for (SbnExt ext : listCancel) {
                                    for (StatusBarNotification s : ext.getList()) {
                                        // Cancels by key on API 21 and up, by package, tag and id
                                        // on API 19 and 20, and skips cancelling when the service
                                        // is absent; listOld is still cleared afterwards.
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && NotificationServiceCustom.myService != null) {
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                NotificationServiceCustom.myService.cancelNotification(s.getKey());
                                            } else {
                                                NotificationServiceCustom.myService.cancelNotification(s.getPackageName(), s.getTag(), s.getId());
                                            }
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                // A failure stops the remaining cancels, but the clear and refresh
                                // below are still posted.
                                Log.e("groupHolder", e);
                            }
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    listOld.clear();
                                    // notifyData(true) also collapses any expanded group, since
                                    // its index no longer exists.
                                    notifyData(true);
                                }
                            });
                        }
                    }.start();
                }
            });
        }
    }

    /**
     * Title row of the expanded group: show less collapses it, and delete cancels just that group.
     */
    class TitleGroupViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.notification_group_title_tvAppName)
        TextViewExt tvAppName;
        @BindView(R.id.notification_group_title_showLess)
        LinearLayout llShowLess;
        @BindView(R.id.notification_group_title_ivDelete)
        ImageView ivDelete;


        public TitleGroupViewHolder(final View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
            ButterKnife.bind(this, itemView);
            llShowLess.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Resetting positionSelected puts the group back into a single collapsed row.
                    notifyData(true);
                }
            });
            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no valid expanded group there is nothing to delete.
                    if (positionSelected == -1 || listOld.size() <= positionSelected) {
                        return;
                    }
                    try {
                        // Removing shifts every later group down by one; notifyData(true) below
                        // resets positionSelected, so it does not end up on the neighbouring
                        // group, and it runs even when a cancel throws.
                        SbnExt sbnExt = listOld.remove(positionSelected);
                        for (StatusBarNotification s : sbnExt.getList()) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && NotificationServiceCustom.myService != null) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    NotificationServiceCustom.myService.cancelNotification(s.getKey());
                                } else {
                                    NotificationServiceCustom.myService.cancelNotification(s.getPackageName(), s.getTag(), s.getId());
                                }
                            }
                        }
                    } catch (Exception e) {
                        Log.e("delete group notification", e);
                    }
                    notifyData(true);
                }
            });
        }
    }

    /**
     * Collapsed row of a group with several notifications; a tap expands it in place.
     */
    class GroupHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.notification_group_tvTitle)
        TextViewExt tvTitle;
        @BindView(R.id.notification_group_tvMsg)
        TextViewExt tvMsg;
        @BindView(R.id.notification_group_tvNumber)
        TextViewExt tvNumber;
        @BindView(R.id.notification_group_ivIcon)
        ImageView ivIcon;
        @BindView(R.id.notification_group_tvName)
        TextViewExt tvName;
        @BindView(R.id.notification_group_tvTime)
        TextViewExt tvTime;

        public GroupHolder(@NonNull View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Skips the header and a row that has no position.
                    if (getAdapterPosition() <= 0) {
                        return;
                    }
                    //click
                    try {
                        if (positionSelected != -1 && listOld.size() > positionSelected) {
                            // xu ly
                            if ((positionSelected + 1 + (checkMpController() ? 1 : 0) + listNew.size() + 1) < getAdapterPosition()) {
                                // Below the expanded group its items are subtracted: 11 - 1 - 1 -
                                // 2 - 1 - 4 = 2 becomes positionSelected.
                                positionSelected = getAdapterPosition() - 1 - (checkMpController() ? 1 : 0) - listNew.size() - 1 - listOld.get(positionSelected).getList().size(); // hien mang nay
                                notifyDataSetChanged();

                                if (notificationAdapterListener != null) {
                                    // Once the group above collapses, the new title row moves up
                                    // to 1 + 1 + 2 + 1 + 2 = 7, so the list is asked to scroll
                                    // there.
                                    notificationAdapterListener.scrollToPosition(1 + (checkMpController() ? 1 : 0) + listNew.size() + 1 + positionSelected);
                                }
                            } else {
                                // A tapped group above the expanded one keeps its place, so the
                                // plain old-row index is used: position 5 gives 0.
                                positionSelected = getAdapterPosition() - 1 - (checkMpController() ? 1 : 0) - listNew.size() - 1; // hien mang nay
                                notifyDataSetChanged();
                            }
                        } else {
                            // Nothing expanded yet: the plain old-row index becomes
                            // positionSelected.
                            positionSelected = getAdapterPosition() - 1 - (checkMpController() ? 1 : 0) - listNew.size() - 1; // hien mang nay
                            notifyDataSetChanged();
                        }

                    } catch (Exception e) {
                        Log.e("expand groupItem", e);
                    }
                }
            });
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Media player row; its buttons act on the MediaController from
     * NotificationServiceCustom.myService, and its views are copied into the adapter fields when
     * bound.
     */
    class MpViewholder extends RecyclerView.ViewHolder {
        @BindView(R.id.notification_mp_cl)
        ConstraintLayout cl;
        @BindView(R.id.notification_mp_ivThumbnail)
        ImageView ivThumbnail;
        @BindView(R.id.notification_mp_tvLabel)
        TextViewExt tvLabel;
        @BindView(R.id.notification_mp_tvArtist)
        TextViewExt tvArtist;
        @BindView(R.id.notification_mp_ivPrev)
        ImageView ivPrev;
        @BindView(R.id.notification_mp_ivPlayPause)
        ImageView ivPlayPause;
        @BindView(R.id.notification_mp_ivNext)
        ImageView ivNext;
        @BindView(R.id.notification_mp_ivClose)
        ImageView ivClose;
        @BindView(R.id.notification_mp_sbVolume)
        SeekBar sbVolume;
        @BindView(R.id.notification_mp_sbPosition)
        SeekBar sbPosition;
        @BindView(R.id.notification_mp_tvPosition)
        TextViewExt tvPosition;
        @BindView(R.id.notification_mp_tvDuration)
        TextViewExt tvDuration;

        public MpViewholder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
            ButterKnife.bind(this, itemView);
            cl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // On API 21 and up, hides the notification center or unlocks the lock
                        // screen depending on isNC, then opens the app that owns the media
                        // session; any failure, such as a missing service, is logged.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            if (isNC) {
                                if (OverlayService.overlayService != null && OverlayService.overlayService.notificationCenter != null) {
                                    OverlayService.overlayService.notificationCenter.visibleOrGone(false);
                                }
                            } else {
                                if (OverlayService.overlayService != null && OverlayService.overlayService.lockScreenNew != null) {
                                    OverlayService.overlayService.lockScreenNew.unLock();
                                }
                            }
                            Tool.startApp(context, AppManager.getInstance(context).findApp(NotificationServiceCustom.myService.getMediaController().getPackageName()));

                        }
                    } catch (Exception e) {
                        Log.e("cl mp", e);
                    }

                }
            });
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Three separate try blocks let each stop path run even when the one before
                    // fails: hide the row in the service, stop via transport controls plus STOP
                    // and CLOSE media-button keys, then the same keys through AudioManager.
                    try {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            if (NotificationServiceCustom.myService != null) {
                                NotificationServiceCustom.myService.closeMpController();

                            }
                        }
                    } catch (Exception e) {
                    }

                    try {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            NotificationServiceCustom.myService.getMediaController().getTransportControls().stop();
                            NotificationServiceCustom.myService.getMediaController().dispatchMediaButtonEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_STOP));
                            NotificationServiceCustom.myService.getMediaController().dispatchMediaButtonEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_CLOSE));
                        }
                    } catch (Exception e) {
                    }
                    try {
                        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            audioManager.dispatchMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_STOP));
                            audioManager.dispatchMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_CLOSE));
                        }
                    } catch (Exception e) {
                    }
                    // One second later the service registers its callback again; this runs on the
                    // icon's view queue rather than handler, so updateMpControllerNew does not
                    // drop it.
                    ivClose.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && NotificationServiceCustom.myService != null) {
                                    NotificationServiceCustom.myService.registerCallbackAgain();
                                }
                            } catch (Exception e) {
                            }
                        }
                    }, 1000);
                }
            });
            ivPrev.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            // Sends both a transport skip and, 400 ms later through handler, a
                            // PREVIOUS media-button key; updateMpControllerNew within that gap
                            // drops the second send.
                            NotificationServiceCustom.myService.getMediaController().getTransportControls().skipToPrevious();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    NotificationServiceCustom.myService.getMediaController().dispatchMediaButtonEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PREVIOUS));
                                }
                            }, 400);
                        }
                    } catch (Exception e) {
                    }
                }
            });
            ivPlayPause.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            final MediaController mediaController = NotificationServiceCustom.myService.getMediaController();
                            // Chooses pause or play from the current playback state;
                            // mediaController is captured as final, so the delayed key goes to the
                            // same controller read at tap time.
                            if (mediaController.getPlaybackState().getState() == PlaybackState.STATE_PLAYING) {
                                mediaController.getTransportControls().pause();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        mediaController.dispatchMediaButtonEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PAUSE));
                                    }
                                }, 400);
                            } else {
                                mediaController.getTransportControls().play();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        mediaController.dispatchMediaButtonEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY));
                                    }
                                }, 400);
                            }
                        }
                    } catch (Exception e) {
                        Log.e("play pause notification mp controller", e);
                    }

                }
            });
            ivNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            // Same pattern as previous: transport skip now, NEXT media-button key
                            // 400 ms later through handler.
                            Log.d("------------------- next");
                            NotificationServiceCustom.myService.getMediaController().getTransportControls().skipToNext();

                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Log.d("------------------- next lần 2");

                                    NotificationServiceCustom.myService.getMediaController().dispatchMediaButtonEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_NEXT));
                                }
                            }, 400);
                        }
                    } catch (Exception e) {
                    }
                }
            });
            sbVolume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Only user drags act; setProgress from updateMpController also calls this
                    // with fromUser false, so rebinding does not change the volume.
                    if (fromUser) {
                        try {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && NotificationServiceCustom.myService.getMediaController() != null) {
                                // Progress is in the session's own volume steps, since the bar's
                                // max comes from getPlaybackInfo().getMaxVolume(); without a
                                // controller, or below API 21, the music stream volume is set
                                // instead, with flags 0 so no system volume panel is shown.
                                NotificationServiceCustom.myService.getMediaController().setVolumeTo(sbVolume.getProgress(), 0);
                            } else {
                                AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                                if (audioManager != null) {
                                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, sbVolume.getProgress(), 0);
                                }
                            }

                        } catch (Exception e) {
                            Log.e("notification adapter mp controlelẻ sb volume", e);
                        }
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
            sbPosition.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (fromUser && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && NotificationServiceCustom.myService.getMediaController() != null) {
                        // The bar counts seconds and seekTo takes milliseconds: progress 75 seeks
                        // to 75000.
                        NotificationServiceCustom.myService.getMediaController().getTransportControls().seekTo(progress * 1000);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Types 1, 11, 111 and 1111 share the item layout; every type not named here, that is 2
        // and 22, gets the group layout.
        if (viewType == 0) {
            return new HeaderViewholder(LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_header, parent, false));
        } else if (viewType == 5) {
            return new MpViewholder(LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_mp, parent, false));
        } else if (viewType == 3) {
            return new TitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_title, parent, false));
        } else if (viewType == 4) {
            return new TitleGroupViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_group_title, parent, false));
        } else if (viewType == 1 || viewType == 11 || viewType == 111 || viewType == 1111) {
            return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_item, parent, false));
        } else {
            return new GroupHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_group, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        try {
            if (holder.getItemViewType() == 0) {//header
                try {
                    HeaderViewholder headerHolder = (HeaderViewholder) holder;
                    // Kept so updateTime can change the clock later without a rebind.
                    header_tvTime = headerHolder.header_tvTime;
                    header_tvDate = headerHolder.header_tvDate;
                    // A 24-hour setting uses "kk:mm", otherwise "hh:mm"; the date reads day of
                    // week, comma, day of month and month.
                    updateTime(BaseUtils.getTime(System.currentTimeMillis(), AppSettings.get().use24hTimeFormat() ? "kk:mm" : "hh:mm"), Utils.getDayOfWeek() + ", " + Utils.getDayOfMonth() + " " + Utils.getMonth());
                    // Notification center shows the unlock icon, the lock screen shows the lock
                    // icon.
                    if (isNC) {
                        headerHolder.header_ivLock.setImageResource(R.drawable.control_center_ic_unlock);
                    } else {
                        headerHolder.header_ivLock.setImageResource(R.drawable.control_center_ic_lock);
                    }
                } catch (Exception e) {
                    Log.e("header notification", e);
                }
            } else if (holder.getItemViewType() == 5) {
                MpViewholder mpViewholder = (MpViewholder) holder;
                // The adapter fields must point at this row before updateMpController fills them.
                mpCl = mpViewholder.cl;
                mpIvPlayPause = mpViewholder.ivPlayPause;
                mpIvThumbnail = mpViewholder.ivThumbnail;
                mpTvLabel = mpViewholder.tvLabel;
                mpTvArtist = mpViewholder.tvArtist;
                mpSbVolume = mpViewholder.sbVolume;
                mpSbPosition = mpViewholder.sbPosition;
                mpTvPosition = mpViewholder.tvPosition;
                mpTvDuration = mpViewholder.tvDuration;
                updateMpController();

            } else if (holder.getItemViewType() == 4) {
                //title group
                TitleGroupViewHolder titleGroupViewHolder = (TitleGroupViewHolder) holder;
                try {
                    PackageManager packageManager = context.getPackageManager();
                    // Shows the upper-cased label of the expanded group's app; when the lookup
                    // fails the text from the row's previous bind stays.
                    ApplicationInfo applicationInfo = packageManager.getApplicationInfo(listOld.get(positionSelected).getPackageName(), PackageManager.GET_META_DATA);
                    String name = (String) packageManager.getApplicationLabel(applicationInfo);
                    name = name.toUpperCase();
                    titleGroupViewHolder.tvAppName.setText(name);
                } catch (Exception e) {
                }

            } else if (holder.getItemViewType() == 1 || holder.getItemViewType() == 11 || holder.getItemViewType() == 111 || holder.getItemViewType() == 1111) { //item new
                ItemHolder itemHolder = (ItemHolder) holder;
                StatusBarNotification sbn;
                // Index formulas match getItemViewType for each of the four item types.
                if (holder.getItemViewType() == 1) {
                    int index = position - 1 - (checkMpController() ? 1 : 0);
                    sbn = listNew.get(index);
                } else if (holder.getItemViewType() == 11) {
                    int index = position - 1 - (checkMpController() ? 1 : 0) - listNew.size() - 1;
                    sbn = listOld.get(index).getList().get(0);
                } else if (holder.getItemViewType() == 111) {
                    int index = position - 1 - (checkMpController() ? 1 : 0) - listNew.size() - 1 - positionSelected - 1;
                    sbn = listOld.get(positionSelected).getList().get(index);
                } else { //== 1111
                    int index = position - 1 - (checkMpController() ? 1 : 0) - listNew.size() - 1 - listOld.get(positionSelected).getList().size();
                    sbn = listOld.get(index).getList().get(0);
                }

                // Notification.extras exists from API 19; below it nothing is bound and the row
                // keeps whatever a recycled holder last showed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    Bundle extras = sbn.getNotification().extras;

                    //icon & name
                    try {
                        PackageManager packageManager = context.getPackageManager();
                        // A package that cannot be found skips the icon and name, leaving the
                        // previous values on a recycled row.
                        Drawable icon = packageManager.getApplicationIcon(sbn.getPackageName());
                        itemHolder.ivIcon.setImageDrawable(icon);

                        ApplicationInfo applicationInfo = packageManager.getApplicationInfo(sbn.getPackageName(), PackageManager.GET_META_DATA);
                        String name = (String) packageManager.getApplicationLabel(applicationInfo);
                        name = name.toUpperCase();
                        itemHolder.tvName.setText(name);
                    } catch (Exception e) {

                    }


                    //time
                    String timeNoti = BaseUtils.getTime(sbn.getPostTime(), AppSettings.get().use24hTimeFormat() ? "kk:mm" : "hh:mm a");
                    // Notification times use "kk:mm" in 24-hour mode, otherwise "hh:mm a", which
                    // adds a field the header's format does not have.
                    itemHolder.tvTime.setText(timeNoti);

                    //title
                    String title = extras.getString(Notification.EXTRA_TITLE);
                    // Falls back from EXTRA_TITLE to EXTRA_TITLE_BIG, and hides the view when both
                    // are empty so no blank line is drawn.
                    if (TextUtils.isEmpty(title))
                        title = extras.getString(Notification.EXTRA_TITLE_BIG);
                    if (TextUtils.isEmpty(title)) {
                        itemHolder.tvTitle.setVisibility(View.GONE);
                    } else {
                        itemHolder.tvTitle.setVisibility(View.VISIBLE);
                        itemHolder.tvTitle.setText(title);
                    }

                    //msg
                    String msg = extras.getString(Notification.EXTRA_TEXT);
                    // EXTRA_BIG_TEXT is only tried on API 21 and up.
                    if (TextUtils.isEmpty(msg) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                        msg = extras.getString(Notification.EXTRA_BIG_TEXT);
                    if (TextUtils.isEmpty(msg)) {
                        itemHolder.tvMsg.setVisibility(View.GONE);
                    } else {
                        itemHolder.tvMsg.setVisibility(View.VISIBLE);
                        itemHolder.tvMsg.setText(msg);
                    }


                }

            } else if (holder.getItemViewType() == 2 || holder.getItemViewType() == 22) { //item old
                GroupHolder groupHolder = (GroupHolder) holder;
                int index;
                // Type 2 lies above any expanded group; type 22 lies below it and must also
                // subtract that group's items.
                if (holder.getItemViewType() == 2) {
                    index = position - 1 - (checkMpController() ? 1 : 0) - listNew.size() - 1;
                } else {
                    index = position - 1 - (checkMpController() ? 1 : 0) - listNew.size() - 1 - listOld.get(positionSelected).getList().size();
                }

                // A collapsed group shows its first notification.
                StatusBarNotification sbn = listOld.get(index).getList().get(0);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    Bundle extras = sbn.getNotification().extras;

                    //icon & name
                    try {
                        PackageManager packageManager = context.getPackageManager();
                        Drawable icon = packageManager.getApplicationIcon(sbn.getPackageName());
                        groupHolder.ivIcon.setImageDrawable(icon);

                        ApplicationInfo applicationInfo = packageManager.getApplicationInfo(sbn.getPackageName(), PackageManager.GET_META_DATA);
                        String name = (String) packageManager.getApplicationLabel(applicationInfo);
                        name = name.toUpperCase();
                        groupHolder.tvName.setText(name);
                    } catch (Exception e) {

                    }

                    groupHolder.tvTime.setText(BaseUtils.getTime(sbn.getPostTime(), AppSettings.get().use24hTimeFormat() ? "kk:mm" : "hh:mm a"));

                    //title
                    String title = extras.getString(Notification.EXTRA_TITLE);
                    if (TextUtils.isEmpty(title))
                        title = extras.getString(Notification.EXTRA_TITLE_BIG);
                    if (TextUtils.isEmpty(title)) {
                        groupHolder.tvTitle.setVisibility(View.GONE);
                    } else {
                        groupHolder.tvTitle.setVisibility(View.VISIBLE);
                        groupHolder.tvTitle.setText(title);
                    }

                    //msg
                    String msg = extras.getString(Notification.EXTRA_TEXT);
                    if (TextUtils.isEmpty(msg) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                        msg = extras.getString(Notification.EXTRA_BIG_TEXT);
                    if (TextUtils.isEmpty(msg)) {
                        groupHolder.tvMsg.setVisibility(View.GONE);
                    } else {
                        groupHolder.tvMsg.setVisibility(View.VISIBLE);
                        groupHolder.tvMsg.setText(msg);
                    }
                }
                // Counts the notifications beyond the one shown: a group of 4 reads "3 " followed
                // by the more-text string.
                groupHolder.tvNumber.setText((listOld.get(index).getList().size() - 1) + " " + context.getString(R.string.lock_screen_notification_group_more));
            }
        } catch (Exception e) {
            Log.e("onBindViewHolder Notification Adapter", e);
        }
    }

    /**
     * Passing true collapses any expanded group before the full redraw; false redraws and keeps it
     * expanded.
     */
    public void notifyData(boolean checkPosition) {
        if (checkPosition) positionSelected = -1;
        notifyDataSetChanged();
    }

    /**
     * Swiping a header, player, title or group title row removes nothing, and the redraw puts the
     * row back; other rows are removed from the lists and cancelled through the service.
     */
    public void onSwipe(RecyclerView.ViewHolder viewHolder) {
        try {
            int position = viewHolder.getAdapterPosition();
            if (position == 0) { //if header
                notifyDataSetChanged();
                return;
            }
            if (checkMpController() && position == 1) {
                notifyDataSetChanged();
                return;
            }
            // The title row between new and old notifications.
            if (position == (checkMpController() ? 1 : 0) + 1 + listNew.size()) {//if title bth
                notifyDataSetChanged();
                return;
            }
            // The expanded group's own title row.
            if (positionSelected != -1 && position == (checkMpController() ? 1 : 0) + 1 + listNew.size() + 1 + positionSelected) {//if title group
                notifyDataSetChanged();
                return;
            }

            if (position < (checkMpController() ? 1 : 0) + 1 + listNew.size()) { // new (bth)
                // A new row is taken out of listNew, then cancelled by key on API 21 and up or by
                // package, tag and id on API 19 and 20.
                StatusBarNotification statusBarNotification = listNew.remove(position - 1 - (checkMpController() ? 1 : 0));

                // remove
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && NotificationServiceCustom.myService != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        NotificationServiceCustom.myService.cancelNotification(statusBarNotification.getKey());
                    } else {
                        NotificationServiceCustom.myService.cancelNotification(statusBarNotification.getPackageName(), statusBarNotification.getTag(), statusBarNotification.getId());
                    }
                }
            } else { //old
                if (positionSelected == -1 || listOld.size() <= positionSelected) { // mang bth old
                    // A collapsed group loses its whole SbnExt, and every notification in it is
                    // cancelled.
                    SbnExt sbnExt = listOld.remove(position - 1 - (checkMpController() ? 1 : 0) - listNew.size() - 1);

                    // xoa
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && NotificationServiceCustom.myService != null) {
                        for (StatusBarNotification s : sbnExt.getList()) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                NotificationServiceCustom.myService.cancelNotification(s.getKey());
                            } else {
                                NotificationServiceCustom.myService.cancelNotification(s.getPackageName(), s.getTag(), s.getId());
                            }
                        }
                    }
                } else {
                    // Same positions as in getItemViewType: in the example the title is 6 and the
                    // last item 10.
                    int positionTitle = (checkMpController() ? 1 : 0) + 1 + listNew.size() + 1 + positionSelected;
                    int positionEnd = positionTitle + listOld.get(positionSelected).getList().size();

                    if (position < positionTitle) { // old (bth)
                        SbnExt sbnExt = listOld.remove(position - 1 - (checkMpController() ? 1 : 0) - listNew.size() - 1);
                        //remove
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && NotificationServiceCustom.myService != null) {
                            for (StatusBarNotification s : sbnExt.getList()) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    NotificationServiceCustom.myService.cancelNotification(s.getKey());
                                } else {
                                    NotificationServiceCustom.myService.cancelNotification(s.getPackageName(), s.getTag(), s.getId());
                                }
                            }
                        }
                    } else if (position <= positionEnd) {//group

                        // An item inside the expanded group is cancelled through the service;
                        // listOld is not changed in this branch.
                        StatusBarNotification statusBarNotification = listOld.get(positionSelected).getList().get(position - 1 - (checkMpController() ? 1 : 0) - listNew.size() - 1 - positionSelected - 1);

                        // remove
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && NotificationServiceCustom.myService != null) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                NotificationServiceCustom.myService.cancelNotification(statusBarNotification.getKey());
                            } else {
                                NotificationServiceCustom.myService.cancelNotification(statusBarNotification.getPackageName(), statusBarNotification.getTag(), statusBarNotification.getId());
                            }
                        }

                    } else { //old (bth)
                        // A group below the expanded one: the expanded group's item count is
                        // subtracted before removal.
                        SbnExt sbnExt = listOld.remove(position - 1 - (checkMpController() ? 1 : 0) - listNew.size() - 1 - listOld.get(positionSelected).getList().size());
                        //remove
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && NotificationServiceCustom.myService != null) {
                            for (StatusBarNotification s : sbnExt.getList()) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    NotificationServiceCustom.myService.cancelNotification(s.getKey());
                                } else {
                                    NotificationServiceCustom.myService.cancelNotification(s.getPackageName(), s.getTag(), s.getId());
                                }
                            }
                        }
                    }
                }
            }

            // hien thong bao
            notifyDataSetChanged();

        } catch (Exception e) {
            // When any step throws, the redraw above is skipped and the error is logged.
            Log.e("onSwipe Notification Adapter", e);
        }
    }

    /**
     * Header views stay null until a header is bound, so calls before that change nothing.
     */
    public void updateTime(String time, String date) {
        if (header_tvTime != null) {
            header_tvTime.setText(time);
        }
        if (header_tvDate != null) {
            header_tvDate.setText(date);
        }
    }

    private void startTimer() {
        // Stopping first ensures only one ticker exists; the first tick comes after one second,
        // then one per second.
        stopTimer();
        mTimer = new Timer();
        if (mTimerTask != null) {
            mTimerTask.cancel();
        }
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                // Ticks do nothing until a player row has been bound.
                if (mpTvPosition != null) {
                    // A Timer thread cannot touch views, so the update is posted to the view's
                    // thread. Position shows whole seconds: 75400 ms shows as 75. The session
                    // reports its position only on play, pause or seek, so while it plays the
                    // time since that report is added at its playback speed.
                    mpTvPosition.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    PlaybackState playbackState = NotificationServiceCustom.myService.getMediaController().getPlaybackState();
                                    long position = playbackState.getPosition();
                                    if (playbackState.getState() == PlaybackState.STATE_PLAYING)
                                        position += (long) ((SystemClock.elapsedRealtime() - playbackState.getLastPositionUpdateTime()) * playbackState.getPlaybackSpeed());
                                    mpTvPosition.setText(BaseUtils.convertTimeToString2((int) (position / 1000)));
                                    mpSbPosition.setProgress((int) (position / 1000));
                                }
                            } catch (Exception e) {
                            }
                        }
                    });

                }
            }
        };
        mTimer.schedule(mTimerTask, 1000, 1000);
    }

    /**
     * Each part is cancelled and nulled separately, so it can be called when nothing is running.
     */
    private void stopTimer() {
        try {
            if (mTimerTask != null) {
                mTimerTask.cancel();
            }
            mTimerTask = null;
        } catch (Exception e) {
        }
        try {
            if (mTimer != null) {
                mTimer.cancel();
            }
            mTimer = null;
        } catch (Exception e) {
        }
    }


    /**
     * Drops every pending post on handler, including the delayed media keys and a pending
     * delete-all refresh, then redraws; binding the player row again calls updateMpController,
     * which restarts the timer. When the row is hidden no bind will stop the timer, so it is
     * stopped here.
     */
    public void updateMpControllerNew() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        notifyDataSetChanged();
        if (!checkMpController()) {
            stopTimer();
        }
    }

    /**
     * Fills the cached player views from the current MediaController; it is called while binding
     * the player row, after the views have been cached.
     */
    private void updateMpController() {
        try {
            if (checkMpController()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    MediaController mediaController = NotificationServiceCustom.myService.getMediaController();
                    // Bar range is the session's own volume steps, so the volume listener can pass
                    // progress straight back.
                    mpSbVolume.setMax(mediaController.getPlaybackInfo().getMaxVolume());
                    mpSbVolume.setProgress(mediaController.getPlaybackInfo().getCurrentVolume());


                    //playpause
                    if (mediaController.getPlaybackState() != null && mediaController.getPlaybackState().getState() == PlaybackState.STATE_PLAYING) {
                        mpIvPlayPause.setImageResource(R.drawable.mp_controller_ic_pause_black);
                    } else {
                        mpIvPlayPause.setImageResource(R.drawable.mp_controller_ic_play_black);
                    }

                    //thumbn & label & artist & seekbar position & tv position & tv duration
                    MediaMetadata mediaMetadata = mediaController.getMetadata();
                    // With no metadata the row shows a placeholder, empty texts and a zero-length
                    // bar, and the timer is stopped.
                    if (mediaMetadata == null) {
                        //send default
                        mpIvThumbnail.setImageResource(R.drawable.notification_mp_ic_song);
                        mpTvLabel.setText("");
                        mpTvArtist.setText("");

                        mpSbPosition.setMax(0);
                        mpSbPosition.setProgress(0);

                        stopTimer();
                    } else {
                        //thumbn
                        Bitmap bitmap = mediaMetadata.getBitmap(MediaMetadata.METADATA_KEY_ART);
                        // Cover art is tried in this order: art, album art, display icon, then the
                        // same three as URIs; recycled bitmaps count as missing.
                        if (bitmap == null || bitmap.isRecycled()) {
                            bitmap = mediaMetadata.getBitmap(MediaMetadata.METADATA_KEY_ALBUM_ART);
                        }
                        if (bitmap == null || bitmap.isRecycled()) {
                            bitmap = mediaMetadata.getBitmap(MediaMetadata.METADATA_KEY_DISPLAY_ICON);
                        }
                        if (bitmap == null || bitmap.isRecycled()) {
                            try {
                                String bitmapUri = mediaMetadata.getString(MediaMetadata.METADATA_KEY_ART_URI);
                                if (TextUtils.isEmpty(bitmapUri))
                                    bitmapUri = mediaMetadata.getString(MediaMetadata.METADATA_KEY_ALBUM_ART_URI);
                                if (TextUtils.isEmpty(bitmapUri))
                                    bitmapUri = mediaMetadata.getString(MediaMetadata.METADATA_KEY_DISPLAY_ICON_URI);

                                if (!TextUtils.isEmpty(bitmapUri)) {
                                    Uri uri = Uri.parse(bitmapUri);

                                    // try-with-resources closes the stream; an unreadable URI is
                                    // logged and the placeholder is shown.
                                    try (InputStream inputStream = context.getContentResolver().openInputStream(uri)) {
                                        bitmap = BitmapFactory.decodeStream(inputStream);
                                    }
                                }

                            } catch (Exception e) {
                                Log.e("get uri art mp controller", e);
                            }
                        }
                        if (bitmap != null && !bitmap.isRecycled()) {
                            // Rounds the corners with a radius from BaseUtils.genpx(context, 12);
                            // the result goes to whichever player view is cached when it arrives.
                            Glide.with(context).load(bitmap).apply(RequestOptions.bitmapTransform(new RoundedCorners(BaseUtils.genpx(context, 12)))).into(new SimpleTarget<Drawable>() {
                                @Override
                                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                    if (mpIvThumbnail != null) {
                                        mpIvThumbnail.setImageDrawable(resource);
                                    }
                                }
                            });
                        } else {
                            mpIvThumbnail.setImageResource(R.drawable.notification_mp_ic_song);
                        }

                        //label
                        String label = mediaMetadata.getString(MediaMetadata.METADATA_KEY_TITLE);
                        if (label == null) label = mediaMetadata.getString(MediaMetadata.METADATA_KEY_DISPLAY_TITLE);
                        if (label == null) label = "";

                        //artist
                        String authorName = mediaMetadata.getString(MediaMetadata.METADATA_KEY_ARTIST);
                        if (authorName == null)
                            authorName = mediaMetadata.getString(MediaMetadata.METADATA_KEY_ALBUM_ARTIST);
                        if (authorName == null) authorName = "";

                        //album
                        String album = mediaMetadata.getString(MediaMetadata.METADATA_KEY_ALBUM);
                        if (album == null) album = "";

                        //artist
                        String artist = authorName;
                        // Combines artist and album: "A" and "B" give "A - B", no artist gives
                        // "B", no album gives "A".
                        if (TextUtils.isEmpty(artist)) artist = album;
                        else {
                            if (!TextUtils.isEmpty(album)) {
                                artist = "" + authorName + " - " + album;
                            }
                        }

                        // Texts are only set when the title or artist changed.
                        if (!label.equals(mpTvLabel.getText().toString()) || !artist.equals(mpTvArtist.getText().toString())) {
                            mpTvLabel.setText(label);
                            mpTvArtist.setText(artist);
                        }

                        //position & duration
                        mpSbPosition.setMax((int) (mediaMetadata.getLong(MediaMetadata.METADATA_KEY_DURATION) / 1000));
                        // A session with metadata may have no playback state yet: position 0.
                        PlaybackState playbackState = mediaController.getPlaybackState();
                        long position = playbackState != null ? playbackState.getPosition() : 0;
                        mpSbPosition.setProgress((int) (position / 1000));
                        mpTvPosition.setText(BaseUtils.convertTimeToString2((int) (position / 1000)));
                        // Duration and position are shown in whole seconds: 215000 ms reads as
                        // 215, which is also the bar's max.
                        mpTvDuration.setText(BaseUtils.convertTimeToString2((int) (mediaMetadata.getLong(MediaMetadata.METADATA_KEY_DURATION) / 1000)));

                        // Restarting here lets the shown position move on between session updates.
                        startTimer();
                    }
                }
            }
        } catch (Exception e) {
            Log.e("updateMpController " + isNC, e);
            // Any failure stops the ticker, so it does not keep running against a broken row.
            stopTimer();
        }
    }

    private boolean checkMpController() {
        // Shown only on API 21 and up with the service running, a media controller present and the
        // row not hidden in the service. The result is read fresh on each call and shifts every
        // later position by one, so a change only lines up after a full redraw such as
        // updateMpControllerNew.
        boolean visible = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && NotificationServiceCustom.myService != null && NotificationServiceCustom.myService.getMediaController() != null && !NotificationServiceCustom.isGoneMpController);
        return visible;
    }

}
