package G1;

import android.view.View;

import util.ViewFinder;

/**
 * The bindings' child lookup under another name; see util.ViewFinder.
 */
public final class a_2 {

    private a_2() {
    }

    public static View a(View rootView, int id) {
        return ViewFinder.findViewById(rootView, id);
    }
}
