/*
 * Holds typed references to the views of the card layout, so callers read fields instead of
 * repeating lookups. Either inflate overload builds the layout and hands its root to bind, which
 * finds each child by ID and builds the immutable holder. bind can also be called directly on a
 * root that is already inflated. A child that cannot be found stops binding with a
 * NullPointerException naming that child's resource, so no holder exists with a missing view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.ralrefen.openlauncher.R;
import com.alnolor.base.view.ImageViewExt;
import com.alnolor.base.view.TextViewExt;

import util.ViewFinder;

public final class CardLayoutBinding {
  /**
   * Exposed through getRoot; bind casts the given root to LinearLayout, so a root of any other
   * type fails with ClassCastException before this is set.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardFirst;

  @NonNull
  public final CardView cardSecond;

  @NonNull
  public final ImageViewExt imageView;

  @NonNull
  public final LinearLayout layoutFirst;

  @NonNull
  public final LinearLayout layoutSecond;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextViewExt textView;

  /**
   * Private so that instances come only from bind, which has already checked every child argument
   * for null.
   */
  private CardLayoutBinding(@NonNull LinearLayout rootView, @NonNull CardView cardFirst,
      @NonNull CardView cardSecond, @NonNull ImageViewExt imageView,
      @NonNull LinearLayout layoutFirst, @NonNull LinearLayout layoutSecond,
      @NonNull RelativeLayout relativeLayout, @NonNull TextViewExt textView) {
    this.rootView = rootView;
    this.cardFirst = cardFirst;
    this.cardSecond = cardSecond;
    this.imageView = imageView;
    this.layoutFirst = layoutFirst;
    this.layoutSecond = layoutSecond;
    this.relativeLayout = relativeLayout;
    this.textView = textView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root gets no layout params from a container, and the caller
    // attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attach stays
    // false so the returned view is the layout root rather than the parent, and any attaching is
    // done just below.
    View root = inflater.inflate(R.layout.card_layout, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID name.
    int id;
    // Each break leaves this block with id still holding the lookup that failed; if card_first and
    // card_second are found but image_view is not, id equals R.id.image_view when the exception
    // code runs.
    missingId: {
      id = R.id.card_first;
      CardView cardFirst = (CardView) ViewFinder.findViewById(rootView, id);
      if (cardFirst == null) {
        break missingId;
      }

      id = R.id.card_second;
      CardView cardSecond = (CardView) ViewFinder.findViewById(rootView, id);
      if (cardSecond == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageViewExt imageView = (ImageViewExt) ViewFinder.findViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.layout_first;
      LinearLayout layoutFirst = (LinearLayout) ViewFinder.findViewById(rootView, id);
      if (layoutFirst == null) {
        break missingId;
      }

      id = R.id.layout_second;
      LinearLayout layoutSecond = (LinearLayout) ViewFinder.findViewById(rootView, id);
      if (layoutSecond == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = (RelativeLayout) ViewFinder.findViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.text_view;
      TextViewExt textView = (TextViewExt) ViewFinder.findViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned a view.
      return new CardLayoutBinding((LinearLayout) rootView, cardFirst, cardSecond, imageView,
          layoutFirst, layoutSecond, relativeLayout, textView);
    }
    // getResourceName gives the ID in package:type/entry form, and that string ends the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
