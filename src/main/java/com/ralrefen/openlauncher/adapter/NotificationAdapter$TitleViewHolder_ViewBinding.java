/*
 * Finds the delete icon of the title row above the older notifications and stores it in a
 * NotificationAdapter.TitleViewHolder, clearing it again on unbind.
 */
package com.ralrefen.openlauncher.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xos.iphonex.iphone.applelauncher.R;

public class NotificationAdapter$TitleViewHolder_ViewBinding implements Unbinder {
  private NotificationAdapter.TitleViewHolder target;

  public NotificationAdapter$TitleViewHolder_ViewBinding(NotificationAdapter.TitleViewHolder target,
      View source) {
    this.target = target;

    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.notification_title_ivDelete, "field 'ivDelete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationAdapter.TitleViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDelete = null;
  }
}
