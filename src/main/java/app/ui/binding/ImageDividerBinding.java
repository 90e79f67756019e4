package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.alnolor.base.view.ImageViewExt;

import util.ViewFinder;

public final class ImageDividerBinding {
    public final ImageViewExt imageView;
    private final RelativeLayout rootView;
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
     * No parent and no attach, so no container generates the root's layout params.
     */
    public static ImageDividerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ImageDividerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131558870, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The image and both dividers are required and checked in that order. The first null ends the
     * chain and is the one named. The dividers are typed View, so their views may be of any type.
     */
    public static ImageDividerBinding bind(View rootView) {
        int id;
        ImageViewExt imageView = (ImageViewExt) ViewFinder.findViewById(rootView, 2131362902);
        if (imageView != null) {
            View firstDivider = ViewFinder.findViewById(rootView, 2131362979);
            if (firstDivider != null) {
                View secondDivider = ViewFinder.findViewById(rootView, 2131362980);
                if (secondDivider != null) {
                    return new ImageDividerBinding((RelativeLayout) rootView, imageView, firstDivider, secondDivider);
                } else id = 2131362980;
            } else id = 2131362979;
        } else id = 2131362902;

        // id names the first missing child.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
