/*
 * Inflates the grid_item layout and keeps typed references to its RelativeLayout root and five
 * required child views. inflate always inflates detached, adds the root to the parent only on
 * request, then hands the root to bind. bind resolves each child by ID and either builds the
 * immutable holder through the private constructor or throws.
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

public final class GridItemBinding {
    private final RelativeLayout rootLayout;
    public final ImageViewExt firstImageView;
    public final ImageViewExt secondImageView;
    public final ImageViewExt thirdImageView;
    public final View separatorView;
    public final TextViewExt labelText;

    private GridItemBinding(RelativeLayout rootLayout, ImageViewExt firstImageView, ImageViewExt secondImageView, ImageViewExt thirdImageView, View separatorView, TextViewExt labelText) {
        this.rootLayout = rootLayout;
        this.firstImageView = firstImageView;
        this.secondImageView = secondImageView;
        this.thirdImageView = thirdImageView;
        this.separatorView = separatorView;
        this.labelText = labelText;
    }

    public RelativeLayout getRoot() {
        return rootLayout;
    }

    /**
     * The inflater is given false and addView is called separately, so inflation and attachment
     * stay apart; parent must be non-null when attachToParent is true, or addView throws a
     * NullPointerException.
     */
    public static GridItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.grid_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static GridItemBinding bind(View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        // A failed lookup breaks out of this labeled block past the return, so control reaches the
        // error code with id still holding the ID that was last tried.
        missingId: {
            id = R.id.firstImageView;
            ImageViewExt firstImageView = (ImageViewExt) ViewFinder.findViewById(rootView, id);
            if (firstImageView == null) {
                break missingId;
            }

            // Field names differ from resource names: secondImageView comes from rightImage,
            // thirdImageView from imageView, separatorView from divider and labelText from
            // ratingText.
            id = R.id.rightImage;
            ImageViewExt secondImageView = (ImageViewExt) ViewFinder.findViewById(rootView, id);
            if (secondImageView == null) {
                break missingId;
            }

            id = R.id.imageView;
            ImageViewExt thirdImageView = (ImageViewExt) ViewFinder.findViewById(rootView, id);
            if (thirdImageView == null) {
                break missingId;
            }

            id = R.id.divider;
            View separatorView = ViewFinder.findViewById(rootView, id);
            if (separatorView == null) {
                break missingId;
            }

            id = R.id.ratingText;
            TextViewExt labelText = (TextViewExt) ViewFinder.findViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            // The root is cast only after all five children are found, so a root that is not a
            // RelativeLayout throws a ClassCastException here rather than the missing-view error.
            return new GridItemBinding((RelativeLayout) rootView, firstImageView, secondImageView,
                    thirdImageView, separatorView, labelText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
