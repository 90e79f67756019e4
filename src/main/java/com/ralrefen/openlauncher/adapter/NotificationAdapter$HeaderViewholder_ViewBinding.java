/*
 * Finds the header row's time text, date text and lock icon inside the source view and stores them
 * in a NotificationAdapter.HeaderViewholder. The constructor binds all three, and unbind sets them
 * back to null.
 */
package com.ralrefen.openlauncher.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnolor.base.view.TextViewExt;
import com.xos.iphonex.iphone.applelauncher.R;

public class NotificationAdapter$HeaderViewholder_ViewBinding implements Unbinder {
  private NotificationAdapter.HeaderViewholder target;

  public NotificationAdapter$HeaderViewholder_ViewBinding(NotificationAdapter.HeaderViewholder target,
      View source) {
    this.target = target;

    // Each id must exist in source with the stated type; the quoted name is only the label used
    // when the lookup fails.
    target.header_tvTime = Utils.findRequiredViewAsType(source, R.id.notification_header_tvTime, "field 'header_tvTime'", TextViewExt.class);
    target.header_tvDate = Utils.findRequiredViewAsType(source, R.id.notification_header_tvDate, "field 'header_tvDate'", TextViewExt.class);
    target.header_ivLock = Utils.findRequiredViewAsType(source, R.id.notification_header_ivLock, "field 'header_ivLock'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationAdapter.HeaderViewholder target = this.target;
    // target is cleared first, so a repeated unbind throws rather than running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header_tvTime = null;
    target.header_tvDate = null;
    target.header_ivLock = null;
  }
}
