/*
 * Checks that Home sets its desktop as the content view and stays in the static Home.launcher
 * field from setup until it is destroyed.
 */
package com.ralrefen.openlauncher.activity;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Test
    public void homeShowsTheDesktopAndIsTheLauncherWhileItLives() {
        ActivityController<Home> controller = Robolectric.buildActivity(Home.class).setup();
        Home home = controller.get();
        // Setup alone makes this activity the launcher.
        assertSame(home, Home.launcher);
        ViewGroup content = home.findViewById(android.R.id.content);
        assertSame(home.desktop, content.getChildAt(0));

        // Destroying the activity must clear the static field, so a finished Home cannot receive
        // new shortcuts.
        controller.destroy();
        assertNull(Home.launcher);
    }
}
