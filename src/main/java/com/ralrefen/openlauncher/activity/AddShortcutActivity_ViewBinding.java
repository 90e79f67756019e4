/*
 * Fills the four view fields of AddShortcutActivity from the inflated layout by id and clears them
 * again on unbind.
 */
package com.ralrefen.openlauncher.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnolor.base.view.TextViewExt;
import com.xos.iphonex.iphone.applelauncher.R;

public class AddShortcutActivity_ViewBinding implements Unbinder {
  private AddShortcutActivity target;

  public AddShortcutActivity_ViewBinding(AddShortcutActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public AddShortcutActivity_ViewBinding(AddShortcutActivity target, View source) {
    this.target = target;

    // A missing view or one of the wrong type makes the lookup throw, with the field name in the
    // message.
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.activity_add_shortcut_tvLabel, "field 'tvLabel'", TextViewExt.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.activity_add_shortcut_ivIcon, "field 'ivIcon'", ImageView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.activity_add_shortcut_tvCancel, "field 'tvCancel'", TextViewExt.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.activity_add_shortcut_tvAdd, "field 'tvAdd'", TextViewExt.class);
  }

  @Override
  public void unbind() {
    AddShortcutActivity target = this.target;
    // A second unbind throws. The target is nulled first, so only one call can clear the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLabel = null;
    target.ivIcon = null;
    target.tvCancel = null;
    target.tvAdd = null;
  }
}
