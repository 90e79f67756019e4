/*
 * Checks how IconPackManager loads the icon pack named in AppSettings into its static fields and
 * how release clears them. An installed pack fills in the package name and resources, and init's
 * three flags are copied into the use flags. The app's own package or a package that is not
 * installed leaves everything unloaded.
 */
package com.ralrefen.openlauncher.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import util.AppSettings;

@RunWith(RobolectricTestRunner.class)
public class IconPackManagerTest {
    private static final String PACK = "com.example.theme.neon";

    @Test
    public void initLoadsThePackTheSettingsNameWithItsFlagsAndReleaseDropsIt() {
        // A minimal installed package is enough for the manager to find the pack and get its
        // resources.
        PackageInfo pack = new PackageInfo();
        pack.packageName = PACK;
        pack.applicationInfo = new ApplicationInfo();
        pack.applicationInfo.packageName = PACK;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(pack);
        AppSettings.getInstance().setIconPackId(PACK);

        // The three arguments land in useIcons, useWallpaper and useFont, in that order.
        IconPackManager.init(false, true, false);
        assertEquals(PACK, IconPackManager.packageName);
        assertNotNull(IconPackManager.resources);
        assertFalse(IconPackManager.useIcons);
        assertTrue(IconPackManager.useWallpaper);
        assertFalse(IconPackManager.useFont);

        // release(true) clears the pack and turns useIcons and useFont back on.
        IconPackManager.release(true);
        assertNull(IconPackManager.packageName);
        assertNull(IconPackManager.resources);
        assertTrue(IconPackManager.useIcons && IconPackManager.useFont);
    }

    @Test
    public void builtInThemesAndMissingPacksLoadNothing() {
        // The app's own package stands for a built-in theme, so no pack is loaded.
        AppSettings.getInstance().setIconPackId(RuntimeEnvironment.getApplication().getPackageName());
        IconPackManager.init();
        assertNull(IconPackManager.packageName);

        AppSettings.getInstance().setIconPackId("com.example.not.installed");
        IconPackManager.init();
        assertNull(IconPackManager.packageName);
        // A package that is not installed loads nothing and has no config_apply flags.
        assertNull(IconPackManager.getConfigApply("com.example.not.installed"));
    }
}
