/*
 * Shows a confirmation screen for a shortcut pin request that another app sends on Android 8.0 or
 * later, with the shortcut's label and icon. On Add it accepts the request and builds a launcher
 * shortcut item with a launch intent. It then saves the item's icon as a bitmap and places the
 * item on the desktop. onCreate reads the request from the launching intent into the two fields
 * that the Add listener later reads, and it closes the screen at once below API 26 or when the
 * request carries no shortcut.
 */
package com.ralrefen.openlauncher.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.LauncherApps;
import android.content.pm.ShortcutInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrefen.openlauncher.model.Item;
import com.ralrefen.openlauncher.util.Tool;
import com.alnolor.base.view.TextViewExt;
import com.xos.iphonex.iphone.applelauncher.R;

public class AddShortcutActivity extends AppCompatActivity {

    /**
     * Set only in onCreate on API 26 or later, and still null if the activity closed early, which
     * the Add handler checks for.
     */
    private ShortcutInfo shortcutInfo;
    private LauncherApps.PinItemRequest pinItemRequest;
    @BindView(R.id.activity_add_shortcut_tvLabel)
    TextViewExt tvLabel;
    @BindView(R.id.activity_add_shortcut_ivIcon)
    ImageView ivIcon;
    @BindView(R.id.activity_add_shortcut_tvCancel)
    TextViewExt tvCancel;
    @BindView(R.id.activity_add_shortcut_tvAdd)
    TextViewExt tvAdd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add_shortcut);
        // Must follow setContentView, because binding looks up the four annotated views in the
        // inflated layout and the listeners below use them right away.
        ButterKnife.bind(this);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Covers the case where onCreate never filled the request fields, so Add just
                // closes the screen.
                if (pinItemRequest == null || shortcutInfo == null) {
                    finish();
                    return;
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // accept() returns false when the request is no longer valid, for example
                    // already accepted or cancelled; then nothing is added, but the screen still
                    // closes below.
                    if (pinItemRequest.accept()) {
                        Intent intent = new Intent();

                        // The launch intent targets the shortcut's own activity when it has one,
                        // and otherwise the class name ".Shortcut" in the shortcut's package.
                        if (shortcutInfo.getActivity() != null) {
                            intent.setClassName(shortcutInfo.getPackage(), shortcutInfo.getActivity().getClassName());
                        } else {
                            intent.setClassName(shortcutInfo.getPackage(), ".Shortcut");
                        }

                        intent.setAction(Intent.ACTION_MAIN);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        LauncherApps launcherApps = (LauncherApps) getSystemService(Context.LAUNCHER_APPS_SERVICE);
                        Item item = Item.newShortcutItem(
                                intent,
                                launcherApps.getShortcutIconDrawable(
                                        shortcutInfo,
                                        getResources().getDisplayMetrics().densityDpi),
                                shortcutInfo.getShortLabel().toString(),
                                shortcutInfo.getId()
                        );

                        // The icon is rendered to a bitmap and stored under the item's id, so the
                        // saved file can be found from the item later.
                        Bitmap bitmap = Tool.drawableToBitmap(item.getIconProvider().getDrawableSynchronously(-1));
                        Tool.saveIcon(AddShortcutActivity.this, bitmap, Integer.toString(item.getId()));

                        // Without a running home launcher and desktop, the item is built and its
                        // icon saved, but it is not placed and no toast appears.
                        if (Home.launcher != null && Home.launcher.desktop != null) {
                            Home.launcher.desktop.addItemVaoDit(item, 1);
                            Toast.makeText(AddShortcutActivity.this, getString(R.string.add_shortcut_success), Toast.LENGTH_SHORT).show();
                        }
                    }
                    // Closes whether or not the request was accepted.
                    finish();
                }
            }
        });

        // Pin requests exist only from API 26, so on older versions the screen closes without
        // showing anything.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final LauncherApps launcherApps = (LauncherApps) getSystemService(Context.LAUNCHER_APPS_SERVICE);
            pinItemRequest = launcherApps.getPinItemRequest(getIntent());
            // getShortcutInfo returns null when the request is not for a shortcut (an app widget
            // request, for example), and such requests end the screen here.
            shortcutInfo = pinItemRequest.getShortcutInfo();
            if (shortcutInfo == null) {
                finish();
                return;
            }

            // Preview of what Add will place, with the icon at the screen's density.
            tvLabel.setText(shortcutInfo.getShortLabel());
            ivIcon.setImageDrawable(launcherApps.getShortcutIconDrawable(shortcutInfo, getResources().getDisplayMetrics().densityDpi));
        } else {
            finish();
        }
    }
}
