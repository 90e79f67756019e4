/*
 * Adds no behaviour to AppCompatTextView. The context-and-attributes constructor is the one
 * inflation from a layout calls.
 */
package com.alnolor.base.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The project's text view, used by layouts and bindings in place of TextView.
 */
public class TextViewExt extends AppCompatTextView {

    public TextViewExt(Context context) {
        super(context);
    }

    public TextViewExt(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
