/*
 * Inflates the main screen layout and binds twenty-three required child views plus the root into
 * one final holder whose public fields screen code reads directly. The layout and most view IDs
 * are given as raw integers rather than R constants. inflate(inflater) passes no parent; the
 * three-argument form inflates detached, attaches only on request, and always ends in bind. bind
 * looks each child up in a fixed order, throws at the first one that is absent, and otherwise
 * passes the views positionally to the private constructor, so argument order decides which field
 * gets which view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ralrefen.openlauncher.R;
import com.ralrefen.openlauncher.widget.NavigationBarEmpty;
import com.alnolor.base.ads.AdsBanner;
import com.alnolor.base.view.EditTextExt;
import com.alnolor.base.view.ImageViewExt;
import com.alnolor.base.view.TextViewExt;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import util.ViewFinder;

/**
 * Every field is assigned once in the constructor; fourthRow through seventhRow do not hold the
 * views their lookup variables in bind suggest, as the constructor call there shows.
 */
public final class MainScreenBinding {
    private final RelativeLayout rootLayout;
    public final AdsBanner adsBanner;
    public final View dividerView;
    public final ImageViewExt firstImageView;
    public final ImageViewExt secondImageView;
    public final LinearLayout contentLayout;
    public final RelativeLayout firstRow;
    public final RelativeLayout secondRow;
    public final RelativeLayout thirdRow;
    public final TextViewExt titleText;
    public final EditTextExt searchInput;
    public final View separatorView;
    public final ImageViewExt thumbnailView;
    public final NavigationBarEmpty firstNavigationBar;
    public final NavigationBarEmpty secondNavigationBar;
    public final DotsIndicator pageIndicator;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    /**
     * Receives the root layout itself from bind, not a looked-up child, so it is the same object
     * getRoot returns.
     */
    public final RelativeLayout fourthRow;
    /**
     * Holds the view bound from R.id.bottomLayout.
     */
    public final RelativeLayout fifthRow;
    /**
     * Holds the view bound into the fifthRow local in bind.
     */
    public final RelativeLayout sixthRow;
    /**
     * Holds the view bound into the sixthRow local in bind.
     */
    public final RelativeLayout seventhRow;
    public final ImageViewExt closeIcon;
    public final TextViewExt bottomText;
    public final ViewPager viewPager;

    /**
     * Only stores its arguments; all checking happens in bind, which must pass them in exactly
     * this order, since many parameters share a type and a swapped pair would still compile.
     */
    private MainScreenBinding(RelativeLayout rootLayout, AdsBanner adsBanner, View dividerView, ImageViewExt firstImageView, ImageViewExt secondImageView, LinearLayout contentLayout, RelativeLayout firstRow, RelativeLayout secondRow, RelativeLayout thirdRow, TextViewExt titleText, EditTextExt searchInput, View separatorView, ImageViewExt thumbnailView, NavigationBarEmpty firstNavigationBar, NavigationBarEmpty secondNavigationBar, DotsIndicator pageIndicator, ProgressBar progressBar, RecyclerView recyclerView, RelativeLayout fourthRow, RelativeLayout fifthRow, RelativeLayout sixthRow, RelativeLayout seventhRow, ImageViewExt closeIcon, TextViewExt bottomText, ViewPager viewPager) {
        this.rootLayout = rootLayout;
        this.adsBanner = adsBanner;
        this.dividerView = dividerView;
        this.firstImageView = firstImageView;
        this.secondImageView = secondImageView;
        this.contentLayout = contentLayout;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.thirdRow = thirdRow;
        this.titleText = titleText;
        this.searchInput = searchInput;
        this.separatorView = separatorView;
        this.thumbnailView = thumbnailView;
        this.firstNavigationBar = firstNavigationBar;
        this.secondNavigationBar = secondNavigationBar;
        this.pageIndicator = pageIndicator;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.fourthRow = fourthRow;
        this.fifthRow = fifthRow;
        this.sixthRow = sixthRow;
        this.seventhRow = seventhRow;
        this.closeIcon = closeIcon;
        this.bottomText = bottomText;
        this.viewPager = viewPager;
    }

    public RelativeLayout getRoot() {
        return rootLayout;
    }

    public static MainScreenBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The first argument is the layout's raw resource ID; parent may be null only when
     * attachToParent is false, since addView is called on it otherwise.
     */
    public static MainScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131558524, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MainScreenBinding bind(View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        // A null lookup breaks out of this labeled block, so the return is skipped and id still
        // holds the ID that failed.
        missingId: {
            id = R.id.adsBanner;
            AdsBanner adsBanner = (AdsBanner) ViewFinder.findViewById(rootView, id);
            if (adsBanner == null) {
                break missingId;
            }

            // Raw integer IDs like this one go to the same lookup as R.id constants, and the error
            // path turns either kind back into a name with getResourceName.
            id = 2131362157;
            View dividerView = ViewFinder.findViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            id = 2131362158;
            ImageViewExt firstImageView = (ImageViewExt) ViewFinder.findViewById(rootView, id);
            if (firstImageView == null) {
                break missingId;
            }

            id = 2131362159;
            ImageViewExt secondImageView = (ImageViewExt) ViewFinder.findViewById(rootView, id);
            if (secondImageView == null) {
                break missingId;
            }

            id = 2131362160;
            LinearLayout contentLayout = (LinearLayout) ViewFinder.findViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = 2131362161;
            RelativeLayout firstRow = (RelativeLayout) ViewFinder.findViewById(rootView, id);
            if (firstRow == null) {
                break missingId;
            }

            id = 2131362162;
            RelativeLayout secondRow = (RelativeLayout) ViewFinder.findViewById(rootView, id);
            if (secondRow == null) {
                break missingId;
            }

            id = 2131362163;
            RelativeLayout thirdRow = (RelativeLayout) ViewFinder.findViewById(rootView, id);
            if (thirdRow == null) {
                break missingId;
            }

            id = 2131362164;
            TextViewExt titleText = (TextViewExt) ViewFinder.findViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131362583;
            EditTextExt searchInput = (EditTextExt) ViewFinder.findViewById(rootView, id);
            if (searchInput == null) {
                break missingId;
            }

            id = 2131362707;
            View separatorView = ViewFinder.findViewById(rootView, id);
            if (separatorView == null) {
                break missingId;
            }

            id = 2131362920;
            ImageViewExt thumbnailView = (ImageViewExt) ViewFinder.findViewById(rootView, id);
            if (thumbnailView == null) {
                break missingId;
            }

            id = 2131363385;
            NavigationBarEmpty firstNavigationBar = (NavigationBarEmpty) ViewFinder.findViewById(rootView, id);
            if (firstNavigationBar == null) {
                break missingId;
            }

            id = 2131363386;
            NavigationBarEmpty secondNavigationBar = (NavigationBarEmpty) ViewFinder.findViewById(rootView, id);
            if (secondNavigationBar == null) {
                break missingId;
            }

            id = 2131363477;
            DotsIndicator pageIndicator = (DotsIndicator) ViewFinder.findViewById(rootView, id);
            if (pageIndicator == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = (ProgressBar) ViewFinder.findViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewFinder.findViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The root is cast here, after the first seventeen lookups succeed and before the
            // rest, so a root that is not a RelativeLayout throws a ClassCastException at this
            // point only if those earlier children were all found.
            RelativeLayout rootLayout = (RelativeLayout) rootView;
            // The bottomLayout view lands in the fourthRow local, but the constructor call below
            // stores it in the fifthRow field.
            id = R.id.bottomLayout;
            RelativeLayout fourthRow = (RelativeLayout) ViewFinder.findViewById(rootView, id);
            if (fourthRow == null) {
                break missingId;
            }

            id = 2131363612;
            RelativeLayout fifthRow = (RelativeLayout) ViewFinder.findViewById(rootView, id);
            if (fifthRow == null) {
                break missingId;
            }

            id = 2131363662;
            RelativeLayout sixthRow = (RelativeLayout) ViewFinder.findViewById(rootView, id);
            if (sixthRow == null) {
                break missingId;
            }

            id = 2131363735;
            ImageViewExt closeIcon = (ImageViewExt) ViewFinder.findViewById(rootView, id);
            if (closeIcon == null) {
                break missingId;
            }

            id = 2131363772;
            TextViewExt bottomText = (TextViewExt) ViewFinder.findViewById(rootView, id);
            if (bottomText == null) {
                break missingId;
            }

            id = 2131364316;
            ViewPager viewPager = (ViewPager) ViewFinder.findViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The arguments shift after recyclerView: rootLayout fills the fourthRow parameter,
            // the locals fourthRow, fifthRow and sixthRow fill the fifthRow, sixthRow and
            // seventhRow parameters, and closeIcon, bottomText and viewPager line up again. For
            // example, binding.fifthRow is the bottomLayout view and binding.fourthRow ==
            // binding.getRoot().
            return new MainScreenBinding(rootLayout, adsBanner, dividerView, firstImageView,
                    secondImageView, contentLayout, firstRow, secondRow, thirdRow, titleText,
                    searchInput, separatorView, thumbnailView, firstNavigationBar, secondNavigationBar,
                    pageIndicator, progressBar, recyclerView, rootLayout, fourthRow, fifthRow,
                    sixthRow, closeIcon, bottomText, viewPager);
        }
        // Reached only through a break, so id is the ID of the first child that was not found;
        // getResourceName turns it into the package-qualified name shown in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
