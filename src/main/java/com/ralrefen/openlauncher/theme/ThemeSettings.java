/*
 * Stores theme flags in the same shared preferences file as AppSettings, through a single shared
 * instance.
 */
package com.ralrefen.openlauncher.theme;

import util.AppSettings;

/**
 * The theme's own settings, kept beside the launcher's settings.
 */
public class ThemeSettings {
    private static final String USING_BACK = "theme_using_back";
    private static final ThemeSettings instance = new ThemeSettings();

    public static ThemeSettings get() {
        return instance;
    }

    /**
     * Whether icons are drawn on the theme's icon back.
     */
    public void usingBack(boolean usingBack) {
        // apply() updates the in-memory value at once and writes to disk in the background.
        AppSettings.preferences().edit().putBoolean(USING_BACK, usingBack).apply();
    }
}
