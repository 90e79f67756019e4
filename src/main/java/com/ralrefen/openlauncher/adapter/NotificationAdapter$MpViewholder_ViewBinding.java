/*
 * Finds the twelve views of the media player row inside the source view and stores them in a
 * NotificationAdapter.MpViewholder: the tappable container, cover image, title and artist texts,
 * previous, play/pause, next and close buttons, the volume and position seek bars, and the
 * position and duration texts. The constructor fills all of them, and unbind sets each back to
 * null. The holder's listeners are attached after this binding, so these fields must be filled
 * before any listener is set.
 */
package com.ralrefen.openlauncher.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.CallSuper;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnolor.base.view.TextViewExt;
import com.xos.iphonex.iphone.applelauncher.R;

public class NotificationAdapter$MpViewholder_ViewBinding implements Unbinder {
  private NotificationAdapter.MpViewholder target;

  public NotificationAdapter$MpViewholder_ViewBinding(NotificationAdapter.MpViewholder target,
      View source) {
    this.target = target;

    // Every lookup requires its id in source with the given type; the quoted text only names the
    // field in the failure message.
    target.cl = Utils.findRequiredViewAsType(source, R.id.notification_mp_cl, "field 'cl'", ConstraintLayout.class);
    target.ivThumbnail = Utils.findRequiredViewAsType(source, R.id.notification_mp_ivThumbnail, "field 'ivThumbnail'", ImageView.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.notification_mp_tvLabel, "field 'tvLabel'", TextViewExt.class);
    target.tvArtist = Utils.findRequiredViewAsType(source, R.id.notification_mp_tvArtist, "field 'tvArtist'", TextViewExt.class);
    target.ivPrev = Utils.findRequiredViewAsType(source, R.id.notification_mp_ivPrev, "field 'ivPrev'", ImageView.class);
    target.ivPlayPause = Utils.findRequiredViewAsType(source, R.id.notification_mp_ivPlayPause, "field 'ivPlayPause'", ImageView.class);
    target.ivNext = Utils.findRequiredViewAsType(source, R.id.notification_mp_ivNext, "field 'ivNext'", ImageView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.notification_mp_ivClose, "field 'ivClose'", ImageView.class);
    target.sbVolume = Utils.findRequiredViewAsType(source, R.id.notification_mp_sbVolume, "field 'sbVolume'", SeekBar.class);
    target.sbPosition = Utils.findRequiredViewAsType(source, R.id.notification_mp_sbPosition, "field 'sbPosition'", SeekBar.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.notification_mp_tvPosition, "field 'tvPosition'", TextViewExt.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.notification_mp_tvDuration, "field 'tvDuration'", TextViewExt.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationAdapter.MpViewholder target = this.target;
    // target is nulled before the fields are cleared, so a second unbind throws; afterwards the
    // player views on the holder are null and must not be used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cl = null;
    target.ivThumbnail = null;
    target.tvLabel = null;
    target.tvArtist = null;
    target.ivPrev = null;
    target.ivPlayPause = null;
    target.ivNext = null;
    target.ivClose = null;
    target.sbVolume = null;
    target.sbPosition = null;
    target.tvPosition = null;
    target.tvDuration = null;
  }
}
