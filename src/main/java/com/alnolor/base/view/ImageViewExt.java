/*
 * Adds no behaviour to AppCompatImageView. The context-and-attributes constructor is the one
 * inflation from a layout calls.
 */
package com.alnolor.base.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The project's image view, used by layouts and bindings in place of ImageView.
 */
public class ImageViewExt extends AppCompatImageView {

    public ImageViewExt(Context context) {
        super(context);
    }

    public ImageViewExt(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
