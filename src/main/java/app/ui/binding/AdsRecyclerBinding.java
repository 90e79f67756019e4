/*
 * Gives typed access to the views of the ads_recycler layout. Both inflate overloads create the
 * layout and pass its root to bind. bind looks up the required children one after another and
 * either builds the binding or throws, naming the first id it could not find. Fields are final and
 * set once by the private constructor, so a binding stays tied to the views it was built from.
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

public final class AdsRecyclerBinding {
    public final AdsBanner adsBanner;
    public final LinearLayout container;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final RelativeLayout topLayout;
    public final RelativeLayout bottomLayout;
    /**
     * Private and exposed through getRootView; bind casts the root to RelativeLayout, so a layout
     * with any other top element fails with ClassCastException.
     */
    private final RelativeLayout rootView;
    public final RelativeLayout contentLayout;
    public final TextViewExt titleText;

    private AdsRecyclerBinding(RelativeLayout rootView, AdsBanner adsBanner, LinearLayout container,
                               ProgressBar progressBar, RecyclerView recyclerView, RelativeLayout topLayout,
                               RelativeLayout bottomLayout, RelativeLayout contentLayout, TextViewExt titleText) {
        this.rootView = rootView;
        this.adsBanner = adsBanner;
        this.container = container;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
    }

    public RelativeLayout getRootView() {
        return rootView;
    }

    /**
     * No parent and no attaching: the caller must add the returned root to a container itself.
     */
    public static AdsRecyclerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AdsRecyclerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; parent is passed only so it can take part in inflation, and
        // the add happens below. With attachToParent true, parent must not be null.
        View root = inflater.inflate(R.layout.ads_recycler, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AdsRecyclerBinding bind(View rootView) {
        // Assigned only on failure; each else branch stores the id of the first null lookup. If
        // adsBanner is found but container is null, id becomes R.id.container and the later
        // lookups never run.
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
                            // bottomLayout is the root itself, not a looked-up child, so it has no
                            // null check.
                            RelativeLayout bottomLayout = (RelativeLayout) rootView;
                            // Looked up under R.id.bottomLayout, and titleText below under
                            // R.id.thirdText; field names and layout ids differ here.
                            RelativeLayout contentLayout = (RelativeLayout) ViewFinder.findViewById(rootView, R.id.bottomLayout);
                            if (contentLayout != null) {
                                TextViewExt titleText = (TextViewExt) ViewFinder.findViewById(rootView, R.id.thirdText);
                                if (titleText != null) {
                                    return new AdsRecyclerBinding((RelativeLayout) rootView, adsBanner, container, progressBar, recyclerView, topLayout, bottomLayout, contentLayout, titleText);
                                } else id = R.id.thirdText;
                            } else id = R.id.bottomLayout;
                        } else id = R.id.topLayout;
                    } else id = R.id.recyclerView;
                } else id = R.id.progressBar;
            } else id = R.id.container;
        } else id = R.id.adsBanner;

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
