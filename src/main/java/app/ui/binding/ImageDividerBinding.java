/*
 * Binds the image_divider layout, whose RelativeLayout root holds an ImageViewExt and two divider
 * views; bind looks the three up in order and throws with the first missing id's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ralrefen.openlauncher.R;
import com.alnolor.base.view.ImageViewExt;

import util.ViewFinder;

public final class ImageDividerBinding {
    public final ImageViewExt imageView;
    private final RelativeLayout rootView;
    /**
     * Found under R.id.divider; kept as a plain View, so bind needs no cast for it.
     */
    public final View firstDivider;
    public final View secondDivider;

    private ImageDividerBinding(RelativeLayout rootView, ImageViewExt imageView, View firstDivider,
                                View secondDivider) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.firstDivider = firstDivider;
        this.secondDivider = secondDivider;
    }

    public RelativeLayout getRootView() {
        return rootView;
    }

    /**
     * Detached inflation: no parent, nothing attached.
     */
    public static ImageDividerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ImageDividerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.image_divider, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ImageDividerBinding bind(View rootView) {
        // Set only in the else branch for the first failed lookup; if imageView and the first
        // divider exist but secondDivider does not, it holds R.id.secondDivider.
        int id;
        ImageViewExt imageView = (ImageViewExt) ViewFinder.findViewById(rootView, R.id.imageView);
        if (imageView != null) {
            View firstDivider = ViewFinder.findViewById(rootView, R.id.divider);
            if (firstDivider != null) {
                View secondDivider = ViewFinder.findViewById(rootView, R.id.secondDivider);
                if (secondDivider != null) {
                    // Reached only with all three views non-null; the root must be a
                    // RelativeLayout or the cast throws.
                    return new ImageDividerBinding((RelativeLayout) rootView, imageView, firstDivider, secondDivider);
                } else id = R.id.secondDivider;
            } else id = R.id.divider;
        } else id = R.id.imageView;

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
