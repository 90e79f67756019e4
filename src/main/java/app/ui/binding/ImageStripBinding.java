/*
 * Binds the image_strip layout: three ImageViewExt images, a divider and a TextViewExt label under
 * a RelativeLayout root. bind looks up the five children in field order and builds the binding
 * only if none is null. The ids it searches differ from most field names, so the lookups are the
 * reference for matching the XML.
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

public final class ImageStripBinding {
    public final ImageViewExt firstImage;
    /**
     * Looked up by R.id.rightImage, and thirdImage by R.id.imageView.
     */
    public final ImageViewExt secondImage;
    public final ImageViewExt thirdImage;
    public final View divider;
    private final RelativeLayout rootView;
    /**
     * Looked up by R.id.ratingText, not an id named after the label.
     */
    public final TextViewExt labelText;

    private ImageStripBinding(RelativeLayout rootView, ImageViewExt firstImage, ImageViewExt secondImage,
                              ImageViewExt thirdImage, View divider, TextViewExt labelText) {
        this.rootView = rootView;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.divider = divider;
        this.labelText = labelText;
    }

    public RelativeLayout getRootView() {
        return rootView;
    }

    public static ImageStripBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent is given to the inflater, but attaching is done here, only when asked.
        View root = inflater.inflate(R.layout.image_strip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ImageStripBinding bind(View rootView) {
        // Receives the id of the first null lookup; with firstImage and secondImage present but no
        // view under R.id.imageView, it is R.id.imageView and the divider and label are never
        // searched.
        int id;
        ImageViewExt firstImage = (ImageViewExt) ViewFinder.findViewById(rootView, R.id.firstImage);
        if (firstImage != null) {
            ImageViewExt secondImage = (ImageViewExt) ViewFinder.findViewById(rootView, R.id.rightImage);
            if (secondImage != null) {
                ImageViewExt thirdImage = (ImageViewExt) ViewFinder.findViewById(rootView, R.id.imageView);
                if (thirdImage != null) {
                    View divider = ViewFinder.findViewById(rootView, R.id.divider);
                    if (divider != null) {
                        TextViewExt labelText = (TextViewExt) ViewFinder.findViewById(rootView, R.id.ratingText);
                        if (labelText != null) {
                            return new ImageStripBinding((RelativeLayout) rootView, firstImage, secondImage, thirdImage, divider, labelText);
                        } else id = R.id.ratingText;
                    } else id = R.id.divider;
                } else id = R.id.imageView;
            } else id = R.id.rightImage;
        } else id = R.id.firstImage;

        String missingId = rootView.getResources().getResourceName(id);
        // A missing child becomes a NullPointerException naming its resource; nothing is returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
