/*
 * Binds the image_title layout, which, unlike the other bindings here, has a LinearLayout as its
 * root. bind finds an image, a divider, a RelativeLayout content area and two TextViewExt texts,
 * in that order, and returns a binding only if all five exist.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ralrefen.openlauncher.R;
import com.alnolor.base.view.ImageViewExt;
import com.alnolor.base.view.TextViewExt;

import util.ViewFinder;

public final class ImageTitleBinding {
    public final ImageViewExt imageView;
    public final View divider;
    /**
     * Typed as LinearLayout; bind casts the root to it, so changing the layout's top element means
     * changing this type and getRootView.
     */
    private final LinearLayout rootView;
    public final RelativeLayout contentLayout;
    public final TextViewExt titleText;
    public final TextViewExt subtitleText;

    private ImageTitleBinding(LinearLayout rootView, ImageViewExt imageView, View divider,
                              RelativeLayout contentLayout, TextViewExt titleText, TextViewExt subtitleText) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.divider = divider;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public LinearLayout getRootView() {
        return rootView;
    }

    public static ImageTitleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.image_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ImageTitleBinding bind(View rootView) {
        // Set to the id of the first lookup that returns null; for a layout lacking only
        // contentLayout it becomes R.id.contentLayout and neither text is searched for.
        int id;
        // The image comes from R.id.rightImage, and the subtitle further down from
        // R.id.captionText, the id ImagePairBinding uses for its caption.
        ImageViewExt imageView = (ImageViewExt) ViewFinder.findViewById(rootView, R.id.rightImage);
        if (imageView != null) {
            View divider = ViewFinder.findViewById(rootView, R.id.divider);
            if (divider != null) {
                RelativeLayout contentLayout = (RelativeLayout) ViewFinder.findViewById(rootView, R.id.contentLayout);
                if (contentLayout != null) {
                    TextViewExt titleText = (TextViewExt) ViewFinder.findViewById(rootView, R.id.imageTitleTitleText);
                    if (titleText != null) {
                        TextViewExt subtitleText = (TextViewExt) ViewFinder.findViewById(rootView, R.id.captionText);
                        if (subtitleText != null) {
                            return new ImageTitleBinding((LinearLayout) rootView, imageView, divider, contentLayout, titleText, subtitleText);
                        } else id = R.id.captionText;
                    } else id = R.id.imageTitleTitleText;
                } else id = R.id.contentLayout;
            } else id = R.id.divider;
        } else id = R.id.rightImage;

        String missingId = rootView.getResources().getResourceName(id);
        // Fails with the missing view's resource name rather than returning a partial binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
