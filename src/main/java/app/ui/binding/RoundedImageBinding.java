package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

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
        View root = inflater.inflate(2131558514, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Only one child is required, and if its lookup returns null the exception names that ID. The
     * root is then cast to RelativeLayout, which throws ClassCastException for any other root
     * type.
     */
    public static RoundedImageBinding bind(View rootView) {
        RoundedImageView roundedImage = (RoundedImageView) ViewFinder.findViewById(rootView, 2131362912);
        if (roundedImage == null) {
            String id = rootView.getResources().getResourceName(2131362912);
            throw new NullPointerException("Missing required view with ID: ".concat(id));
        }
        return new RoundedImageBinding((RelativeLayout) rootView, roundedImage);
    }
}
