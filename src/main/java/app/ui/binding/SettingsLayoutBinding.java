/*
 * Inflates the settings layout and binds nineteen required children, namely an icon, three texts,
 * an ad banner, a card, a container, two recycler views, six row layouts, three check boxes and a
 * switch, plus the RelativeLayout root into a final holder. inflate(inflater) passes no parent;
 * the three-argument form inflates detached, attaches on request and then calls bind. bind
 * resolves the children in the same order as the constructor parameters and throws at the first
 * one absent, so on return every child field holds a view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrefen.openlauncher.R;
import com.alnolor.base.ads.AdsBanner;
import com.alnolor.base.view.ImageViewExt;
import com.alnolor.base.view.TextViewExt;

import util.ViewFinder;

public final class SettingsLayoutBinding {
    private final RelativeLayout rootLayout;
    public final ImageViewExt iconView;
    public final TextViewExt titleText;
    public final TextViewExt subtitleText;
    public final AdsBanner adsBanner;
    public final CardView cardView;
    public final LinearLayout contentLayout;
    /**
     * Bound from R.id.listView, while secondListView below is bound from R.id.recyclerView; both
     * are required.
     */
    public final RecyclerView listView;
    public final RecyclerView secondListView;
    public final RelativeLayout firstRow;
    public final RelativeLayout secondRow;
    public final RelativeLayout thirdRow;
    public final AppCompatCheckBox firstCheckBox;
    public final RelativeLayout fourthRow;
    public final RelativeLayout fifthRow;
    public final AppCompatCheckBox secondCheckBox;
    public final RelativeLayout sixthRow;
    public final AppCompatCheckBox thirdCheckBox;
    public final Switch toggleSwitch;
    public final TextViewExt footerText;

    /**
     * Stores the arguments only; with six RelativeLayout, three AppCompatCheckBox and three
     * TextViewExt parameters, a reordered call in bind would still compile and put views into the
     * wrong fields, so keep that call in parameter order.
     */
    private SettingsLayoutBinding(RelativeLayout rootLayout, ImageViewExt iconView, TextViewExt titleText, TextViewExt subtitleText, AdsBanner adsBanner, CardView cardView, LinearLayout contentLayout, RecyclerView listView, RecyclerView secondListView, RelativeLayout firstRow, RelativeLayout secondRow, RelativeLayout thirdRow, AppCompatCheckBox firstCheckBox, RelativeLayout fourthRow, RelativeLayout fifthRow, AppCompatCheckBox secondCheckBox, RelativeLayout sixthRow, AppCompatCheckBox thirdCheckBox, Switch toggleSwitch, TextViewExt footerText) {
        this.rootLayout = rootLayout;
        this.iconView = iconView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.adsBanner = adsBanner;
        this.cardView = cardView;
        this.contentLayout = contentLayout;
        this.listView = listView;
        this.secondListView = secondListView;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.thirdRow = thirdRow;
        this.firstCheckBox = firstCheckBox;
        this.fourthRow = fourthRow;
        this.fifthRow = fifthRow;
        this.secondCheckBox = secondCheckBox;
        this.sixthRow = sixthRow;
        this.thirdCheckBox = thirdCheckBox;
        this.toggleSwitch = toggleSwitch;
        this.footerText = footerText;
    }

    public RelativeLayout getRoot() {
        return rootLayout;
    }

    public static SettingsLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching so bind always sees the layout's own root; when attachToParent is
     * true, parent must be non-null, as addView is called on it.
     */
    public static SettingsLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.settings_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SettingsLayoutBinding bind(View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        // Any failed lookup breaks out of this labeled block, skipping the return, with id left at
        // the ID that was tried last.
        missingId: {
            id = R.id.iconView;
            ImageViewExt iconView = (ImageViewExt) ViewFinder.findViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = R.id.titleText;
            TextViewExt titleText = (TextViewExt) ViewFinder.findViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.subtitleText;
            TextViewExt subtitleText = (TextViewExt) ViewFinder.findViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.adsBanner;
            AdsBanner adsBanner = (AdsBanner) ViewFinder.findViewById(rootView, id);
            if (adsBanner == null) {
                break missingId;
            }

            id = R.id.cardView;
            CardView cardView = (CardView) ViewFinder.findViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            // contentLayout is bound from R.id.container as a LinearLayout; the cast throws a
            // ClassCastException if the view found has another type.
            id = R.id.container;
            LinearLayout contentLayout = (LinearLayout) ViewFinder.findViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.listView;
            RecyclerView listView = (RecyclerView) ViewFinder.findViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView secondListView = (RecyclerView) ViewFinder.findViewById(rootView, id);
            if (secondListView == null) {
                break missingId;
            }

            id = R.id.firstRow;
            RelativeLayout firstRow = (RelativeLayout) ViewFinder.findViewById(rootView, id);
            if (firstRow == null) {
                break missingId;
            }

            // secondRow and fourthRow come from R.id.topLayout and R.id.bottomLayout, while the
            // other rows use matching names such as R.id.firstRow.
            id = R.id.topLayout;
            RelativeLayout secondRow = (RelativeLayout) ViewFinder.findViewById(rootView, id);
            if (secondRow == null) {
                break missingId;
            }

            id = R.id.thirdRow;
            RelativeLayout thirdRow = (RelativeLayout) ViewFinder.findViewById(rootView, id);
            if (thirdRow == null) {
                break missingId;
            }

            id = R.id.firstCheckBox;
            AppCompatCheckBox firstCheckBox = (AppCompatCheckBox) ViewFinder.findViewById(rootView, id);
            if (firstCheckBox == null) {
                break missingId;
            }

            id = R.id.bottomLayout;
            RelativeLayout fourthRow = (RelativeLayout) ViewFinder.findViewById(rootView, id);
            if (fourthRow == null) {
                break missingId;
            }

            id = R.id.fifthRow;
            RelativeLayout fifthRow = (RelativeLayout) ViewFinder.findViewById(rootView, id);
            if (fifthRow == null) {
                break missingId;
            }

            id = R.id.secondCheckBox;
            AppCompatCheckBox secondCheckBox = (AppCompatCheckBox) ViewFinder.findViewById(rootView, id);
            if (secondCheckBox == null) {
                break missingId;
            }

            id = R.id.sixthRow;
            RelativeLayout sixthRow = (RelativeLayout) ViewFinder.findViewById(rootView, id);
            if (sixthRow == null) {
                break missingId;
            }

            id = R.id.thirdCheckBox;
            AppCompatCheckBox thirdCheckBox = (AppCompatCheckBox) ViewFinder.findViewById(rootView, id);
            if (thirdCheckBox == null) {
                break missingId;
            }

            // toggleSwitch is a platform Switch, unlike the AppCompat check boxes, so the cast
            // needs the layout to declare that type or a subclass of it.
            id = R.id.toggleSwitch;
            Switch toggleSwitch = (Switch) ViewFinder.findViewById(rootView, id);
            if (toggleSwitch == null) {
                break missingId;
            }

            id = R.id.footerText;
            TextViewExt footerText = (TextViewExt) ViewFinder.findViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            // The root cast happens last, after all nineteen children resolve, so a root that is
            // not a RelativeLayout throws a ClassCastException only when every child was found.
            return new SettingsLayoutBinding((RelativeLayout) rootView, iconView, titleText,
                    subtitleText, adsBanner, cardView, contentLayout, listView, secondListView,
                    firstRow, secondRow, thirdRow, firstCheckBox, fourthRow, fifthRow,
                    secondCheckBox, sixthRow, thirdCheckBox, toggleSwitch, footerText);
        }
        // Reached only by a break, so id names the first missing child; a layout lacking several
        // children reports just the earliest in lookup order, for example a missing cardView masks
        // a missing footerText.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
