/*
 * Holds an item's type, id, label, launch intent and icon provider. Only newShortcutItem fills the
 * fields; an Item from the implicit constructor has null fields and id 0.
 */
package com.ralrefen.openlauncher.model;

import android.content.Intent;
import android.graphics.drawable.Drawable;

import java.util.Random;

/**
 * One thing placed on the launcher: an app, a pinned shortcut, a group or a widget.
 */
public class Item {

    public enum Type {
        APP,
        SHORTCUT,
        GROUP,
        WIDGET
    }

    /**
     * One generator shared by every factory call, used for ids.
     */
    private static final Random random = new Random();

    public Type type;
    private int id;
    private String label;
    private Intent intent;
    private IconProvider iconProvider;

    public static Item newShortcutItem(Intent intent, Drawable icon, String label, String shortcutId) {
        Item item = new Item();
        item.type = Type.SHORTCUT;
        // nextInt(Integer.MAX_VALUE) gives 0 to Integer.MAX_VALUE - 1, so ids are never negative.
        // They are drawn at random and not checked against other items' ids.
        item.id = random.nextInt(Integer.MAX_VALUE);
        item.intent = intent;
        // The icon is wrapped as given and may be null; Desktop draws a label alone in that case.
        item.iconProvider = new IconProvider(icon);
        item.label = label;
        return item;
    }

    public int getId() {
        return id;
    }

    public Type getType() {
        return type;
    }

    public String getLabel() {
        return label;
    }

    /**
     * The package of the app the item starts, or null when its intent names none.
     */
    public String getPackageName() {
        // An intent with no explicit component, such as one that names only an action, gives null
        // here.
        if (intent == null || intent.getComponent() == null) {
            return null;
        }
        return intent.getComponent().getPackageName();
    }

    public IconProvider getIconProvider() {
        return iconProvider;
    }

    /**
     * Gives the item's icon.
     */
    public static class IconProvider {
        private final Drawable drawable;

        public IconProvider(Drawable drawable) {
            this.drawable = drawable;
        }

        /**
         * The icon as it was given; -1 asks for it at its own size.
         */
        public Drawable getDrawableSynchronously(int forceSize) {
            // forceSize is ignored, and every call returns the same Drawable. Bounds a caller sets
            // on it therefore hold for every other user.
            return drawable;
        }
    }
}
