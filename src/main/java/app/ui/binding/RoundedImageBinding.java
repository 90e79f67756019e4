/*
 * Binds the rounded_image layout, a RelativeLayout root holding one RoundedImageView that bind
 * requires.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ralrefen.openlauncher.R;
import com.makeramen.roundedimageview.RoundedImageView;

import util.ViewFinder;

public final class RoundedImageBinding {
    private final RelativeLayout rootView;
    public final RoundedImageView roundedImage;

    private RoundedImageBinding(RelativeLayout rootView, RoundedImageView roundedImage) {
        this.rootView = rootView;
        this.roundedImage = roundedImage;
    }

    public RelativeLayout getRootView() {
        return rootView;
    }

    public static RoundedImageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent helps inflate but is added to only when attachToParent is true, which then needs
        // a non-null parent.
        View root = inflater.inflate(R.layout.rounded_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * With a single required view there is no id variable or nested chain: a null lookup throws at
     * once, naming R.id.roundedImageRoundedImage by resource name.
     */
    public static RoundedImageBinding bind(View rootView) {
        RoundedImageView roundedImage = (RoundedImageView) ViewFinder.findViewById(rootView, R.id.roundedImageRoundedImage);
        if (roundedImage == null) {
            String id = rootView.getResources().getResourceName(R.id.roundedImageRoundedImage);
            throw new NullPointerException("Missing required view with ID: ".concat(id));
        }
        // Reached only with roundedImage non-null; a root that is not a RelativeLayout fails this
        // cast.
        return new RoundedImageBinding((RelativeLayout) rootView, roundedImage);
    }
}
