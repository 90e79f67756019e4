/*
 * Finds a view by id below a root view, without matching the root itself.
 */
package util;

import android.view.View;
import android.view.ViewGroup;

/**
 * Finds a view of a binding's layout by id.
 */
public final class ViewFinder {

    private ViewFinder() {
    }

    /**
     * Searches the root's children, and their children, for the id. The root itself is not a
     * match. Returns null when no child has the id.
     */
    public static View findViewById(View rootView, int id) {
        // A root that is not a ViewGroup has no children to search, so nothing can match.
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup rootViewGroup = (ViewGroup) rootView;
        for (int i = 0; i < rootViewGroup.getChildCount(); i++) {
            // A child's findViewById checks the child and all its descendants, so one loop covers
            // every level.
            View view = rootViewGroup.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }
}
