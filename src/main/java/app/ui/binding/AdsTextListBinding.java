package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.alnolor.base.ads.AdsBanner;
import com.alnolor.base.view.TextViewExt;

import util.ViewFinder;

/**
 * Unlike AdsRecyclerBinding, bottomLayout here is a child found by ID rather than the root, so it
 * is a different object from getRootView.
 */
public final class AdsTextListBinding {
    public final AdsBanner adsBanner;
    public final LinearLayout container;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final RelativeLayout topLayout;
    public final RelativeLayout bottomLayout;
    private final RelativeLayout rootView;
    public final TextViewExt firstText;
    public final TextViewExt secondText;
    public final TextViewExt thirdText;

    private AdsTextListBinding(RelativeLayout rootView, AdsBanner adsBanner, LinearLayout container,
                               ProgressBar progressBar, RecyclerView recyclerView, RelativeLayout topLayout,
                               RelativeLayout bottomLayout, TextViewExt firstText, TextViewExt secondText,
                               TextViewExt thirdText) {
        this.rootView = rootView;
        this.adsBanner = adsBanner;
        this.container = container;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    public RelativeLayout getRootView() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attach, so no container generates the root's layout params.
     */
    public static AdsTextListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent only supplies layout params. A null parent with attachToParent true throws at
     * addView.
     */
    public static AdsTextListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131558455, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Nine children are required and checked in this order. The first null stops the chain, and
     * only that ID is reported.
     */
    public static AdsTextListBinding bind(View rootView) {
        int id;
        AdsBanner adsBanner = (AdsBanner) ViewFinder.findViewById(rootView, 2131362096);
        if (adsBanner != null) {
            LinearLayout container = (LinearLayout) ViewFinder.findViewById(rootView, 2131363006);
            if (container != null) {
                ProgressBar progressBar = (ProgressBar) ViewFinder.findViewById(rootView, 2131363489);
                if (progressBar != null) {
                    RecyclerView recyclerView = (RecyclerView) ViewFinder.findViewById(rootView, 2131363538);
                    if (recyclerView != null) {
                        RelativeLayout topLayout = (RelativeLayout) ViewFinder.findViewById(rootView, 2131363588);
                        if (topLayout != null) {
                            // AdsRecyclerBinding binds this same ID as contentLayout. Here the
                            // lookup is required and its result is stored as bottomLayout.
                            RelativeLayout bottomLayout = (RelativeLayout) ViewFinder.findViewById(rootView, 2131363607);
                            if (bottomLayout != null) {
                                // The three text fields share the type TextViewExt, so their order
                                // in the constructor call must match the parameters exactly. A
                                // swap would still compile.
                                TextViewExt firstText = (TextViewExt) ViewFinder.findViewById(rootView, 2131364050);
                                if (firstText != null) {
                                    TextViewExt secondText = (TextViewExt) ViewFinder.findViewById(rootView, 2131364092);
                                    if (secondText != null) {
                                        TextViewExt thirdText = (TextViewExt) ViewFinder.findViewById(rootView, 2131364157);
                                        if (thirdText != null) {
                                            return new AdsTextListBinding((RelativeLayout) rootView, adsBanner, container, progressBar, recyclerView, topLayout, bottomLayout, firstText, secondText, thirdText);
                                        } else id = 2131364157;
                                    } else id = 2131364092;
                                } else id = 2131364050;
                            } else id = 2131363607;
                        } else id = 2131363588;
                    } else id = 2131363538;
                } else id = 2131363489;
            } else id = 2131363006;
        } else id = 2131362096;

        // id is the ID of the first required view that was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
