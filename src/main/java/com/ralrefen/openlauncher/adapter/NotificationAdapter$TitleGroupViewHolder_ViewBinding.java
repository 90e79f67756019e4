/*
 * Finds the app name text, the show-less container and the delete icon of an expanded group's
 * title row inside the source view and stores them in a NotificationAdapter.TitleGroupViewHolder.
 * The constructor binds all three, and unbind clears them again.
 */
package com.ralrefen.openlauncher.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnolor.base.view.TextViewExt;
import com.xos.iphonex.iphone.applelauncher.R;

public class NotificationAdapter$TitleGroupViewHolder_ViewBinding implements Unbinder {
  private NotificationAdapter.TitleGroupViewHolder target;

  public NotificationAdapter$TitleGroupViewHolder_ViewBinding(
      NotificationAdapter.TitleGroupViewHolder target, View source) {
    this.target = target;

    // Lookups fail when the id is absent or the view has another type; the quoted field name is
    // only used in that message.
    target.tvAppName = Utils.findRequiredViewAsType(source, R.id.notification_group_title_tvAppName, "field 'tvAppName'", TextViewExt.class);
    target.llShowLess = Utils.findRequiredViewAsType(source, R.id.notification_group_title_showLess, "field 'llShowLess'", LinearLayout.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.notification_group_title_ivDelete, "field 'ivDelete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationAdapter.TitleGroupViewHolder target = this.target;
    // Nulling target first turns a repeated unbind into an IllegalStateException rather than a
    // second clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAppName = null;
    target.llShowLess = null;
    target.ivDelete = null;
  }
}
