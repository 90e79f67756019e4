/*
 * Reads and writes launcher settings in the private preferences file app_settings, fetched again
 * from AppContext on every call. getInstance gives one shared object with no state of its own.
 */
package util;

import android.content.Context;
import android.content.SharedPreferences;

import app.AppContext;

/**
 * The launcher's settings, kept in shared preferences across restarts. A setter's value is read
 * back at once; save() makes sure it is on disk.
 */
public class AppSettings {
    private static final String PREFERENCES = "app_settings";
    private static final String ICON_PACK_ID = "icon_pack_id";
    private static final String THEME_TYPE = "theme_type";
    private static final String REGULAR_FONT_ENABLED = "regular_font_enabled";
    private static final String THEME_SETTINGS_APPLIED = "theme_settings_applied";

    private static final AppSettings instance = new AppSettings();

    public static AppSettings getInstance() {
        return instance;
    }

    /**
     * Where the settings are kept; ThemeSettings keeps its values here too.
     */
    public static SharedPreferences preferences() {
        // Needs AppContext to be set. The platform keeps one SharedPreferences per file name, so
        // repeated calls return the same object.
        return AppContext.get().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * The package of the icon pack in use; this app's own package for the built-in themes.
     */
    public String getIconPackId() {
        // null until a pack id has been set.
        return preferences().getString(ICON_PACK_ID, null);
    }

    public void setIconPackId(String iconPackId) {
        preferences().edit().putString(ICON_PACK_ID, iconPackId).apply();
    }

    public void setThemeType(int themeType) {
        preferences().edit().putInt(THEME_TYPE, themeType).apply();
    }

    public boolean isRegularFontEnabled() {
        // false until it has been set.
        return preferences().getBoolean(REGULAR_FONT_ENABLED, false);
    }

    public void setRegularFontEnabled(boolean enabled) {
        preferences().edit().putBoolean(REGULAR_FONT_ENABLED, enabled).apply();
    }

    public void setThemeSettingsApplied(boolean applied) {
        preferences().edit().putBoolean(THEME_SETTINGS_APPLIED, applied).apply();
    }

    /**
     * Writes every value set so far to disk before returning.
     */
    public void save() {
        // commit() blocks the calling thread until the write finishes. It returns whether the
        // write succeeded, and that result is dropped here.
        preferences().edit().commit();
    }
}
