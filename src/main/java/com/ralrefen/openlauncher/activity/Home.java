/*
 * Makes a Desktop the whole content view and publishes itself in the static launcher field until
 * it is destroyed.
 */
package com.ralrefen.openlauncher.activity;

import android.os.Bundle;

import com.ralrefen.openlauncher.view.Desktop;

import base.BaseActivity;

/**
 * The launcher's start: shows the desktop. While it lives, launcher points at it, so other
 * screens can place items on the running desktop.
 */
public class Home extends BaseActivity {
    public static Home launcher;

    public Desktop desktop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        desktop = new Desktop(this);
        setContentView(desktop);
        launcher = this;
    }

    @Override
    protected void onDestroy() {
        // Clears the field only while it still points here, so a newer Home created before this
        // one is destroyed stays published.
        if (launcher == this) {
            launcher = null;
        }
        super.onDestroy();
    }
}
