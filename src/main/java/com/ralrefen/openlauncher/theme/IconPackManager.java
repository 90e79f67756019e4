/*
 * Keeps the theme pack in use as package-wide static state that other classes in this package read
 * directly. init(flags) drops the old pack, stores the new flags, then loads resources for the
 * package that AppSettings names. getConfigApply reads a pack's config without loading it as the
 * current pack. release clears the pack, and with true it also restores all flags.
 */
package com.ralrefen.openlauncher.theme;

import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.TypedArray;

import app.AppContext;
import common.Logger;
import util.AppSettings;

/**
 * Holds the theme pack in use: the pack that util.AppSettings names, its resources, and the flags
 * it was loaded with. The built-in themes (this app's own package) load no pack.
 */
public class IconPackManager {
    /**
     * Set only after the pack's resources load, so it and resources are either both null or both
     * set.
     */
    static String packageName;
    static Resources resources;
    /**
     * The three flags start true and go back to true on release(true).
     */
    static boolean useIcons = true;
    static boolean useWallpaper = true;
    static boolean useFont = true;

    /**
     * The pack's "config_apply" array: icons, wallpaper, font, icon back. Null when the pack has
     * none or is not installed.
     */
    public static boolean[] getConfigApply(String id) {
        try {
            Resources packResources = AppContext.get().getPackageManager().getResourcesForApplication(id);
            // getIdentifier returns 0 when the pack has no such array.
            int arrayId = packResources.getIdentifier("config_apply", "array", id);
            if (arrayId == 0) {
                return null;
            }
            TypedArray array = packResources.obtainTypedArray(arrayId);
            boolean[] config = new boolean[array.length()];
            for (int i = 0; i < config.length; i++) {
                // An entry with no value reads as true.
                config[i] = array.getBoolean(i, true);
            }
            // Returned to the platform's pool here, so the array must not be read after this line.
            array.recycle();
            return config;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static void init() {
        init(true, true, true);
    }

    /**
     * Loads the pack that AppSettings names, with the given flags, in place of the one before.
     */
    public static void init(boolean icons, boolean wallpaper, boolean font) {
        // Clears the old pack first, so a failed load below leaves no pack rather than the
        // previous one.
        release(false);
        useIcons = icons;
        useWallpaper = wallpaper;
        useFont = font;
        String id = AppSettings.getInstance().getIconPackId();
        // Nothing chosen, or this app's own package for a built-in theme, leaves no pack loaded
        // but keeps the new flags.
        if (id == null || id.equals(AppContext.get().getPackageName())) {
            return;
        }
        try {
            resources = AppContext.get().getPackageManager().getResourcesForApplication(id);
            packageName = id;
        } catch (PackageManager.NameNotFoundException e) {
            // A chosen pack that is no longer installed leaves both fields null; the stored
            // setting is not changed.
            Logger.log("icon pack not found: " + id);
        }
    }

    /**
     * Drops the loaded pack; with resetFlags the flags go back to their defaults too.
     */
    public static void release(boolean resetFlags) {
        packageName = null;
        resources = null;
        if (resetFlags) {
            useIcons = true;
            useWallpaper = true;
            useFont = true;
        }
    }
}
