/*
 * Loads each style's regular typeface from the app's assets on first request and keeps it in the
 * enum constant, so later calls reuse one Typeface object.
 */
package com.alnolor.base.dao;

import android.graphics.Typeface;

import app.AppContext;

/**
 * The app's typefaces, loaded from assets/fonts once and kept.
 */
public class BaseTypeface {

    public enum STYLE {
        Roboto("fonts/Roboto-Regular.ttf");

        private final String regularPath;
        private Typeface regular;

        STYLE(String regularPath) {
            this.regularPath = regularPath;
        }

        public Typeface getRegular() {
            // The first call reads AppContext.get(), so it must come after the Application's
            // onCreate.
            if (regular == null) {
                regular = Typeface.createFromAsset(AppContext.get().getAssets(), regularPath);
            }
            return regular;
        }
    }

    /**
     * The regular typeface of the app's default style.
     */
    public static Typeface getRegular() {
        return STYLE.Roboto.getRegular();
    }
}
