/*
 * Binds the image_pair layout: a RelativeLayout root with left and right ImageViewExt images and a
 * TextViewExt caption. Only the three-argument inflate exists here, so callers always supply a
 * parent and an attach flag; bind then checks the three children in order.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ralrefen.openlauncher.R;
import com.alnolor.base.view.ImageViewExt;
import com.alnolor.base.view.TextViewExt;

import util.ViewFinder;

public final class ImagePairBinding {
    public final ImageViewExt leftImage;
    public final ImageViewExt rightImage;
    private final RelativeLayout rootView;
    public final TextViewExt captionText;

    private ImagePairBinding(RelativeLayout rootView, ImageViewExt leftImage, ImageViewExt rightImage,
                             TextViewExt captionText) {
        this.rootView = rootView;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.captionText = captionText;
    }

    public RelativeLayout getRootView() {
        return rootView;
    }

    /**
     * Inflating with attaching off lets parent shape the root's layout params; with attachToParent
     * true, parent.addView must succeed, so parent cannot be null.
     */
    public static ImagePairBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.image_pair, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ImagePairBinding bind(View rootView) {
        // Failure id: a missing leftImage gives R.id.leftImage, and the later lookups are skipped.
        int id;
        ImageViewExt leftImage = (ImageViewExt) ViewFinder.findViewById(rootView, R.id.leftImage);
        if (leftImage != null) {
            ImageViewExt rightImage = (ImageViewExt) ViewFinder.findViewById(rootView, R.id.rightImage);
            if (rightImage != null) {
                TextViewExt captionText = (TextViewExt) ViewFinder.findViewById(rootView, R.id.captionText);
                if (captionText != null) {
                    return new ImagePairBinding((RelativeLayout) rootView, leftImage, rightImage, captionText);
                } else id = R.id.captionText;
            } else id = R.id.rightImage;
        } else id = R.id.leftImage;

        String missingId = rootView.getResources().getResourceName(id);
        // Any missing child ends in a NullPointerException carrying its resource name instead of a
        // half-filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
