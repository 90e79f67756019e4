package viewutil;

import android.view.View;

/**
 * The bindings' child lookup under another name; see util.ViewFinder.
 */
public final class ViewFinder {

    private ViewFinder() {
    }

    public static View find(View rootView, int id) {
        return util.ViewFinder.findViewById(rootView, id);
    }
}
