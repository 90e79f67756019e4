/*
 * Wraps the image_item layout, whose root is itself the image view, in a holder that exposes that
 * one view both as the root and as the image field; inflation ends in bind, which does no child
 * lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralrefen.openlauncher.R;
import com.alnolor.base.view.ImageViewExt;

public final class ImageItemBinding {
    private final ImageViewExt rootImage;
    public final ImageViewExt image;

    private ImageItemBinding(ImageViewExt rootImage, ImageViewExt image) {
        this.rootImage = rootImage;
        this.image = image;
    }

    public ImageViewExt getRoot() {
        return rootImage;
    }

    public static ImageItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ImageItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.image_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A null root is rejected by name; any other root must be an ImageViewExt, or the cast throws
     * a ClassCastException.
     */
    public static ImageItemBinding bind(View rootView) {
        if (rootView == null) {
          throw new NullPointerException("rootView");
        }

        ImageViewExt image = (ImageViewExt) rootView;

        return new ImageItemBinding(image, image);
    }
}
