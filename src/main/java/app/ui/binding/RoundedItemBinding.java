/*
 * Binds the rounded_item layout, a RelativeLayout root holding a rounded image and a label, both
 * required. Inflation goes through bind, which looks up only those two children and reuses the
 * root as contentLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ralrefen.openlauncher.R;
import com.alnolor.base.view.TextViewExt;
import com.makeramen.roundedimageview.RoundedImageView;

import util.ViewFinder;

public final class RoundedItemBinding {
    private final RelativeLayout rootLayout;
    public final RoundedImageView roundedImage;
    public final RelativeLayout contentLayout;
    public final TextViewExt labelText;

    private RoundedItemBinding(RelativeLayout rootLayout, RoundedImageView roundedImage, RelativeLayout contentLayout, TextViewExt labelText) {
        this.rootLayout = rootLayout;
        this.roundedImage = roundedImage;
        this.contentLayout = contentLayout;
        this.labelText = labelText;
    }

    public RelativeLayout getRoot() {
        return rootLayout;
    }

    public static RoundedItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true, because addView is then called on it.
     */
    public static RoundedItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.rounded_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RoundedItemBinding bind(View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        // A null lookup breaks out here past the return, leaving id at the failed ID for the
        // message below.
        missingId: {
            id = R.id.roundedImage;
            RoundedImageView roundedImage = (RoundedImageView) ViewFinder.findViewById(rootView, id);
            if (roundedImage == null) {
                break missingId;
            }

            // The root is cast after the image lookup succeeds, so a missing image is reported
            // before a wrong root type can cause a ClassCastException.
            RelativeLayout rootLayout = (RelativeLayout) rootView;
            id = R.id.labelText;
            TextViewExt labelText = (TextViewExt) ViewFinder.findViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            // rootLayout is passed twice, so contentLayout and getRoot return the same view; no
            // separate container is looked up.
            return new RoundedItemBinding(rootLayout, roundedImage, rootLayout, labelText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
