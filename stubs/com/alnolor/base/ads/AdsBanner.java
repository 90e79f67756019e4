/*
 * STAND-IN: the ad banner of an ad service, which is not rebuilt here. It is a plain empty view
 * that takes the banner's place in the layouts; it loads and shows no ad.
 */
package com.alnolor.base.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdsBanner extends FrameLayout {

    public AdsBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
