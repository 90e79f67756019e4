/*
 * Looks up the six views of a collapsed notification group row inside the given source view and
 * stores them in the fields of a NotificationAdapter.GroupHolder. The constructor fills every
 * field at once, and unbind clears the same fields again, so the pair must be used as bind, then
 * at most one unbind.
 */
package com.ralrefen.openlauncher.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnolor.base.view.TextViewExt;
import com.xos.iphonex.iphone.applelauncher.R;

public class NotificationAdapter$GroupHolder_ViewBinding implements Unbinder {
  private NotificationAdapter.GroupHolder target;

  public NotificationAdapter$GroupHolder_ViewBinding(NotificationAdapter.GroupHolder target,
      View source) {
    this.target = target;

    // Each lookup needs a view with this id and type inside source and fails otherwise; the quoted
    // field name only labels that failure.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.notification_group_tvTitle, "field 'tvTitle'", TextViewExt.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.notification_group_tvMsg, "field 'tvMsg'", TextViewExt.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.notification_group_tvNumber, "field 'tvNumber'", TextViewExt.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.notification_group_ivIcon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.notification_group_tvName, "field 'tvName'", TextViewExt.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.notification_group_tvTime, "field 'tvTime'", TextViewExt.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationAdapter.GroupHolder target = this.target;
    // Nulling target before the fields are cleared makes a second unbind throw instead of clearing
    // twice; after it, the holder's view fields are null and code must not use them.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvMsg = null;
    target.tvNumber = null;
    target.ivIcon = null;
    target.tvName = null;
    target.tvTime = null;
  }
}
