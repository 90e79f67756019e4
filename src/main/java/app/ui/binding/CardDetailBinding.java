/*
 * Gives typed access to the views of the card_detail layout, the largest binding here with sixteen
 * public view fields. Inflating hands the root to bind, which runs fifteen id lookups in a fixed
 * order and takes bottomLayout from the root itself. Success needs every lookup to return a view;
 * the first null stops the chain, and its id, turned into a resource name, becomes the exception
 * message. Several fields are found under ids whose names differ from the field names, so the id
 * used in bind is the reliable link to the XML.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrefen.openlauncher.R;
import com.alnolor.base.ads.AdsBanner;
import com.alnolor.base.view.ImageViewExt;
import com.alnolor.base.view.TextViewExt;
import com.makeramen.roundedimageview.RoundedImageView;

import util.ViewFinder;

public final class CardDetailBinding {
    public final AdsBanner adsBanner;
    public final CardView cardView;
    public final ImageViewExt backgroundImage;
    /**
     * Found under R.id.rightImage and cast to RoundedImageView; other bindings here cast a view
     * with that same id to ImageViewExt, so the cast type depends on which layout was inflated.
     */
    public final RoundedImageView roundedImage;
    public final LinearLayout leftContainer;
    public final LinearLayout rightContainer;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final RelativeLayout topLayout;
    /**
     * Not a child: bind stores the root itself here, so it is the same object getRootView returns.
     */
    public final RelativeLayout bottomLayout;
    private final RelativeLayout rootView;
    public final TextViewExt titleText;
    public final TextViewExt subtitleText;
    public final TextViewExt priceText;
    public final TextViewExt ratingText;
    public final TextViewExt dateText;
    /**
     * Found under R.id.thirdText, the same id AdsTextListBinding uses for its thirdText field.
     */
    public final TextViewExt detailText;

    private CardDetailBinding(RelativeLayout rootView, AdsBanner adsBanner, CardView cardView,
                              ImageViewExt backgroundImage, RoundedImageView roundedImage, LinearLayout leftContainer,
                              LinearLayout rightContainer, ProgressBar progressBar, RecyclerView recyclerView,
                              RelativeLayout topLayout, RelativeLayout bottomLayout, TextViewExt titleText,
                              TextViewExt subtitleText, TextViewExt priceText, TextViewExt ratingText,
                              TextViewExt dateText, TextViewExt detailText) {
        this.rootView = rootView;
        this.adsBanner = adsBanner;
        this.cardView = cardView;
        this.backgroundImage = backgroundImage;
        this.roundedImage = roundedImage;
        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.ratingText = ratingText;
        this.dateText = dateText;
        this.detailText = detailText;
    }

    public RelativeLayout getRootView() {
        return rootView;
    }

    /**
     * Creates a detached root; the caller attaches it.
     */
    public static CardDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CardDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attaching off; the add below runs only when attachToParent is true and
        // then requires a non-null parent.
        View root = inflater.inflate(R.layout.card_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CardDetailBinding bind(View rootView) {
        // Receives the id of the first view whose lookup returned null; it stays unassigned on the
        // success path, where the method returns before using it.
        int id;
        AdsBanner adsBanner = (AdsBanner) ViewFinder.findViewById(rootView, R.id.adsBanner);
        if (adsBanner != null) {
            // The card and the title and subtitle texts use layout-specific ids
            // (cardDetailCardView, cardDetailTitleText, cardDetailSubtitleText).
            CardView cardView = (CardView) ViewFinder.findViewById(rootView, R.id.cardDetailCardView);
            if (cardView != null) {
                ImageViewExt backgroundImage = (ImageViewExt) ViewFinder.findViewById(rootView, R.id.backgroundImage);
                if (backgroundImage != null) {
                    RoundedImageView roundedImage = (RoundedImageView) ViewFinder.findViewById(rootView, R.id.rightImage);
                    if (roundedImage != null) {
                        LinearLayout leftContainer = (LinearLayout) ViewFinder.findViewById(rootView, R.id.leftContainer);
                        if (leftContainer != null) {
                            LinearLayout rightContainer = (LinearLayout) ViewFinder.findViewById(rootView, R.id.rightContainer);
                            if (rightContainer != null) {
                                ProgressBar progressBar = (ProgressBar) ViewFinder.findViewById(rootView, R.id.progressBar);
                                if (progressBar != null) {
                                    RecyclerView recyclerView = (RecyclerView) ViewFinder.findViewById(rootView, R.id.recyclerView);
                                    if (recyclerView != null) {
                                        RelativeLayout topLayout = (RelativeLayout) ViewFinder.findViewById(rootView, R.id.topLayout);
                                        if (topLayout != null) {
                                            RelativeLayout bottomLayout = (RelativeLayout) rootView;
                                            // The check chain follows the constructor's argument
                                            // order except for bottomLayout, which sits between
                                            // topLayout and titleText without a check.
                                            TextViewExt titleText = (TextViewExt) ViewFinder.findViewById(rootView, R.id.cardDetailTitleText);
                                            if (titleText != null) {
                                                TextViewExt subtitleText = (TextViewExt) ViewFinder.findViewById(rootView, R.id.cardDetailSubtitleText);
                                                if (subtitleText != null) {
                                                    TextViewExt priceText = (TextViewExt) ViewFinder.findViewById(rootView, R.id.priceText);
                                                    if (priceText != null) {
                                                        TextViewExt ratingText = (TextViewExt) ViewFinder.findViewById(rootView, R.id.ratingText);
                                                        if (ratingText != null) {
                                                            TextViewExt dateText = (TextViewExt) ViewFinder.findViewById(rootView, R.id.dateText);
                                                            if (dateText != null) {
                                                                TextViewExt detailText = (TextViewExt) ViewFinder.findViewById(rootView, R.id.thirdText);
                                                                if (detailText != null) {
                                                                    // All fifteen checks passed; the root is cast to
                                                                    // RelativeLayout for both the private rootView and
                                                                    // the bottomLayout field.
                                                                    return new CardDetailBinding((RelativeLayout) rootView, adsBanner, cardView, backgroundImage, roundedImage, leftContainer, rightContainer, progressBar, recyclerView, topLayout, bottomLayout, titleText, subtitleText, priceText, ratingText, dateText, detailText);
                                                                } else id = R.id.thirdText;
                                                            } else id = R.id.dateText;
                                                        } else id = R.id.ratingText;
                                                    } else id = R.id.priceText;
                                                } else id = R.id.cardDetailSubtitleText;
                                            } else id = R.id.cardDetailTitleText;
                                        } else id = R.id.topLayout;
                                    } else id = R.id.recyclerView;
                                } else id = R.id.progressBar;
                            } else id = R.id.rightContainer;
                        } else id = R.id.leftContainer;
                    } else id = R.id.rightImage;
                } else id = R.id.backgroundImage;
            } else id = R.id.cardDetailCardView;
        } else id = R.id.adsBanner;

        // Worked case: if the first twelve lookups succeed and ratingText is null, id is
        // R.id.ratingText, the date and detail lookups are skipped, and the message ends with that
        // id's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException marks a layout missing a required view; no partial binding is
        // returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
