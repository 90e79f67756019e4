/*
 * Holds a theme page's id, title, typeface and four previews, indexed by the platform's screen
 * size class.
 */
package com.ralrefen.openlauncher.model;

import android.content.res.Configuration;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

/**
 * One page of the theme picker: a built-in theme ("0", "1"), the edit entry ("2"), or a theme
 * pack keyed by its package name. It has a preview for each screen size, small to extra large.
 */
public class SelectThemeItem {
    private final String id;
    private final String title;
    private final Drawable[] previews;
    private final Typeface typeface;

    public SelectThemeItem(String id, String title, Drawable previewSmall, Drawable previewMedium,
                           Drawable previewLarge, Drawable previewXLarge, Typeface typeface) {
        this.id = id;
        this.title = title;
        this.previews = new Drawable[]{previewSmall, previewMedium, previewLarge, previewXLarge};
        this.typeface = typeface;
    }

    public String getId() {
        return id;
    }

    /**
     * The id as a number, or -1 when it is not one (theme packs).
     */
    public int getIdInt() {
        // For example, "1" gives 1 and a package name gives -1. The string "-1" also parses to -1,
        // so it cannot be told apart from a theme pack.
        try {
            return Integer.parseInt(id);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public String getTitle() {
        return title;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    /**
     * The preview for the screen size of the configuration, or the first one where that is null.
     */
    public Drawable getPreview(Configuration configuration) {
        // The masked value is 1 for small, 2 normal, 3 large, 4 xlarge, and 0 when the size is
        // undefined.
        int size = configuration.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        // A large screen gives 3, which maps to previews[2], the large preview. An undefined size,
        // 0, falls outside 1..4 and gives null.
        Drawable preview = size >= 1 && size <= previews.length ? previews[size - 1] : null;
        // previews[0] may itself be null, so a page can end up with no preview.
        return preview != null ? preview : previews[0];
    }
}
