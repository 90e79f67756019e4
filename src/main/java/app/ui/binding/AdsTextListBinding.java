/*
 * Gives typed access to the views of the ads_text_list layout: an AdsBanner, a container, a
 * progress bar, a RecyclerView, two RelativeLayouts and three TextViewExt labels. Inflating passes
 * the new root to bind, which requires all nine children and checks them in declaration order. A
 * binding is returned only when all nine are found; otherwise bind throws with the resource name
 * of the first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrefen.openlauncher.R;
import com.alnolor.base.ads.AdsBanner;
import com.alnolor.base.view.TextViewExt;

import util.ViewFinder;

public final class AdsTextListBinding {
    public final AdsBanner adsBanner;
    public final LinearLayout container;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final RelativeLayout topLayout;
    public final RelativeLayout bottomLayout;
    /**
     * Held privately and returned by getRootView; it is the inflated root cast to RelativeLayout.
     */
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
     * Shortcut for a detached view; the root is not added anywhere.
     */
    public static AdsTextListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AdsTextListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent is not forwarded to the inflater; the root is added by hand below, so a
        // true flag with a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.ads_text_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AdsTextListBinding bind(View rootView) {
        // Holds the id reported on failure; it is set in exactly one else branch, the one matching
        // the first lookup that returned null.
        int id;
        AdsBanner adsBanner = (AdsBanner) ViewFinder.findViewById(rootView, R.id.adsBanner);
        if (adsBanner != null) {
            LinearLayout container = (LinearLayout) ViewFinder.findViewById(rootView, R.id.container);
            if (container != null) {
                ProgressBar progressBar = (ProgressBar) ViewFinder.findViewById(rootView, R.id.progressBar);
                if (progressBar != null) {
                    RecyclerView recyclerView = (RecyclerView) ViewFinder.findViewById(rootView, R.id.recyclerView);
                    if (recyclerView != null) {
                        RelativeLayout topLayout = (RelativeLayout) ViewFinder.findViewById(rootView, R.id.topLayout);
                        if (topLayout != null) {
                            // Unlike AdsRecyclerBinding, bottomLayout here is a real child found
                            // by id, so a layout without it fails in bind.
                            RelativeLayout bottomLayout = (RelativeLayout) ViewFinder.findViewById(rootView, R.id.bottomLayout);
                            if (bottomLayout != null) {
                                TextViewExt firstText = (TextViewExt) ViewFinder.findViewById(rootView, R.id.firstText);
                                if (firstText != null) {
                                    TextViewExt secondText = (TextViewExt) ViewFinder.findViewById(rootView, R.id.secondText);
                                    if (secondText != null) {
                                        TextViewExt thirdText = (TextViewExt) ViewFinder.findViewById(rootView, R.id.thirdText);
                                        if (thirdText != null) {
                                            // Arguments follow the constructor's parameter order,
                                            // which matches the field order above.
                                            return new AdsTextListBinding((RelativeLayout) rootView, adsBanner, container, progressBar, recyclerView, topLayout, bottomLayout, firstText, secondText, thirdText);
                                        } else id = R.id.thirdText;
                                    } else id = R.id.secondText;
                                } else id = R.id.firstText;
                            } else id = R.id.bottomLayout;
                        } else id = R.id.topLayout;
                    } else id = R.id.recyclerView;
                } else id = R.id.progressBar;
            } else id = R.id.container;
        } else id = R.id.adsBanner;

        // Example: with all views present except secondText, firstText is found, id becomes
        // R.id.secondText, thirdText is never searched for, and the message ends with that id's
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
