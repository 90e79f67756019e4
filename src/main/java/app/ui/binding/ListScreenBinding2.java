/*
 * Inflates the list_screen2 layout and binds seven required children plus the RelativeLayout root
 * into a final holder. inflate(inflater) inflates without a parent; the three-argument form
 * inflates detached, attaches to the parent only on request, and in both cases bind does the
 * lookups. bind fills the fields in the order they are declared and throws if any child is absent,
 * so on return every child field holds a view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrefen.openlauncher.R;
import com.alnolor.base.ads.AdsBanner;
import com.alnolor.base.view.ImageViewExt;
import com.alnolor.base.view.TextViewExt;

import util.ViewFinder;

public final class ListScreenBinding2 {
    private final RelativeLayout rootLayout;
    public final AdsBanner adsBanner;
    public final ImageViewExt headerImage;
    public final LinearLayout contentLayout;
    public final RecyclerView recyclerView;
    public final RelativeLayout footerLayout;
    public final TextViewExt titleText;
    public final TextViewExt subtitleText;

    private ListScreenBinding2(RelativeLayout rootLayout, AdsBanner adsBanner, ImageViewExt headerImage, LinearLayout contentLayout, RecyclerView recyclerView, RelativeLayout footerLayout, TextViewExt titleText, TextViewExt subtitleText) {
        this.rootLayout = rootLayout;
        this.adsBanner = adsBanner;
        this.headerImage = headerImage;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.footerLayout = footerLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public RelativeLayout getRoot() {
        return rootLayout;
    }

    /**
     * A null parent is paired with attachToParent false, so the addView call, which would throw on
     * a null parent, is never reached.
     */
    public static ListScreenBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Children are resolved against the detached root, so the binding comes out the same whether
     * or not the root is attached afterwards.
     */
    public static ListScreenBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.list_screen2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ListScreenBinding2 bind(View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        // A failed lookup breaks out of this labeled block and skips the constructor call; id
        // keeps the last ID tried, which is the one reported below.
        missingId: {
            id = R.id.adsBanner;
            AdsBanner adsBanner = (AdsBanner) ViewFinder.findViewById(rootView, id);
            if (adsBanner == null) {
                break missingId;
            }

            // Several fields take views from differently named IDs: headerImage from
            // backgroundImage, contentLayout from leftContainer, footerLayout from topLayout,
            // titleText from cardDetailSubtitleText and subtitleText from priceText.
            id = R.id.backgroundImage;
            ImageViewExt headerImage = (ImageViewExt) ViewFinder.findViewById(rootView, id);
            if (headerImage == null) {
                break missingId;
            }

            id = R.id.leftContainer;
            LinearLayout contentLayout = (LinearLayout) ViewFinder.findViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewFinder.findViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.topLayout;
            RelativeLayout footerLayout = (RelativeLayout) ViewFinder.findViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            id = R.id.cardDetailSubtitleText;
            TextViewExt titleText = (TextViewExt) ViewFinder.findViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.priceText;
            TextViewExt subtitleText = (TextViewExt) ViewFinder.findViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout only after all seven children are found; any
            // other root type throws a ClassCastException instead of the missing-view error.
            return new ListScreenBinding2((RelativeLayout) rootView, adsBanner, headerImage,
                    contentLayout, recyclerView, footerLayout, titleText, subtitleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
