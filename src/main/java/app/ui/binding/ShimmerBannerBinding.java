/*
 * Binds a layout given by an integer literal rather than an R constant, holding an icon, two
 * dividers, two texts, a ShimmerFrameLayout and a ViewPagerSMBanner. bind looks up seven children
 * by literal ids, in order, and throws with the first missing one's resource name. The root plays
 * two roles: it is stored both as the private root and as the public contentLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ralrefen.openlauncher.widget.ViewPagerSMBanner;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.alnolor.base.view.ImageViewExt;
import com.alnolor.base.view.TextViewExt;

import util.ViewFinder;

public final class ShimmerBannerBinding {
    public final ViewPagerSMBanner bannerPager;
    public final ImageViewExt iconImage;
    public final View firstDivider;
    public final View secondDivider;
    private final RelativeLayout rootView;
    /**
     * Same object as the root; bind assigns the root here rather than looking up a child.
     */
    public final RelativeLayout contentLayout;
    public final ShimmerFrameLayout shimmerLayout;
    public final TextViewExt titleText;
    public final TextViewExt subtitleText;

    /**
     * Parameter order differs from field order: the root and icon come first and bannerPager last,
     * so the call in bind must follow this signature, not the field list.
     */
    private ShimmerBannerBinding(RelativeLayout rootView, ImageViewExt iconImage, View firstDivider,
                                 View secondDivider, TextViewExt titleText, TextViewExt subtitleText,
                                 RelativeLayout contentLayout, ShimmerFrameLayout shimmerLayout,
                                 ViewPagerSMBanner bannerPager) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.firstDivider = firstDivider;
        this.secondDivider = secondDivider;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.contentLayout = contentLayout;
        this.shimmerLayout = shimmerLayout;
        this.bannerPager = bannerPager;
    }

    public RelativeLayout getRootView() {
        return rootView;
    }

    public static ShimmerBannerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ShimmerBannerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching; the root is added to parent below only if requested, which
        // then requires a non-null parent.
        View root = inflater.inflate(2131558869, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ShimmerBannerBinding bind(View rootView) {
        // Holds the literal id of the first null lookup; for example, if the lookup for 2131362182
        // returns null, id is 2131362182 and the remaining three lookups never run.
        int id;
        ImageViewExt iconImage = (ImageViewExt) ViewFinder.findViewById(rootView, 2131362179);
        if (iconImage != null) {
            View firstDivider = ViewFinder.findViewById(rootView, 2131362180);
            if (firstDivider != null) {
                View secondDivider = ViewFinder.findViewById(rootView, 2131362181);
                if (secondDivider != null) {
                    TextViewExt titleText = (TextViewExt) ViewFinder.findViewById(rootView, 2131362182);
                    if (titleText != null) {
                        TextViewExt subtitleText = (TextViewExt) ViewFinder.findViewById(rootView, 2131362183);
                        if (subtitleText != null) {
                            // contentLayout takes the root cast to RelativeLayout and has no null
                            // check, and it is passed twice below, as rootView and as
                            // contentLayout.
                            RelativeLayout contentLayout = (RelativeLayout) rootView;
                            ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) ViewFinder.findViewById(rootView, 2131363800);
                            if (shimmerLayout != null) {
                                ViewPagerSMBanner bannerPager = (ViewPagerSMBanner) ViewFinder.findViewById(rootView, 2131364317);
                                if (bannerPager != null) {
                                    return new ShimmerBannerBinding(contentLayout, iconImage, firstDivider, secondDivider, titleText, subtitleText, contentLayout, shimmerLayout, bannerPager);
                                } else id = 2131364317;
                            } else id = 2131363800;
                        } else id = 2131362183;
                    } else id = 2131362182;
                } else id = 2131362181;
            } else id = 2131362180;
        } else id = 2131362179;

        // Because ids here are literals, getResourceName is what turns a failure into a readable
        // view name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
