/*
 * Drives AddShortcutActivity with pin requests shaped like the ones Android sends. Each request
 * wraps a proxy for the system request interface that counts accept calls and hands back a built
 * shortcut. Adding must accept the request once, save one icon file and finish. When a Home is
 * running, adding must also place the shortcut on its desktop and show a toast. Home.launcher is
 * static, so it is cleared before each test.
 */
package com.ralrefen.openlauncher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.IPinItemRequest;
import android.content.pm.LauncherApps;
import android.content.pm.ShortcutInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.widget.TextView;

import com.xos.iphonex.iphone.applelauncher.R;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
public class AddShortcutActivityTest {
    /**
     * Counts accept calls on the fake requests. JUnit creates a new test instance per test, so the
     * count starts at zero each time.
     */
    private final AtomicInteger accepted = new AtomicInteger();

    @Before
    public void noHomeYet() {
        // Home.launcher is static and would otherwise keep an earlier test's Home. Clearing it
        // makes "no Home" the default state.
        Home.launcher = null;
    }

    /** A pin request as Android hands it to the launcher; a null label makes an app-widget request. */
    private Intent pinRequest(String label) {
        Context context = RuntimeEnvironment.getApplication();
        // A null label gives a null shortcut, which getShortcutInfo then returns.
        ShortcutInfo shortcut = label == null ? null : new ShortcutInfo.Builder(context, "id-" + label)
                .setShortLabel(label)
                .setIcon(Icon.createWithBitmap(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)))
                .setActivity(new ComponentName(context, Home.class))
                .setIntent(new Intent(Intent.ACTION_VIEW))
                .build();
        // Stands in for the system side of the request. accept counts the call and reports
        // success, isValid always reports true, and getShortcutInfo returns the shortcut. Every
        // other method returns null.
        IPinItemRequest inner = (IPinItemRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IPinItemRequest.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "accept":
                            accepted.incrementAndGet();
                            return true;
                        case "isValid":
                            return true;
                        case "getShortcutInfo":
                            return shortcut;
                        default:
                            return null;
                    }
                });
        // The PinItemRequest constructor is hidden, so it is called by reflection. Type 1 is a
        // shortcut request and type 2 an app-widget request.
        LauncherApps.PinItemRequest request = ReflectionHelpers.callConstructor(LauncherApps.PinItemRequest.class,
                ClassParameter.from(IPinItemRequest.class, inner),
                ClassParameter.from(int.class, label == null ? 2 : 1));
        // The request travels in EXTRA_PIN_ITEM_REQUEST, just as in the system's confirm-pin
        // intent.
        return new Intent(LauncherApps.ACTION_CONFIRM_PIN_SHORTCUT)
                .setClass(context, AddShortcutActivity.class)
                .putExtra(LauncherApps.EXTRA_PIN_ITEM_REQUEST, request);
    }

    private AddShortcutActivity open(String label) {
        return Robolectric.buildActivity(AddShortcutActivity.class, pinRequest(label)).setup().get();
    }

    /**
     * listFiles returns null while the icons directory does not exist yet. Returning an empty
     * array lets a count of zero read as no saved icons.
     */
    private static File[] savedIcons(Context context) {
        File[] files = new File(context.getFilesDir(), "icons").listFiles();
        return files == null ? new File[0] : files;
    }

    @Test
    public void addPlacesTheShortcutsOnTheRunningDesktopInOrder() {
        // A live Home sets Home.launcher, so shortcuts that are added land on its desktop.
        Home home = Robolectric.buildActivity(Home.class).setup().get();

        AddShortcutActivity docs = open("Docs");
        assertEquals("Docs", docs.tvLabel.getText().toString());
        assertNotNull(docs.ivIcon.getDrawable());
        docs.tvAdd.performClick();

        // Adding accepts the request once, finishes the activity, shows the success toast and
        // writes one icon file.
        assertEquals(1, accepted.get());
        assertTrue(docs.isFinishing());
        assertEquals(docs.getString(R.string.add_shortcut_success), ShadowToast.getTextOfLatestToast());
        assertEquals(1, savedIcons(docs).length);

        // A second add appends to the desktop after the first and saves its own icon, giving two
        // files.
        open("Mail").tvAdd.performClick();
        assertEquals(2, home.desktop.getChildCount());
        assertEquals("Docs", ((TextView) home.desktop.getChildAt(0)).getText().toString());
        assertEquals("Mail", ((TextView) home.desktop.getChildAt(1)).getText().toString());
        assertEquals(2, savedIcons(docs).length);
    }

    @Test
    public void cancelClosesWithoutAccepting() {
        AddShortcutActivity activity = open("Docs");
        activity.tvCancel.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(0, accepted.get());
    }

    @Test
    public void requestWithoutShortcutClosesAtOnce() {
        // An app-widget request has no shortcut. The activity finishes during setup and never
        // fills in the label.
        AddShortcutActivity activity = open(null);
        assertTrue(activity.isFinishing());
        assertEquals("", activity.tvLabel.getText().toString());
    }

    @Test
    public void withoutHomeTheShortcutIsAcceptedAndSavedButNotShown() {
        AddShortcutActivity activity = open("Docs");
        activity.tvAdd.performClick();
        assertEquals(1, accepted.get());
        assertEquals(1, savedIcons(activity).length);
        // With no Home running there is no toast, yet the request is still accepted and its icon
        // saved.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
