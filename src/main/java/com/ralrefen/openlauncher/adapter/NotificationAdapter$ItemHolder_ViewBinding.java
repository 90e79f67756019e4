/*
 * Finds the five views of a single notification row (title, message, app icon, app name, post
 * time) inside the source view and stores them in a NotificationAdapter.ItemHolder. Binding
 * happens once in the constructor and unbind releases all five fields.
 */
package com.ralrefen.openlauncher.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnolor.base.view.TextViewExt;
import com.xos.iphonex.iphone.applelauncher.R;

public class NotificationAdapter$ItemHolder_ViewBinding implements Unbinder {
  private NotificationAdapter.ItemHolder target;

  public NotificationAdapter$ItemHolder_ViewBinding(NotificationAdapter.ItemHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup fail; the quoted field name only
    // appears in that failure message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.notification_item_tvTitle, "field 'tvTitle'", TextViewExt.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.notification_item_tvMsg, "field 'tvMsg'", TextViewExt.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.notification_item_ivIcon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.notification_item_tvName, "field 'tvName'", TextViewExt.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.notification_item_tvTime, "field 'tvTime'", TextViewExt.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationAdapter.ItemHolder target = this.target;
    // Clearing target before the fields means a second call fails fast instead of touching the
    // holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvMsg = null;
    target.ivIcon = null;
    target.tvName = null;
    target.tvTime = null;
  }
}
